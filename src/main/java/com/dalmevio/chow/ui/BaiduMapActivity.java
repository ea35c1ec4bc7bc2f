/*
 * Shows a Baidu map centred on a point passed in the launching Intent and marks nearby places of
 * one chosen category around it. onCreate reads the title and the lat/lng extras and binds views,
 * then initView sets up the map and marker taps and starts the first nearby search for the bus
 * category. Tapping one of eight category rows first calls updateIcon, which highlights that row
 * and records it in currentType. It then calls updateOverlay, which runs a nearby search with the
 * category string as keyword. Results come back through onGetPoiResult, which redraws the map with
 * a centre marker plus one marker per place, using the icon chosen by currentType.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.MapUtil;
import com.dalmevio.chow.util.TipTool;

import java.util.List;

/**
 * The activity registers itself both as the listener for POI search results and as the click
 * listener for the eight category rows.
 */
public class BaiduMapActivity extends BaseActivity<SingleControl> implements OnGetPoiSearchResultListener, View.OnClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.bmapView)
    MapView mMapView;
    @InjectView(R.id.iv_bus)
    ImageView ivBus;
    @InjectView(R.id.tv_bus)
    TextView tvBus;
    @InjectView(R.id.rl_bus)
    RelativeLayout rlBus;
    @InjectView(R.id.iv_subway)
    ImageView ivSubway;
    @InjectView(R.id.tv_subway)
    TextView tvSubway;
    @InjectView(R.id.rl_subway)
    RelativeLayout rlSubway;
    @InjectView(R.id.iv_shopping)
    ImageView ivShopping;
    @InjectView(R.id.tv_shopping)
    TextView tvShopping;
    @InjectView(R.id.rl_shopping)
    RelativeLayout rlShopping;
    @InjectView(R.id.iv_supermaket)
    ImageView ivSupermaket;
    @InjectView(R.id.tv_supermaket)
    TextView tvSupermaket;
    @InjectView(R.id.rl_supermaket)
    RelativeLayout rlSupermaket;
    @InjectView(R.id.iv_canyin)
    ImageView ivCanyin;
    @InjectView(R.id.tv_canyin)
    TextView tvCanyin;
    @InjectView(R.id.rl_canyin)
    RelativeLayout rlCanyin;
    @InjectView(R.id.iv_bank)
    ImageView ivBank;
    @InjectView(R.id.tv_bank)
    TextView tvBank;
    @InjectView(R.id.rl_bank)
    RelativeLayout rlBank;
    @InjectView(R.id.iv_hospital)
    ImageView ivHospital;
    @InjectView(R.id.tv_hospital)
    TextView tvHospital;
    @InjectView(R.id.rl_hospital)
    RelativeLayout rlHospital;
    @InjectView(R.id.iv_happy)
    ImageView ivHappy;
    @InjectView(R.id.tv_happy)
    TextView tvHappy;
    @InjectView(R.id.rl_happy)
    RelativeLayout rlHappy;

    private BaiduMap mBaiduMap;
    /**
     * Created only in initMap, so it stays null until then. updateOverlay and onDestroy therefore
     * check validCommunity, which is set true just before initMap creates the search object.
     */
    private PoiSearch mPoiSearch = null;
    private LatLng centerLocation = null;//当前地图的小区中心位置
    /**
     * The category whose icon onGetPoiResult paints. It starts as the bus keyword, matching the
     * bus row highlighted in initView, and only updateIcon changes it.
     */
    private String currentType = "公交";
    /**
     * Set true once in initMapConfigData and never reset. It gates searching in updateOverlay and
     * the release of the search object in onDestroy.
     */
    private boolean validCommunity = false;
    /**
     * Each category constant serves as the search keyword sent by updateOverlay and as the switch
     * key in updateIcon and onGetPoiResult, so editing one string changes both the search and the
     * matching.
     */
    private static final String MAP_OVERLAY_TYPE_HOSPITAL = "医院";
    private static final String MAP_OVERLAY_TYPE_BUS = "公交";
    private static final String MAP_OVERLAY_TYPE_SUPPERMAKET = "超市";
    private static final String MAP_OVERLAY_TYPE_CANYIN = "餐饮";
    private static final String MAP_OVERLAY_TYPE_BANK = "银行";
    private static final String MAP_OVERLAY_TYPE_HAPPY = "娱乐";
    private static final String MAP_OVERLAY_TYPE_SHOPPING = "购物";
    private static final String MAP_OVERLAY_TYPE_SUBWAY = "地铁";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content view is set, which is why it
        // comes ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidumap);
        // Views are bound right after the layout is set, because every later step reads the
        // injected fields.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        initTitleBar(intent.getStringExtra("title"));
        // The caller must pass lat and lng as decimal strings. A missing extra or a non-numeric
        // value makes Double.parseDouble throw, and onCreate fails. For example, lat "39.9" and
        // lng "116.4" give the point (39.9, 116.4).
        centerLocation = new LatLng(Double.parseDouble(intent.getStringExtra("lat")), Double.parseDouble(intent.getStringExtra("lng")));
        // initView and the first search use centerLocation, so the point is parsed before them.
        // Click listeners are attached last.
        initView();
        initListener();
    }

    private void initListener() {
        rlBus.setOnClickListener(this);
        rlSubway.setOnClickListener(this);
        rlShopping.setOnClickListener(this);
        rlSupermaket.setOnClickListener(this);
        rlCanyin.setOnClickListener(this);
        rlBank.setOnClickListener(this);
        rlHospital.setOnClickListener(this);
        rlHappy.setOnClickListener(this);
    }

    public void initView() {
        // The bus row starts highlighted to agree with the initial value of currentType, before
        // any click has called updateIcon.
        ivBus.setImageResource(R.drawable.map_bus_g);
        tvBus.setTextColor(getResources().getColor(R.color.main_color));
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            public void onMapStatusChange(MapStatus mapStatus) {
            }

            public void onMapStatusChangeFinish(MapStatus mapStatus) {
            }
        });
        // Tapping any marker inflates a fresh bubble titled with the marker's title, which is the
        // place name set in onGetPoiResult. The bubble is shown as the map's info window at the
        // marker's position, with -47 passed as its offset. Returning true reports the tap as
        // handled.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                View v = LayoutInflater.from(BaiduMapActivity.this).inflate(R.layout.map_red_layout_with_route, null);
                TextView tvTitle = (TextView) v.findViewById(R.id.title);
                tvTitle.setText(marker.getTitle());
                InfoWindow mInfoWindow = new InfoWindow(v, marker.getPosition(), -47);
                mBaiduMap.showInfoWindow(mInfoWindow);
                return true;
            }
        });
        // Zoom controls are hidden in two ways: through the MapView setting here, and in
        // removeZoom by hiding any ZoomControls child directly.
        mMapView.showZoomControls(false);
        // initMapConfigData must run before initMap because it sets validCommunity, and without
        // that flag updateOverlay would skip the first search.
        initMapConfigData();
        initMap();
    }

    /**
     * Builds the centre marker from the centre icon, with no title or extra data, so tapping it
     * shows a bubble without a place name.
     */
    private OverlayOptions getMarkerOption(LatLng point) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.map_center_icon);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        return option;
    }

    /**
     * Sets the flag that enables searching and lets onDestroy release the search object.
     */
    private void initMapConfigData() {
        validCommunity = true;
    }

    /**
     * 初始化地图 marker
     */
    public void initMap() {
        // The search object is created and given this activity as its listener before the first
        // search, so the bus results reach onGetPoiResult.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        updateOverlay(MAP_OVERLAY_TYPE_BUS);
        //对地图的中心点进行更新
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(centerLocation, 15.0f);
        // Animates the camera to the centre point at zoom level 15.
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        // clear removes whatever overlays are on the map at this moment. Search markers come
        // through onGetPoiResult, which clears and redraws on its own.
        mBaiduMap.clear();
        removeZoom();
    }

    /**
     * Scans only the MapView's direct children and hides the first ZoomControls found. If there is
     * none, nothing changes.
     */
    private void removeZoom() {
        int count = mMapView.getChildCount();
        View zoom = null;
        for (int i = 0; i < count; i++) {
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
        // The MapView is told of pause, resume and destroy so the map follows the activity's
        // lifecycle.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // mPoiSearch exists only once initMap has run, right after validCommunity is set, so the
        // flag guards this release.
        if (validCommunity) {
            mPoiSearch.destroy();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Called with each nearby search result. The map is cleared and the centre marker added first,
     * so the centre stays visible even when nothing is found.
     */
    public void onGetPoiResult(PoiResult poiResult) {
        mBaiduMap.clear();
        mBaiduMap.addOverlay(getMarkerOption(centerLocation));
        List<PoiInfo> poiInfos = poiResult.getAllPoi();
        // A null or empty list only shows a toast, leaving the map with just the centre marker.
        if (poiInfos == null || poiInfos.size() == 0) {
            TipTool.onCreateToastDialog(this, "没有检索相关信息");
            return;
        }
        // One icon view is inflated and given the image for currentType. A type that matches no
        // case keeps the layout's default image.
        ImageView poIIicon = (ImageView) LayoutInflater.from(this).inflate(R.layout.map_near_icon, null);
        switch (currentType) {
            case MAP_OVERLAY_TYPE_BUS:
                poIIicon.setImageResource(R.drawable.map_icon_bus);
                break;
            case MAP_OVERLAY_TYPE_CANYIN:
                poIIicon.setImageResource(R.drawable.map_icon_canyin);
                break;
            case MAP_OVERLAY_TYPE_HAPPY:
                poIIicon.setImageResource(R.drawable.map_icon_happy);
                break;
            case MAP_OVERLAY_TYPE_SHOPPING:
                poIIicon.setImageResource(R.drawable.map_icon_shopping);
                break;
            case MAP_OVERLAY_TYPE_SUBWAY:
                poIIicon.setImageResource(R.drawable.map_icon_subway);
                break;
            case MAP_OVERLAY_TYPE_SUPPERMAKET:
                poIIicon.setImageResource(R.drawable.map_icon_supermaket);
                break;
            case MAP_OVERLAY_TYPE_HOSPITAL:
                poIIicon.setImageResource(R.drawable.map_icon_hospital);
                break;
            case MAP_OVERLAY_TYPE_BANK:
                poIIicon.setImageResource(R.drawable.map_icon_bank);
                break;
        }
        // For each place, the same icon view is turned into a bitmap by MapUtil.getViewBitmap. A
        // marker is added at the place's location, with the place name as its title, which the
        // marker click bubble shows. The place's address goes into the bundle under the key
        // "extra". For example, a page of 10 results gives 10 markers plus the centre one.
        for (PoiInfo poiInfo : poiInfos) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra", poiInfo.address);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(MapUtil.getViewBitmap(poIIicon));
            OverlayOptions option = new MarkerOptions()
                    .position(poiInfo.location)
                    .icon(bitmap)
                    .title(poiInfo.name)
                    .extraInfo(bundle);
            mBaiduMap.addOverlay(option);
        }
    }

    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    /**
     * Highlights the row for type and resets the other seven rows. The chosen row gets its _g
     * drawable and main_color text, and the rest get their plain drawable and map_text colour. For
     * example, SUBWAY gives the subway row map_subway_g with main_color, and the other rows
     * map_bus, map_shopping and so on.
     */
    private void updateIcon(String type) {
        switch (type) {
            case MAP_OVERLAY_TYPE_BUS:
                ivBus.setImageResource(R.drawable.map_bus_g);
                tvBus.setTextColor(getResources().getColor(R.color.main_color));
                ivSubway.setImageResource(R.drawable.map_subway);
                tvSubway.setTextColor(getResources().getColor(R.color.map_text));
                ivShopping.setImageResource(R.drawable.map_shopping);
                tvShopping.setTextColor(getResources().getColor(R.color.map_text));
                ivSupermaket.setImageResource(R.drawable.map_supermaket);
                tvSupermaket.setTextColor(getResources().getColor(R.color.map_text));
                ivCanyin.setImageResource(R.drawable.map_canyin);
                tvCanyin.setTextColor(getResources().getColor(R.color.map_text));
                ivBank.setImageResource(R.drawable.map_bank);
                tvBank.setTextColor(getResources().getColor(R.color.map_text));
                ivHospital.setImageResource(R.drawable.map_hospital);
                tvHospital.setTextColor(getResources().getColor(R.color.map_text));
                ivHappy.setImageResource(R.drawable.map_happy);
                tvHappy.setTextColor(getResources().getColor(R.color.map_text));
                break;
            case MAP_OVERLAY_TYPE_SHOPPING:
                ivBus.setImageResource(R.drawable.map_bus);
                tvBus.setTextColor(getResources().getColor(R.color.map_text));
                ivSubway.setImageResource(R.drawable.map_subway);
                tvSubway.setTextColor(getResources().getColor(R.color.map_text));
                ivShopping.setImageResource(R.drawable.map_shopping_g);
                tvShopping.setTextColor(getResources().getColor(R.color.main_color));
                ivSupermaket.setImageResource(R.drawable.map_supermaket);
                tvSupermaket.setTextColor(getResources().getColor(R.color.map_text));
                ivCanyin.setImageResource(R.drawable.map_canyin);
                tvCanyin.setTextColor(getResources().getColor(R.color.map_text));
                ivBank.setImageResource(R.drawable.map_bank);
                tvBank.setTextColor(getResources().getColor(R.color.map_text));
                ivHospital.setImageResource(R.drawable.map_hospital);
                tvHospital.setTextColor(getResources().getColor(R.color.map_text));
                ivHappy.setImageResource(R.drawable.map_happy);
                tvHappy.setTextColor(getResources().getColor(R.color.map_text));
                break;
            case MAP_OVERLAY_TYPE_HAPPY:
                ivBus.setImageResource(R.drawable.map_bus);
                tvBus.setTextColor(getResources().getColor(R.color.map_text));
                ivSubway.setImageResource(R.drawable.map_subway);
                tvSubway.setTextColor(getResources().getColor(R.color.map_text));
                ivShopping.setImageResource(R.drawable.map_shopping);
                tvShopping.setTextColor(getResources().getColor(R.color.map_text));
                ivSupermaket.setImageResource(R.drawable.map_supermaket);
                tvSupermaket.setTextColor(getResources().getColor(R.color.map_text));
                ivCanyin.setImageResource(R.drawable.map_canyin);
                tvCanyin.setTextColor(getResources().getColor(R.color.map_text));
                ivBank.setImageResource(R.drawable.map_bank);
                tvBank.setTextColor(getResources().getColor(R.color.map_text));
                ivHospital.setImageResource(R.drawable.map_hospital);
                tvHospital.setTextColor(getResources().getColor(R.color.map_text));
                ivHappy.setImageResource(R.drawable.map_happy_g);
                tvHappy.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case MAP_OVERLAY_TYPE_HOSPITAL:
                ivBus.setImageResource(R.drawable.map_bus);
                tvBus.setTextColor(getResources().getColor(R.color.map_text));
                ivSubway.setImageResource(R.drawable.map_subway);
                tvSubway.setTextColor(getResources().getColor(R.color.map_text));
                ivShopping.setImageResource(R.drawable.map_shopping);
                tvShopping.setTextColor(getResources().getColor(R.color.map_text));
                ivSupermaket.setImageResource(R.drawable.map_supermaket);
                tvSupermaket.setTextColor(getResources().getColor(R.color.map_text));
                ivCanyin.setImageResource(R.drawable.map_canyin);
                tvCanyin.setTextColor(getResources().getColor(R.color.map_text));
                ivBank.setImageResource(R.drawable.map_bank);
                tvBank.setTextColor(getResources().getColor(R.color.map_text));
                ivHospital.setImageResource(R.drawable.map_hospital_g);
                tvHospital.setTextColor(getResources().getColor(R.color.main_color));
                ivHappy.setImageResource(R.drawable.map_happy);
                tvHappy.setTextColor(getResources().getColor(R.color.map_text));
                break;
            case MAP_OVERLAY_TYPE_BANK:
                ivBus.setImageResource(R.drawable.map_bus);
                tvBus.setTextColor(getResources().getColor(R.color.map_text));
                ivSubway.setImageResource(R.drawable.map_subway);
                tvSubway.setTextColor(getResources().getColor(R.color.map_text));
                ivShopping.setImageResource(R.drawable.map_shopping);
                tvShopping.setTextColor(getResources().getColor(R.color.map_text));
                ivSupermaket.setImageResource(R.drawable.map_supermaket);
                tvSupermaket.setTextColor(getResources().getColor(R.color.map_text));
                ivCanyin.setImageResource(R.drawable.map_canyin);
                tvCanyin.setTextColor(getResources().getColor(R.color.map_text));
                ivBank.setImageResource(R.drawable.map_bank_g);
                tvBank.setTextColor(getResources().getColor(R.color.main_color));
                ivHospital.setImageResource(R.drawable.map_hospital);
                tvHospital.setTextColor(getResources().getColor(R.color.map_text));
                ivHappy.setImageResource(R.drawable.map_happy);
                tvHappy.setTextColor(getResources().getColor(R.color.map_text));
                break;
            case MAP_OVERLAY_TYPE_CANYIN:
                ivBus.setImageResource(R.drawable.map_bus);
                tvBus.setTextColor(getResources().getColor(R.color.map_text));
                ivSubway.setImageResource(R.drawable.map_subway);
                tvSubway.setTextColor(getResources().getColor(R.color.map_text));
                ivShopping.setImageResource(R.drawable.map_shopping);
                tvShopping.setTextColor(getResources().getColor(R.color.map_text));
                ivSupermaket.setImageResource(R.drawable.map_supermaket);
                tvSupermaket.setTextColor(getResources().getColor(R.color.map_text));
                ivCanyin.setImageResource(R.drawable.map_canyin_g);
                tvCanyin.setTextColor(getResources().getColor(R.color.main_color));
                ivBank.setImageResource(R.drawable.map_bank);
                tvBank.setTextColor(getResources().getColor(R.color.map_text));
                ivHospital.setImageResource(R.drawable.map_hospital);
                tvHospital.setTextColor(getResources().getColor(R.color.map_text));
                ivHappy.setImageResource(R.drawable.map_happy);
                tvHappy.setTextColor(getResources().getColor(R.color.map_text));
                break;
            case MAP_OVERLAY_TYPE_SUBWAY:
                ivBus.setImageResource(R.drawable.map_bus);
                tvBus.setTextColor(getResources().getColor(R.color.map_text));
                ivSubway.setImageResource(R.drawable.map_subway_g);
                tvSubway.setTextColor(getResources().getColor(R.color.main_color));
                ivShopping.setImageResource(R.drawable.map_shopping);
                tvShopping.setTextColor(getResources().getColor(R.color.map_text));
                ivSupermaket.setImageResource(R.drawable.map_supermaket);
                tvSupermaket.setTextColor(getResources().getColor(R.color.map_text));
                ivCanyin.setImageResource(R.drawable.map_canyin);
                tvCanyin.setTextColor(getResources().getColor(R.color.map_text));
                ivBank.setImageResource(R.drawable.map_bank);
                tvBank.setTextColor(getResources().getColor(R.color.map_text));
                ivHospital.setImageResource(R.drawable.map_hospital);
                tvHospital.setTextColor(getResources().getColor(R.color.map_text));
                ivHappy.setImageResource(R.drawable.map_happy);
                tvHappy.setTextColor(getResources().getColor(R.color.map_text));
                break;
            case MAP_OVERLAY_TYPE_SUPPERMAKET:
                ivBus.setImageResource(R.drawable.map_bus);
                tvBus.setTextColor(getResources().getColor(R.color.map_text));
                ivSubway.setImageResource(R.drawable.map_subway);
                tvSubway.setTextColor(getResources().getColor(R.color.map_text));
                ivShopping.setImageResource(R.drawable.map_shopping);
                tvShopping.setTextColor(getResources().getColor(R.color.map_text));
                ivSupermaket.setImageResource(R.drawable.map_supermaket_g);
                tvSupermaket.setTextColor(getResources().getColor(R.color.main_color));
                ivCanyin.setImageResource(R.drawable.map_canyin);
                tvCanyin.setTextColor(getResources().getColor(R.color.map_text));
                ivBank.setImageResource(R.drawable.map_bank);
                tvBank.setTextColor(getResources().getColor(R.color.map_text));
                ivHospital.setImageResource(R.drawable.map_hospital);
                tvHospital.setTextColor(getResources().getColor(R.color.map_text));
                ivHappy.setImageResource(R.drawable.map_happy);
                tvHappy.setTextColor(getResources().getColor(R.color.map_text));
                break;
        }
        // currentType is stored even when type matched no case. onGetPoiResult reads it to pick
        // the marker icon, so updateIcon has to run before the search whose results should use
        // that icon.
        currentType = type;
    }

    /**
     * Starts a nearby search around centerLocation with the category string as keyword, radius
     * 1000 and at most 10 results per page. Results arrive in onGetPoiResult. Nothing happens
     * while validCommunity is false.
     */
    private void updateOverlay(String keyword) {
        if (validCommunity) {
            mPoiSearch.searchNearby(new PoiNearbySearchOption().
                    location(centerLocation).keyword(keyword).radius(1000).pageCapacity(10));
        }
    }

    /**
     * Only request code 400 is handled. A RESULT_OK reply closes this screen, and any other result
     * or request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 400:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    /**
     * Each category row first updates the highlight and currentType, then searches with the same
     * constant. This order matters because the result icons come from currentType. Ids not listed
     * here are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bus:
                updateIcon(MAP_OVERLAY_TYPE_BUS);
                updateOverlay(MAP_OVERLAY_TYPE_BUS);
                break;
            case R.id.rl_subway:
                updateIcon(MAP_OVERLAY_TYPE_SUBWAY);
                updateOverlay(MAP_OVERLAY_TYPE_SUBWAY);
                break;
            case R.id.rl_shopping:
                updateIcon(MAP_OVERLAY_TYPE_SHOPPING);
                updateOverlay(MAP_OVERLAY_TYPE_SHOPPING);
                break;
            case R.id.rl_supermaket:
                updateIcon(MAP_OVERLAY_TYPE_SUPPERMAKET);
                updateOverlay(MAP_OVERLAY_TYPE_SUPPERMAKET);
                break;
            case R.id.rl_canyin:
                updateIcon(MAP_OVERLAY_TYPE_CANYIN);
                updateOverlay(MAP_OVERLAY_TYPE_CANYIN);
                break;
            case R.id.rl_bank:
                updateIcon(MAP_OVERLAY_TYPE_BANK);
                updateOverlay(MAP_OVERLAY_TYPE_BANK);
                break;
            case R.id.rl_hospital:
                updateIcon(MAP_OVERLAY_TYPE_HOSPITAL);
                updateOverlay(MAP_OVERLAY_TYPE_HOSPITAL);
                break;
            case R.id.rl_happy:
                updateIcon(MAP_OVERLAY_TYPE_HAPPY);
                updateOverlay(MAP_OVERLAY_TYPE_HAPPY);
                break;
        }
    }
}
