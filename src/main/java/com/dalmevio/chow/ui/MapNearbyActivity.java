/*
 * Shows a map centred on a place named in the launching intent and marks nearby points of interest
 * of one chosen category. onCreate reads the city, district, business area and community text, and
 * initView geocodes them into a location. On success, the geocode callback stores centerLocation,
 * sets validCommunity and calls initMap, which creates the nearby searcher and starts a
 * bus-keyword search. Each category button highlights itself and runs a new nearby search.
 * onGetPoiResult redraws the centre marker plus one marker per result, with an icon chosen from
 * currentType. validCommunity guards every use of mPoiSearch, which exists only after a successful
 * geocode.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.MapUtil;
import com.dalmevio.chow.util.TipTool;

import java.util.List;

public class MapNearbyActivity extends BaseActivity<SingleControl> implements OnGetPoiSearchResultListener {
    /**
     * Each constant is used both as the nearby-search keyword and as a case label in the switches
     * of updateIcon and onGetPoiResult. A new category therefore needs a matching case in both
     * switches.
     */
    private static final String MAP_OVERLAY_TYPE_BUS = "公交";
    private static final String MAP_OVERLAY_TYPE_TRAIN = "地铁";
    private static final String MAP_OVERLAY_TYPE_SCHOOL = "学校";
    private static final String MAP_OVERLAY_TYPE_SHOP = "购物";
    private static final String MAP_OVERLAY_TYPE_HOSPITAL = "医院";

    private BaiduMap mBaiduMap;
    /**
     * Stays null until initMap runs after a successful geocode, so it is only touched when
     * validCommunity is true.
     */
    private PoiSearch mPoiSearch = null;

    @InjectView(R.id.bmapView)
    MapView mMapView;
    @InjectView(R.id.back)
    ImageView mBack;
    @InjectView(R.id.goto_list)
    ImageView mGotoList;
    @InjectView(R.id.bus_icon)
    RelativeLayout mBusIcon;
    @InjectView(R.id.train_icon)
    RelativeLayout mTrainIcon;
    @InjectView(R.id.school_icon)
    RelativeLayout mSchoolIcon;
    @InjectView(R.id.shop_icon)
    RelativeLayout mShopIcon;
    @InjectView(R.id.hospital_icon)
    RelativeLayout mHospitalIcon;
    /**
     * Set from the geocode result. While it is null, gotoList does nothing and no nearby search
     * can start.
     */
    private LatLng centerLocation = null;
    /**
     * Read by onGetPoiResult to pick the marker icon. Its initial bus value matches the keyword of
     * the first search in initMap, which does not go through updateIcon.
     */
    private String currentType = MAP_OVERLAY_TYPE_BUS;
    private GeoCoder mSearch = null;
    private String city;
    private String district;
    private String community;
    private String bizArea;
    /**
     * Becomes true only in initMapConfigData, just before initMap creates mPoiSearch. onDestroy
     * and updateOverlay rely on this to avoid touching a null searcher.
     */
    private boolean validCommunity = false;

    /**
     * Reads the place text the geocoder will look up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(false, null);
        getSupportActionBar().hide();
        setContentView(R.layout.map_nearby_layout);
        // Injection must follow setContentView, because the finder looks views up in the inflated
        // layout.
        ButterKnife.inject(this);
        city = getIntent().getStringExtra("city");
        district = getIntent().getStringExtra("district");
        community = getIntent().getStringExtra("community");
        bizArea = getIntent().getStringExtra("bizArea");
        // The intent extras are read first because initView builds the geocode address from them.
        initView();
    }


    public void initView() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }
        });
        // Tapping a marker shows its title in an info window raised 47 pixels above the marker
        // position. Returning true marks the click as handled.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                View view = LayoutInflater.from(MapNearbyActivity.this)
                        .inflate(
                                R.layout.map_red_layout_with_route,
                                null);
                TextView title = (TextView) view
                        .findViewById(R.id.title);
                title.setText(marker.getTitle());
                InfoWindow mInfoWindow = new InfoWindow(view, marker.getPosition(), -47);
                mBaiduMap.showInfoWindow(mInfoWindow);
                return true;
            }
        });
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // A null or failed result only shows a toast. The map is then left with no centre
                // and no searches.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(MapNearbyActivity.this, "抱歉，未能找到小区", Toast.LENGTH_LONG)
                            .show();
                } else {
                    try {
                        centerLocation = result.getLocation();
                        if (centerLocation == null) {
                            TipTool.onCreateToastDialog(MapNearbyActivity.this, "抱歉，未能找到小区");
                        } else {
                            // This order matters: validCommunity must already be true when initMap
                            // calls updateOverlay, or the first nearby search is silently skipped.
                            initMapConfigData();
                            initMap();
                        }
                    } catch (Exception e) {

                    }
                }
            }


            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

            }
        });
        // Empty parts become empty strings but their separating spaces remain. For example,
        // district "X", no business area and community "Y" give the address "X  Y" with two
        // spaces.
        mSearch.geocode(new GeoCodeOption().city(city)
                .address((IsNullOrEmpty.isEmpty(district) ? "" : district) + " " + (IsNullOrEmpty.isEmpty(bizArea) ? "" : bizArea) + " " + community));
    }

    /**
     * Builds the marker for the geocoded centre, which onGetPoiResult re-adds after each clear.
     */
    private OverlayOptions getMarkerOption(LatLng point) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.map_center_icon);
        OverlayOptions option = new MarkerOptions().position(point)
                .icon(bitmap);
        return option;
    }


    private void initMapConfigData() {
        validCommunity = true;
    }

    /**
     * The nearby search is started before the camera moves and the map is cleared. Its results
     * come back through onGetPoiResult, which clears the map and draws the centre marker itself.
     */
    public void initMap() {
        // 初始化搜索模块，注册搜索事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        updateOverlay(MAP_OVERLAY_TYPE_BUS);
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(centerLocation, 15f);
        mBaiduMap.animateMapStatus(u);
        mBaiduMap.clear();

        removeZoom();
    }

    /**
     * Scans only the direct children of the map view, hides the first ZoomControls it finds, and
     * does nothing if there is none.
     */
    private void removeZoom() {
        int childCount = mMapView.getChildCount();
        View zoom = null;
        for (int i = 0; i < childCount; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        if (zoom != null) {
            zoom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();

    }

    /**
     * mPoiSearch is destroyed only when validCommunity is true, since it is null otherwise. The
     * geocoder always exists once initView has run.
     */
    @Override
    protected void onDestroy() {
        if (validCommunity) {
            mPoiSearch.destroy();
        }
        mSearch.destroy();
        mMapView.onDestroy();
        super.onDestroy();

    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Clearing removes the previous category's markers; the centre marker is then drawn again
        // before the new results.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(getMarkerOption(centerLocation));
        // A result list that is null or empty leaves only the centre marker and shows a tip.
        List<PoiInfo> data = poiResult.getAllPoi();
        if (data == null || data.size() == 0) {
            TipTool.onCreateToastDialog(this, "没有检索相关信息");
        } else {
            // One icon view is inflated per result set and its image chosen once. A type that
            // matches no case keeps the layout's default image.
            ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.map_near_icon, null);
            switch (currentType) {
                case MAP_OVERLAY_TYPE_BUS:
                    imageView.setImageResource(R.drawable.map_icon_bus);
                    break;
                case MAP_OVERLAY_TYPE_TRAIN:
                    imageView.setImageResource(R.drawable.map_icon_train);
                    break;
                case MAP_OVERLAY_TYPE_SHOP:
                    imageView.setImageResource(R.drawable.map_icon_shop);
                    break;
                case MAP_OVERLAY_TYPE_SCHOOL:
                    imageView.setImageResource(R.drawable.map_icon_school);
                    break;
                case MAP_OVERLAY_TYPE_HOSPITAL:
                    imageView.setImageResource(R.drawable.map_icon_hospital);
                    break;
            }
            for (PoiInfo item : data) {
                Bundle bundle = new Bundle();
                // The marker title holds the place name, which the marker-click listener shows;
                // the address travels in the extra bundle under "extra".
                bundle.putSerializable("extra", item.address);
                // The shared icon view is rendered into a new bitmap for each marker.
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(MapUtil.getViewBitmap(imageView));
                OverlayOptions option = null;
                option = new MarkerOptions().position(item.location).icon(bitmap).title(item.name)
                        .extraInfo(bundle);
                mBaiduMap.addOverlay(option);
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    /**
     * Each category handler highlights its button and sets currentType before the search starts,
     * so the result callback picks the matching icon.
     */
    @OnClick(R.id.bus_icon)
    public void goToBus() {
        updateIcon(MAP_OVERLAY_TYPE_BUS);
        updateOverlay(MAP_OVERLAY_TYPE_BUS);
    }

    @OnClick(R.id.train_icon)
    public void goToTrain() {
        updateIcon(MAP_OVERLAY_TYPE_TRAIN);
        updateOverlay(MAP_OVERLAY_TYPE_TRAIN);
    }

    @OnClick(R.id.school_icon)
    public void goToSchool() {
        updateIcon(MAP_OVERLAY_TYPE_SCHOOL);
        updateOverlay(MAP_OVERLAY_TYPE_SCHOOL);
    }

    @OnClick(R.id.shop_icon)
    public void goToShop() {
        updateIcon(MAP_OVERLAY_TYPE_SHOP);
        updateOverlay(MAP_OVERLAY_TYPE_SHOP);
    }

    @OnClick(R.id.hospital_icon)
    public void goToHospital() {
        updateIcon(MAP_OVERLAY_TYPE_HOSPITAL);
        updateOverlay(MAP_OVERLAY_TYPE_HOSPITAL);
    }

    /**
     * Every button is first reset to the normal background, so exactly one stays highlighted when
     * the type matches a case. An unknown type leaves none highlighted but is still stored in
     * currentType.
     */
    private void updateIcon(String type) {
        mBusIcon.setBackgroundResource(R.drawable.map_near_bk_normal);
        mShopIcon.setBackgroundResource(R.drawable.map_near_bk_normal);
        mSchoolIcon.setBackgroundResource(R.drawable.map_near_bk_normal);
        mHospitalIcon.setBackgroundResource(R.drawable.map_near_bk_normal);
        mTrainIcon.setBackgroundResource(R.drawable.map_near_bk_normal);
        switch (type) {
            case MAP_OVERLAY_TYPE_BUS:
                mBusIcon.setBackgroundResource(R.drawable.map_near_bk_pressed);
                break;
            case MAP_OVERLAY_TYPE_TRAIN:
                mTrainIcon.setBackgroundResource(R.drawable.map_near_bk_pressed);
                break;
            case MAP_OVERLAY_TYPE_SHOP:
                mShopIcon.setBackgroundResource(R.drawable.map_near_bk_pressed);
                break;
            case MAP_OVERLAY_TYPE_SCHOOL:
                mSchoolIcon.setBackgroundResource(R.drawable.map_near_bk_pressed);
                break;
            case MAP_OVERLAY_TYPE_HOSPITAL:
                mHospitalIcon.setBackgroundResource(R.drawable.map_near_bk_pressed);
                break;
        }
        currentType = type;
    }


    /**
     * Does nothing until a geocode has succeeded, because the list screen needs the centre point.
     */
    @OnClick(R.id.goto_list)
    public void gotoList() {
        if (null != centerLocation) {
            NavigateManager.MapView.gotoNearbyListActivity(this, centerLocation);
        }
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
        // The slide transition is applied after finish so that it replaces the default close
        // animation.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * Searches within a radius of 1000 around the centre and asks for pages of 10, so each search
     * draws at most 10 markers. Before a successful geocode, the call is skipped without any
     * feedback.
     */
    private void updateOverlay(String type) {
        if (validCommunity)
            mPoiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(centerLocation).keyword(type).radius(1000).pageCapacity(10));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 400 with RESULT_OK closes this screen as well; all other codes and
        // results are ignored.
        switch (requestCode) {
            case 400: {
                if (resultCode == RESULT_OK) {
                    finish();
                }
            }
            break;
            default:
                break;
        }
    }
}
