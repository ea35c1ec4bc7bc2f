package com.dalmevio.chow.ui;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.ErpHouseListEntity;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.entity.map.MapOverlayEntity;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.fragment.BaseSearchFragment;
import com.dalmevio.chow.ui.fragment.CommunityErpHouseFragment;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.MapUtil;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.widget.AreaSelectView;

import java.util.ArrayList;
import java.util.List;

public class MapHouseActivity extends BaseActivity<SingleControl> implements OnGetGeoCoderResultListener, AreaSelectView.OnClickAreaSelectViewItem {

    @InjectView(R.id.bmapView)
    MapView mMapView;
    @InjectView(R.id.nearby)
    ImageView mNearby;
    @InjectView(R.id.choose_district)
    TextView mChooseDistrict;
    @InjectView(R.id.back)
    ImageView mBack;
    @InjectView(R.id.search)
    ImageView mapSearch;
    @InjectView(R.id.change_list)
    ImageView mChangeList;
    @InjectView(R.id.community_name)
    TextView mCommunityName;
    @InjectView(R.id.community_list)
    LinearLayout mCommunityList;
    @InjectView(R.id.community_price)
    TextView mCommunityPrice;
    @InjectView(R.id.fl_container)
    FrameLayout mFlContainer;
    public MyLocationListener myListener = new MyLocationListener();
    private BaiduMap mBaiduMap;
    private boolean isFirstLoc = true;
    private LocationClient mLocClient;
    private GeoCoder mSearch = null; // 搜索模块
    private PoiSearch mPoiSearch = null; // 搜索模块
    private HouseListAdapter mAdapter;
    /**
     * Zoom of the last handled settle or level change; the next settled zoom is compared
     * against it.
     */
    float currentZoom = 10f;
    /**
     * Marker level sent with each request; the code uses "district", "region" and "community", and
     * MapUtil.getTypeFromZoom produces the value after zoom changes.
     */
    String currentType="region";
    /**
     * Query radius as a metre string with an "m" suffix; currentDistanceDouble holds the unscaled
     * viewport half-diagonal it is derived from.
     */
    String currentDistance = "19990m";
    double currentDistanceDouble = 19990f;
    LatLng currentTarget;
    double movedDistance = 0;
    /**
     * Centre of the last pan-triggered reload; pans are measured from here, so several small pans
     * add up until a reload moves it.
     */
    LatLng previousTarget;
    double previousDistanceDouble = 0;
    /**
     * Set false by a marker tap so the camera settle that follows is not also treated as a user
     * pan or zoom.
     */
    boolean isNeedCalculateNewZoom=true;
    LatLng stopPoint;
    float stopZoom;
    private LatLng myLocation;
    private String disString;
    private String bizString;
    private boolean isInCurrentCity =false;
    private AreaSelectView areaSelectView;
    private boolean isLocateSuccess=false;
    private String locationCityName;
    private City currentCity;
    /**
     * Icon used for the user's own position marker, added by addMyLocation.
     */
    private BitmapDescriptor myLocationBitmap = BitmapDescriptorFactory
            .fromResource(R.drawable.marker);
    /**
     * Last results that did not come from search, kept so reverseToAllMap can redraw them.
     */
    private List<MapOverlayEntity> currentMapOverlayEntities=new ArrayList<MapOverlayEntity>();
    private LatLng clickedPoint;
    /**
     * currentMapOverlay is the highlighted (red) community marker; newMapOverlay is the one
     * launchList is about to highlight.
     */
    private MapOverlayEntity currentMapOverlay,newMapOverlay;
    private Community clickedCommunity;
    /**
     * Screen height in pixels, used by moveToScreenPosition to offset the camera above the bottom
     * panel.
     */
    private int y;
    private boolean withList=true;
    Community searchSelectedCommunity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar(false, null);
        getSupportActionBar().hide();
        setContentView(R.layout.map_house_layout);
        ButterKnife.inject(this);

