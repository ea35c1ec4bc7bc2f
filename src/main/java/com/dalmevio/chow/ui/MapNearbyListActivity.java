/*
 * Lists points of interest near one location, in five sections fetched one after another through a
 * Baidu PoiSearch. initPoi reads the center from intent extras and starts the first nearby search.
 * Each answer arrives in onGetPoiResult, where count picks the category, stores the wrapped
 * results, appends a section via updateList and launches the next search through updateOverlay.
 * The order is bus, train, shop, school, hospital, and the hospital section hides the loading
 * animation.
 */
package com.dalmevio.chow.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.map.NearbyEntity;
import com.dalmevio.chow.entity.map.PoiEntity;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.MapUtil;
import com.dalmevio.chow.views.MapSectionView;

import java.util.ArrayList;
import java.util.List;

public class MapNearbyListActivity extends BaseActivity<SingleControl> implements
        OnGetPoiSearchResultListener {
    /**
     * These keyword strings are sent to the nearby search and are also used as section titles and
     * as the switch keys in updateList.
     */
    private static final String MAP_OVERLAY_TYPE_SHOP = "购物";
    private static final String MAP_OVERLAY_TYPE_BUS = "公交";
    private static final String MAP_OVERLAY_TYPE_TRAIN = "地铁";
    private static final String MAP_OVERLAY_TYPE_HOSPITAL = "医院";
    private static final String MAP_OVERLAY_TYPE_SCHOOL = "学校";
    @InjectView(R.id.back)
    ImageView mBack;
    @InjectView(R.id.goto_map)
    ImageView mGotoMap;
    @InjectView(R.id.section_container)
    LinearLayout mSectionContainer;
    @InjectView(R.id.loading_failed_img)
    ImageView mLoadingFailedImg;
    @InjectView(R.id.load_failed)
    RelativeLayout mLoadFailed;
    @InjectView(R.id.loading_img)
    ImageView mLoadingImg;
    @InjectView(R.id.loading_rl)
    RelativeLayout mLoadingRl;
    /**
     * Created in initPoi and destroyed in onDestroy; it reports its results to this activity as
     * its listener.
     */
    private PoiSearch mPoiSearch = null;
    private LatLng centerLocation = null;
    /**
     * There is one list per category, each replaced by the MapUtil.wrapPoi output when its search
     * answers; they start empty.
     */
    private List<PoiEntity> busPoi = new ArrayList<PoiEntity>();
    private List<PoiEntity> trainPoi = new ArrayList<PoiEntity>();
    private List<PoiEntity> shopPoi = new ArrayList<PoiEntity>();
    private List<PoiEntity> schoolPoi = new ArrayList<PoiEntity>();
    private List<PoiEntity> hospitalPoi = new ArrayList<PoiEntity>();
    private AnimationDrawable loadingImageView;
    /**
     * Stage of the sequential search: 0 awaits bus, 1 train, 2 shop, 3 school, 4 hospital, and 5
     * once all five are shown, after which further results fall to default and are ignored.
     */
    private int count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(false, null);
        getSupportActionBar().hide();
        setContentView(R.layout.map_nearby_list_layout);
        // Injection must follow setContentView so the views exist, and initPoi must follow
        // injection because initLoading uses mLoadingImg.
        ButterKnife.inject(this);
        initPoi();
    }

    public void initPoi() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        // Extras missing from the launching intent fall back to the fixed default coordinates.
        centerLocation = new LatLng(getIntent().getDoubleExtra("latitude", 31.249162),
                getIntent().getDoubleExtra("longitude", 121.487899));
        initLoading();
        // Only the first search starts here; onGetPoiResult chains the other four, since count
        // assumes one outstanding search at a time.
        updateOverlay(MAP_OVERLAY_TYPE_BUS);
    }

    private void initLoading() {
        mLoadingImg.clearAnimation();
        // The cast requires R.drawable.loading to be an animation drawable; start runs its frames
        // until clearLoading stops them.
        loadingImageView = (AnimationDrawable) getResources()
                .getDrawable(R.drawable.loading);
        mLoadingImg.setImageDrawable(loadingImageView);
        loadingImageView.start();
    }

    @Override
    protected void onDestroy() {
        mPoiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Each case advances only on a non-null result. For example, with count at 2 a shop answer
        // fills shopPoi, adds the shop section, requests schools and moves count to 3.
        switch (count) {
            case 0:
                if (poiResult != null) {
                    busPoi = MapUtil.wrapPoi(poiResult.getAllPoi(), centerLocation);
                    for (PoiInfo pi : poiResult.getAllPoi()) {
                        Log.d("info", pi.address + "," + pi.postCode);
                    }
                    updateList(MAP_OVERLAY_TYPE_BUS);
                    updateOverlay(MAP_OVERLAY_TYPE_TRAIN);
                    count++;
                }

                break;
            case 1:
                if (poiResult != null) {
                    trainPoi = MapUtil.wrapPoi(poiResult.getAllPoi(), centerLocation);
                    updateList(MAP_OVERLAY_TYPE_TRAIN);
                    updateOverlay(MAP_OVERLAY_TYPE_SHOP);
                    count++;
                }


                break;
            case 2:
                if (poiResult != null) {
                    shopPoi = MapUtil.wrapPoi(poiResult.getAllPoi(), centerLocation);
                    updateList(MAP_OVERLAY_TYPE_SHOP);
                    updateOverlay(MAP_OVERLAY_TYPE_SCHOOL);
                    count++;
                }

                break;
            case 3:
                if (poiResult != null) {
                    schoolPoi = MapUtil.wrapPoi(poiResult.getAllPoi(), centerLocation);
                    updateList(MAP_OVERLAY_TYPE_SCHOOL);
                    updateOverlay(MAP_OVERLAY_TYPE_HOSPITAL);

                    count++;
                }
                break;
            case 4:
                if (poiResult != null) {
                    // This is the last stage: no further search is sent, and updateList for
                    // hospitals clears the loading view.
                    hospitalPoi = MapUtil.wrapPoi(poiResult.getAllPoi(), centerLocation);
                    updateList(MAP_OVERLAY_TYPE_HOSPITAL);
                    count++;
                }
                break;
            default:
                break;

        }
    }

    /**
     * Appends one MapSectionView, built from the category title and its stored list, to
     * mSectionContainer, so sections appear in arrival order. Bus, shop and hospital use white and
     * train and school use map_near_section_color. A type outside the five constants adds nothing.
     */
    private void updateList(String type) {
        switch (type) {
            case MAP_OVERLAY_TYPE_SHOP:
                mSectionContainer.addView(new MapSectionView(this, new NearbyEntity(
                        MAP_OVERLAY_TYPE_SHOP, shopPoi), R.color.white).getView());
                Log.d("updateList", MAP_OVERLAY_TYPE_SHOP + ":"
                        + shopPoi.size());
                break;
            case MAP_OVERLAY_TYPE_BUS:
                mSectionContainer.addView(new MapSectionView(this, new NearbyEntity(
                        MAP_OVERLAY_TYPE_BUS, busPoi), R.color.white).getView());
                Log.d("updateList", MAP_OVERLAY_TYPE_BUS + ":"
                        + busPoi.size());
                break;
            case MAP_OVERLAY_TYPE_TRAIN:
                mSectionContainer.addView(new MapSectionView(this, new NearbyEntity(
                        MAP_OVERLAY_TYPE_TRAIN, trainPoi), R.color.map_near_section_color).getView());
                Log.d("updateList", MAP_OVERLAY_TYPE_TRAIN + ":"
                        + trainPoi.size());
                break;
            case MAP_OVERLAY_TYPE_HOSPITAL:
                mSectionContainer.addView(new MapSectionView(this, new NearbyEntity(
                        MAP_OVERLAY_TYPE_HOSPITAL, hospitalPoi), R.color.white).getView());
                Log.d("updateList", MAP_OVERLAY_TYPE_HOSPITAL + ":"
                        + hospitalPoi.size());
                // the hospital section is the last one loaded
                clearLoading();
                break;
            case MAP_OVERLAY_TYPE_SCHOOL:
                mSectionContainer.addView(new MapSectionView(this, new NearbyEntity(
                        MAP_OVERLAY_TYPE_SCHOOL, schoolPoi), R.color.map_near_section_color).getView());
                Log.d("updateList", MAP_OVERLAY_TYPE_SCHOOL + ":"
                        + schoolPoi.size());
                break;
        }
    }

    /**
     * Stops the frame animation and removes the loading overlay from the layout with GONE.
     */
    private void clearLoading() {
        loadingImageView.stop();
        mLoadingRl.setVisibility(View.GONE);
    }


    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    private void updateOverlay(String type) {

        // Searches around centerLocation with the category as keyword, a radius of 1000 and pages
        // of at most 10 results; the answer comes back asynchronously in onGetPoiResult.
        mPoiSearch.searchNearby((new PoiNearbySearchOption())
                .location(centerLocation).keyword(type)
                .radius(1000).pageCapacity(10));

    }

    @OnClick(R.id.goto_map)
    public void gotoMap() {
        // Finishes without setResult, so the caller receives the default RESULT_CANCELED, unlike
        // goBack.
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @OnClick(R.id.back)
    public void goBack() {
        // RESULT_OK is set before finish so the caller can tell this exit from gotoMap.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