        // The "with_list" extra defaults to true; when it is false, initView hides the
        // switch-to-list button.
        withList=getIntent().getBooleanExtra("with_list",true);
        currentCity = SpUtil.getSelectedCity(this);
        initView();
        initMap();


    }

    public void initView() {

        if(withList==false){
            mChangeList.setVisibility(View.GONE);
        }

        // Read once here, so a later display-size change does not update y.
        y = getWindowManager().getDefaultDisplay().getHeight();
        mAdapter = new HouseListAdapter(this, true);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                stopPoint=mapStatus.target;
                stopZoom=mapStatus.zoom;
                if(stopPoint!=null)
                {

                }
                LatLng leftTop = mBaiduMap.getProjection().
                        fromScreenLocation(new Point(0, 0));
                currentDistanceDouble = DistanceUtil.getDistance(leftTop, stopPoint);
                currentDistance = currentDistanceDouble*1.5 + "m";
                if(isNeedCalculateNewZoom){
                    // A zoom change below 0.01 counts as a pure pan. The view reloads only when
                    // movedDistance times 1.1 exceeds the half-diagonal: with a half-diagonal of
                    // 2000, a 1900 m pan gives 2090 and reloads, while 1800 m gives 1980 and does
                    // not.
                    if (Math.abs(currentZoom - stopZoom) < 0.01) {
                        movedDistance = DistanceUtil.getDistance(previousTarget, stopPoint);
                        if (movedDistance * 1.1 > currentDistanceDouble) {
                            mControl.getCommunityMap(currentType, stopPoint, currentDistance, false, false);
                            previousTarget = mapStatus.target;
                        }
                    } else {
                        // When zooming in, markers reload only if the new zoom maps to a different
                        // level type; within the same level, the markers already drawn still cover
                        // the smaller view.
                        if (currentZoom < stopZoom) {
                            String zoomType = MapUtil.getTypeFromZoom(stopZoom);
                            if (!zoomType.equals(currentType)) {
                                currentType = zoomType;
                                currentZoom = stopZoom;
                                mControl.getCommunityMap(zoomType, mapStatus.target, currentDistance, false, false);
                            }
                        } else {
                            String zoomType = MapUtil.getTypeFromZoom(stopZoom);
                            if (!zoomType.equals(currentType)) {
                                currentType = zoomType;
                                currentZoom = stopZoom;
                                mControl.getCommunityMap(currentType, mapStatus.target, currentDistance, false, false);
                            } else {
                                // When zooming out within the same level, a wider viewport than at
                                // the last settle needs more markers, so the view reloads at the
                                // same level.
                                if (currentDistanceDouble > previousDistanceDouble) {
                                    mControl.getCommunityMap(currentType, mapStatus.target, currentDistance, false, false);
                                }
                            }
                        }
                        currentZoom = stopZoom;
                    }
                }else{
                    // This resets the flag to true after skipping a single settle, and syncs
                    // currentZoom so the next settle compares against the zoom the tap produced.
                    isNeedCalculateNewZoom=!isNeedCalculateNewZoom?true:false;
                    currentZoom=mapStatus.zoom;
                }
                currentTarget = mapStatus.target;
                // Kept for the next settle's zoom-out comparison.
                previousDistanceDouble = currentDistanceDouble;
            }
        });

        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Any touch on the map dismisses the soft keyboard.
                KeyBoardUtil.hideKeyboard(MapHouseActivity.this);
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A map tap outside markers slides the community panel away and recentres on the
                // last selected community at the current zoom.
                YoYo.with(Techniques.SlideOutDown)
                        .duration(500)
                        .playOn(mCommunityList);
                mCommunityList.setVisibility(View.GONE);
                moveToPosition(clickedPoint);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {

                return false;
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers added by drawMapsOverlay and updateOverlay carry their MapOverlayEntity
                // under "extra". The own-position marker has no extra info, so tapping it returns
                // false and leaves the tap unconsumed.
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    MapOverlayEntity entity = (MapOverlayEntity) bundle.getSerializable("extra");
                    if (entity != null) {
                        isNeedCalculateNewZoom=false;
                        // The most specific field set on the entity decides the action. A
                        // community opens the listing panel; a business area, district or city
                        // reloads one level deeper around the marker, with a preset zoom and
                        // radius.
                        if (entity.getCommunity() != null) {
                            launchList(marker.getPosition(), entity.getCommunity_id() + "", entity.getCommunity(), entity.getErp_house_count() + "",entity.getAverage_price());
                        } else if (entity.getBiz_area() != null) {
                            moveToPosition(marker.getPosition());
                            currentZoom = 17f;
                            currentType="community";
                            mControl.getCommunityMap("community", marker.getPosition(), "9990m", true, false);
                        } else if (entity.getDistrict() != null) {
                            currentZoom = 14f;
                            currentType="region";
                            mControl.getCommunityMap("region", marker.getPosition(), "19990m", true, false);
                        } else if(entity.getCity()!=null){
                            currentZoom=10f;
                            currentType="district";
                            mControl.getCommunityMap("district", marker.getPosition(), "79990m", true, false);
                        }
                    }
                    // Any marker that has extra info consumes the tap, even when its entity is
                    // null or matches none of the branches.
                    return true;
                }

                return false;
            }
        });
    }

    public void initMap() {
        // Stored location city name decides the starting centre: the stored coordinates when it
        // matches the selected city, otherwise the city's own coordinates, or fixed coordinates
        // when the city has none.
        LocationSharedPreference locationSharedPreference=getSharePrefence(LocationSharedPreference.class);
        locationCityName=locationSharedPreference.city();
        if (TextUtils.isEmpty(locationCityName)) {
            locationCityName="上海";
        } else {
            // The character 市 is removed so the name can be compared with currentCity.getName().
            locationCityName=locationCityName.replace("市", "");
        }
        if (locationCityName.equals(currentCity.getName())) {
            isInCurrentCity=true;
            myLocation = new LatLng(Double.valueOf(locationSharedPreference.latitude()), Double.valueOf(locationSharedPreference.longitude()));
        }else{
            isInCurrentCity=false;
            Log.i("经纬度","经度"+currentCity.getLongitude()+"纬度"+currentCity.getLatitude());
            if(currentCity.getLatitude()!=null&&currentCity.getLongitude()!=null){
                myLocation = new LatLng(Double.valueOf(currentCity.getLatitude()), Double.valueOf(currentCity.getLongitude()));
            }else{
                myLocation = new LatLng(Double.valueOf("34.50000"), Double.valueOf("121.43333"));
            }
        }
        // currentZoom is still its initial 10 at this point, so the camera starts at that zoom.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(myLocation, currentZoom);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        mBaiduMap.clear();
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mPoiSearch = PoiSearch.newInstance();
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        mSearch.setOnGetGeoCodeResultListener(this);
        // The fix is requested in bd09ll coordinates, which is the Baidu map's own system. GPS is
        // enabled and a scan span of 1000 ms is set, so updates repeat until MyLocationListener
        // stops the client.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        mLocClient.requestLocation();
        removeZoom();
    }

    private void removeZoom() {
        // Hides the first ZoomControls child the MapView added, so the built-in zoom buttons do
        // not show.
        int childCount = mMapView.getChildCount();
        View zoom = null;
        for (int i = 0; i < childCount; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        zoom.setVisibility(View.GONE);
    }

    private void reverseToAllMap() {
        // Restores the plain title and redraws the cached non-search markers.
        getSupportActionBar().setTitle(R.string.map_house);
        drawMapsOverlay(currentMapOverlayEntities, false);
    }

    private void drawMapsOverlay(List<MapOverlayEntity> mapOverlayEntities, boolean isFromSearch) {

        // Clearing removes every overlay, including the own-position marker and any highlight, so
        // the own-position marker is added again right after.
        mBaiduMap.clear();
        addMyLocation();
        if (mapOverlayEntities != null && mapOverlayEntities.size() > 0) {

            int pointSize = mapOverlayEntities.size();
            for (int i = 0; i < pointSize; i++) {
                Bundle extraBundle;
                extraBundle = new Bundle();
                MapOverlayEntity mapOverlayEntity = mapOverlayEntities.get(i);
                extraBundle.putSerializable("extra", mapOverlayEntity);
                // Non-community levels use the plain marker drawable. At community level, an
                // inflated layout showing the title and listing count is rendered to a bitmap
                // instead.
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker);
                switch (currentType) {
                    case "community": {
                        View view = LayoutInflater.from(MapHouseActivity.this).inflate(R.layout.map_green_community_layout, null);
                        ((TextView) view.findViewById(R.id.title)).setText(mapOverlayEntity.getTitle() + " " + mapOverlayEntity.getErp_house_count());
                        bitmap = BitmapDescriptorFactory.fromBitmap(MapUtil.getViewBitmap(view));
                        break;
                    }
                    default:
                        break;
                }
                // 搜索结果在小区级别时只显示选中的小区
                if (!currentType.equals("community") ||
                        (!isFromSearch)
                        || ((isFromSearch)
                        && mapOverlayEntity.getLongitude().equals(searchSelectedCommunity.getLongitude())
                        && mapOverlayEntity.getLatitude().equals(searchSelectedCommunity.getLatitude())))
                {
                    LatLng point = new LatLng(Double.parseDouble(mapOverlayEntity.getLatitude()), Double.parseDouble(mapOverlayEntity.getLongitude()));
                    OverlayOptions option = new MarkerOptions()
                            .position(point)
                            .icon(bitmap)
                            .title(mapOverlayEntity.getTitle())
                            .extraInfo(extraBundle);
                    mBaiduMap.addOverlay(option);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // The Baidu MapView has to receive the activity's pause, resume and destroy calls.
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
        // 退出时销毁定位
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        mSearch.destroy();
        mPoiSearch.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Failed or empty geocode results are ignored. On success, the map jumps without animation
        // to the geocoded point, and any exception from that move is swallowed.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

        } else {
            try {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory
                        .newLatLng(result.getLocation()));
            } catch (Exception i) {

            }
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MapHouseActivity.this, "抱歉，未能找到结果",
                    Toast.LENGTH_LONG).show();
        } else {
            result.getPoiList();
            ReverseGeoCodeResult.AddressComponent ac = result.getAddressDetail();
            // After a successful reverse geocode, the district is geocoded within its city, so
            // onGetGeoCodeResult ends up recentring on that district.
            mSearch.geocode(new GeoCodeOption().city(ac.city).address(ac.district));
        }
    }

    public void getMapSearchHouseListCallBack() {
    }

    @OnClick(R.id.nearby)
    public void nearbyClick() {
        // Until the first fix is handled (isLocateSuccess), only a waiting tip is shown.
        if (!isLocateSuccess) {
            TipTool.onCreateToastDialog(this, "正在定位...");
        } else {
            if (isInCurrentCity) {
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLngZoom(myLocation, currentZoom);
                mBaiduMap.animateMapStatus(u);
                // When inside the selected city, the view recentres on the user's position and
                // reloads at the current level and radius. Otherwise a dialog offers to return to
                // the main activity, and this one finishes.
                mControl.getCommunityMap(currentType, myLocation, currentDistance, false, false);

            } else {
                TipDialog.onWarningDialog(this, "您选择的城市是" + currentCity.getName() + "，当前定位在" + locationCityName + "，是否去首页切换回" + locationCityName + "？", "提示", "好的", new TipDialog.SureListener() {
                    @Override
                    public void onClick(View v) {
                        NavigateManager.gotoMainActivity(MapHouseActivity.this,-1);
                        finish();
                    }
                });
            }
        }
    }

    @OnClick(R.id.choose_district)
    public void chooseDistrict() {
        // The picker is created once and reused. A selection comes back through
        // clickDistrictAndBiz.
        if (areaSelectView == null) {
            areaSelectView = new AreaSelectView(this, this);
        }

        areaSelectView.show();
    }

    /**
     * Handles only the first usable fix, because isLocateSuccess is set true before the handler
     * returns. Both branches centre on myLocation from initMap, not on the fix's own coordinates,
     * and both request community-level markers within "9990m".
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null || isLocateSuccess == true)return;
            // Seeds the pan anchor, so the first camera settle measures movement from myLocation.
            currentTarget = myLocation;
            previousTarget = myLocation;
            // A fix whose city name contains the selected city's name keeps the current zoom and
            // adds the own-position marker. Any other fix zooms the first camera move to 21 and
            // adds no marker here.
            if (location.getCity() != null && location.getCity().contains(currentCity.getName())) {
                if (isFirstLoc) {
                    isFirstLoc = false;
                    MapStatusUpdate u = MapStatusUpdateFactory
                            .newLatLngZoom(myLocation, currentZoom);
                    mBaiduMap.animateMapStatus(u);
                    mBaiduMap.clear();
                }
                addMyLocation();
                // Both branches stop the location updates once the first fix is handled.
                mLocClient.stop();
                LatLng leftTop = mBaiduMap.getProjection().
                        fromScreenLocation(new Point(0, 0));
                currentDistanceDouble = DistanceUtil.getDistance(leftTop, currentTarget);
                // Unlike camera settles, this radius is the raw half-diagonal without the 1.5
                // factor.
                currentDistance = DistanceUtil.getDistance(leftTop, currentTarget) + "m";
                mControl.getCommunityMap("community", myLocation, "9990m", false, false);
                isLocateSuccess = true;
            } else {

                if (isFirstLoc) {
                    isFirstLoc = false;
                    MapStatusUpdate u = MapStatusUpdateFactory
                            .newLatLngZoom(myLocation, 21f);
                    mBaiduMap.animateMapStatus(u);
                    mBaiduMap.clear();
                }
                LatLng leftTop = mBaiduMap.getProjection().
                        fromScreenLocation(new Point(0, 0));
                currentDistanceDouble = DistanceUtil.getDistance(leftTop, currentTarget);
                currentDistance = DistanceUtil.getDistance(leftTop, currentTarget) + "m";
                mControl.getCommunityMap("community",myLocation,"9990m",false,false);
                isLocateSuccess = true;
                mLocClient.stop();

            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    public void addMyLocation() {
        // The own-position marker is drawn only when the stored location city matches the selected
        // city.
        if (isInCurrentCity) {
            OverlayOptions option = new MarkerOptions()
                    .position(myLocation)
                    .icon(myLocationBitmap);
            mBaiduMap.addOverlay(option);
        }
    }

    public void getCommunityMapCallBack() {
        // Reads the request result from mModel by slot: 1 is the overlay list, 2 is whether to
        // move the camera, 3 is the LatLng to move to, and 4 is whether the result came from
        // search.
        boolean isFromSearch=(boolean)mModel.get(4);
        List<MapOverlayEntity> mapOverlayEntities=mModel.getList(1);
        if(!isFromSearch){
            currentMapOverlayEntities=mapOverlayEntities;
        }
        drawMapsOverlay(mapOverlayEntities, isFromSearch);
        boolean needLocated=(boolean)mModel.get(2);
        if(needLocated){
            LatLng movePosition=(LatLng)mModel.get(3);
            moveToPosition(movePosition);
        }
        // drawMapsOverlay cleared every overlay, so an existing selection is drawn again on top of
        // the fresh markers.
        if(clickedPoint!=null){
            updateOverlay(currentMapOverlay,newMapOverlay);
        }

    }

    private void moveToPosition(LatLng position){
        // Uses currentZoom, so callers that change the level set currentZoom first if the new zoom
        // should apply.
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(position, currentZoom);
        mBaiduMap.animateMapStatus(u);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The result carries district and business-area names for the title, plus zoom,
            // distance and a centre. The centre falls back to fixed coordinates when the extras
            // are missing. The level type comes from the "zoomType" float through
            // MapUtil.getTypeFromZoom.
            case 300:
                if(resultCode==RESULT_OK&&data!=null){
                    String title = getString(R.string.map_house);
                    disString = data.getStringExtra("district");
                    bizString = data.getStringExtra("biz");
                    if (!IsNullOrEmpty.isEmpty(disString)) {
                        title = title + "-" + disString;
                    }
                    if (!IsNullOrEmpty.isEmpty(bizString)) {
                        title = title + "-" + bizString;
                    }
                    getSupportActionBar().setTitle(title);
                    currentType=MapUtil.getTypeFromZoom(data.getFloatExtra("zoomType",10));
                    currentZoom=data.getFloatExtra("zoom",10);
                    currentDistance=data.getStringExtra("distance");
                    mControl.getCommunityMap(currentType,new LatLng(data.getDoubleExtra("latitude",31.249162),data.getDoubleExtra("longitude",121.487899)),currentDistance,true,false);
                }
                break;
            case 401:
                if (resultCode == RESULT_OK && data != null) {
                    String search_community = data.getStringExtra("community_name");
                    String community_id = data.getStringExtra("community_id");
                    // Both coordinate extras are parsed before community_id is checked. A result
                    // without a community id then does nothing further.
                    LatLng searchLanLon = new LatLng(Double.parseDouble(data.getStringExtra("search_lat")), Double.parseDouble(data.getStringExtra("search_lon")));
                    if (community_id == null) {
                    } else {
                        // An average price of "-1" makes launchList show the name and count
                        // without a price.
                        launchList(searchLanLon, community_id, search_community, data.getStringExtra("community_count"), "-1");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void clickDistrictAndBiz(District district, BizArea bizArea) {
        String title = getString(R.string.map_house);
        // A name equal to the R.string.buxian text counts as no selection and leaves that part out
        // of the title, giving forms such as title-district or title-district-biz.
        if (district != null && !IsNullOrEmpty.isEmpty(district.getDistrict()) && !getString(R.string.buxian).equals(district.getDistrict())) {
            disString = district.getDistrict();
        } else {
            disString = "";
        }
        if (bizArea != null && !IsNullOrEmpty.isEmpty(bizArea.getBiz_area()) && !getString(R.string.buxian).equals(bizArea.getBiz_area())) {
            bizString = bizArea.getBiz_area();
        } else {
            bizString = "";
        }
        if (!IsNullOrEmpty.isEmpty(disString)) {
            title = title + "-" + disString;
        }
        if (!IsNullOrEmpty.isEmpty(bizString)) {
            title = title + "-" + bizString;
        }
        getSupportActionBar().setTitle(title);
        double longitude=116.403875,latitude=39.915168;
        // With no business area, the view reloads around the district's coordinates at zoom 14
        // with a "79990m" radius. With a business area, it uses that area's coordinates when both
        // are present (otherwise the fixed initial pair), zoom 17 and "19990m".
        if(bizArea==null){
            longitude=Double.parseDouble(district.getLongitude());
            latitude=Double.parseDouble(district.getLatitude());
            currentType=MapUtil.getTypeFromZoom(17f);
            currentZoom=14f;
            currentDistance="79990m";
        }else{
            if(bizArea.getLongitude()!=null&&bizArea.getLatitude()!=null)
            {
                longitude=Double.parseDouble(bizArea.getLongitude());
                latitude=Double.parseDouble(bizArea.getLatitude());
            }
            currentType=MapUtil.getTypeFromZoom(21f);
            currentZoom=17f;
            currentDistance="19990m";
        }
        mControl.getCommunityMap(currentType, new LatLng(latitude, longitude),currentDistance, true, false);
    }

    @OnClick(R.id.back)
    public void back() {
        // Location updates are stopped before finishing. RESULT_OK is returned, and the slide
        // animation replaces the default transition.
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @OnClick(R.id.change_list)
    public void changeList() {
        // 退出时销毁定位
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @OnClick(R.id.search)
    public void mapSearch() {
        NavigateManager.MapView.gotoMapFilterSearchActivity(this, EFilterList.TYPE_HOUSE_MAP);
    }

    @OnClick(R.id.cover)
    public void clickCover(){
    }

    @Override
    public void onBackPressed() {
        // When the community panel is open, the first back press only closes it and recentres on
        // the selected community; a second press leaves the activity.
        if (mCommunityList.getVisibility()==View.VISIBLE){
            YoYo.with(Techniques.SlideOutDown)
                    .duration(500)
                    .playOn(mCommunityList);
            mCommunityList.setVisibility(View.GONE);
            moveToPosition(clickedPoint);
        }else{
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
    }

    private void moveToScreenPosition(LatLng position){
        // Centres the camera on a point lying (y/2 − DisplayUtil.dip2px(this,120)) pixels below
        // the community, so the community sits that far above the centre. For example, with y 1920
        // and a dip2px result of 360, the offset is 600: a community at screen y 500 gives a
        // centre at y 1100.
        Point p=mBaiduMap.getProjection().toScreenLocation(position);
        LatLng movePosition=mBaiduMap.getProjection().fromScreenLocation(new Point(p.x,p.y+y/2-DisplayUtil.dip2px(this,120)));
        moveToPosition(movePosition);
    }

    private void addContent(){
        // Each call replaces the container's fragment with a new CommunityErpHouseFragment for
        // clickedCommunity, with its filter hidden. commitAllowingStateLoss lets this commit run
        // even after the activity's state has been saved.
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        BaseSearchFragment<FilterControl, ErpHouseListEntity, HouseListAdapter> mFragment=new CommunityErpHouseFragment();
        mFragment.setIsShowFilter(false);
        Bundle data=new Bundle();
        data.putSerializable("filterListType",EFilterList.TYPE_HOUSE_COMMUNITY_ERP);
        data.putSerializable("houseType",EFilterList.TYPE_HOUSE_ERP);
        data.putString("community_id",clickedCommunity.getCommunity_id());
        mFragment.setArguments(data);
        fragmentTransaction.replace(R.id.fl_container,mFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void launchList(LatLng position,String community_id,String community_name,String count,String average_price){

        // Builds the entity for the newly selected community, which updateOverlay draws red while
        // turning the previous selection back to green.
        newMapOverlay=new MapOverlayEntity();
        newMapOverlay.setAverage_price(average_price);
        newMapOverlay.setCommunity(community_name);
        newMapOverlay.setCommunity_id(community_id);
        newMapOverlay.setLatitude(position.latitude + "");
        newMapOverlay.setLongitude(position.longitude + "");
        newMapOverlay.setTitle(community_name);
        newMapOverlay.setErp_house_count(count);
        updateOverlay(currentMapOverlay, newMapOverlay);
        // clickedPoint is set after updateOverlay, and it is what later callbacks and back presses
        // recentre on.
        clickedPoint=position;
        clickedCommunity=new Community();
        clickedCommunity.setCommunity_id(community_id);
        moveToScreenPosition(clickedPoint);
        // An empty or zero count shows only the name. A price of "-1" or "0" adds the count alone;
        // any other price adds both the count and the formatted average price.
        if (IsNullOrEmpty.isEmptyZero(count)) {
            mCommunityName.setText(community_name);
        } else if ("-1".equals(average_price)||"0".equals(average_price)){
            mCommunityName.setText(community_name + " (" + count + "套)");
        }else {
            mCommunityName.setText(community_name + " (" + count + "套) 均价" + getString(R.string.price_yuan_unit, average_price));
        }
        // The panel slides in only when it is hidden and the count is above zero.
        if(mCommunityList.getVisibility()!=View.VISIBLE&&!IsNullOrEmpty.isEmptyZero(newMapOverlay.getErp_house_count())&&Integer.parseInt(newMapOverlay.getErp_house_count())>0){
            mCommunityList.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInUp)
                    .duration(500)
                    .playOn(mCommunityList);
        }
        // The listing fragment is loaded even when the panel stays hidden because the count is
        // zero.
        addContent();
    }

    /**
     * Adds overlays without removing any. The previous selection is drawn again with the green
     * layout, then the new one on top with the red layout. Both keep their entity under "extra",
     * so tapping either one reaches launchList again.
     */
    private void updateOverlay(MapOverlayEntity preMapOverlay,MapOverlayEntity newMapOverlay){
        Bundle extraBundle;
        BitmapDescriptor bitmap;

        if(preMapOverlay!=null){
            extraBundle = new Bundle();
            extraBundle.putSerializable("extra", preMapOverlay);
            View preView = LayoutInflater.from(MapHouseActivity.this).inflate(R.layout.map_green_community_layout, null);
            ((TextView) preView.findViewById(R.id.title)).setText(preMapOverlay.getTitle() + " " + preMapOverlay.getErp_house_count());
            bitmap = BitmapDescriptorFactory.fromBitmap(MapUtil.getViewBitmap(preView));
            LatLng point = new LatLng(Double.parseDouble(preMapOverlay.getLatitude()), Double.parseDouble(preMapOverlay.getLongitude()));
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap)
                    .title(preMapOverlay.getTitle())
                    .extraInfo(extraBundle);
            mBaiduMap.addOverlay(option);
        }

        Bundle newExtraBundle;
        newExtraBundle = new Bundle();
        newExtraBundle.putSerializable("extra", newMapOverlay);
        View newView = LayoutInflater.from(MapHouseActivity.this).inflate(R.layout.map_red_layout, null);
        ((TextView) newView.findViewById(R.id.title)).setText(newMapOverlay.getTitle() + " " + newMapOverlay.getErp_house_count());
        bitmap = BitmapDescriptorFactory.fromBitmap(MapUtil.getViewBitmap(newView));
        LatLng point = new LatLng(Double.parseDouble(newMapOverlay.getLatitude()), Double.parseDouble(newMapOverlay.getLongitude()));
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .title(newMapOverlay.getTitle())
                .extraInfo(newExtraBundle);
        mBaiduMap.addOverlay(option);
        // Remembers the red marker so the next selection can draw it back in green.
        currentMapOverlay=newMapOverlay;
    }
}
