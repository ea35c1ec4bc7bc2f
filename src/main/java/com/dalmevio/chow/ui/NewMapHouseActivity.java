/*
 * Shows a Baidu map of houses for sale or rent around the user's or the selected city's location,
 * draws count markers for the visible area, and opens a house list for a tapped community.
 * onCreate wires the views; initView then installs the map listeners, initMap centers the camera
 * and starts location, and fillData starts the filter-config and district loads. Results come back
 * through the public CallBack and Success methods, which read mModel. Each time the camera
 * settles, the status-change listener compares the zoom and distance with values kept in shared
 * fields, and when the view changed enough it asks mControl.getMapHouse for the screen's bounding
 * box; getMapHouseCallBack then redraws the markers in the style chosen by currentType. Filter
 * selections accumulate in mFilter and are sent through executeSearch.
 */
package com.dalmevio.chow.ui;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.baidu.mapapi.map.UiSettings;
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
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.ErpHouseListEntity;
import com.dalmevio.chow.entity.NewMapOverlay;
import com.dalmevio.chow.entity.NewMapOverlayEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.module.NewRadioButtonManager;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;
import com.dalmevio.chow.ui.adapter.MapHouseListAdapter;
import com.dalmevio.chow.ui.callback.OnFilterViewClickCallBack;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.MapUtil;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.views.MyListView;
import com.dalmevio.chow.views.filter.TabFilterView;
import com.dalmevio.chow.views.filter.list.AbsDropFilter;
import com.dalmevio.chow.views.filter.list.AreaDropFilterView;
import com.dalmevio.chow.widget.TwoLevelLinear;

import java.util.List;
import java.util.Map;

/**
 * Serves as the filter-view callback handed to NewRadioButtonManager and as the geocode listener
 * for mSearch. mControl and mModel are inherited from BaseActivity.
 */
public class NewMapHouseActivity extends BaseActivity<FilterControl> implements OnFilterViewClickCallBack, OnGetGeoCoderResultListener {

    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.radio_0)
    RadioButton radio0;
    @InjectView(R.id.radio_1)
    RadioButton radio1;
    @InjectView(R.id.rg_title)
    RadioGroup rgTitle;
    @InjectView(R.id.bmapView)
    MapView mMapView;
    @InjectView(R.id.layout_newmaphouse)
    FrameLayout layoutNewmaphouse;
    @InjectView(R.id.community_name)
    TextView mCommunityName;
    @InjectView(R.id.community_price)
    TextView communityPrice;
    @InjectView(R.id.fl_container)
    FrameLayout flContainer;
    @InjectView(R.id.community_list)
    LinearLayout mCommunityList;
    @InjectView(R.id.search)
    ImageView search;
    @InjectView(R.id.nearby)
    ImageView nearby;
    @InjectView(R.id.lv_house)
    MyListView lvHouse;
    @InjectView(R.id.pull_refresh_list)
    ListView pullRefreshList;
    @InjectView(R.id.fl_list_containernew)
    FrameLayout flListContainer;
    @InjectView(R.id.filter_layoutmap)
    LinearLayout filterLayoutMap;
    @InjectView(R.id.ll_listcontainer)
    LinearLayout llListcontainer;
    /**
     * Rows of the open community's house list. lvHouse item clicks index straight into it, so it
     * must stay the same list that mAdapter was built from.
     */
    List<ErpHouseListEntity> entityList;
    /**
     * Either "sale" or "rent", set by the title radio group and sent with every marker and list
     * request.
     */
    private String type = "sale";
    /**
     * Position of the community whose list was opened last. While it is non-null, each marker
     * reload redraws that community highlighted.
     */
    private LatLng clickedPoint;
    private Community clickedCommunity;
    /**
     * Camera target and zoom recorded when the map last settled. stopZoom starts at 14 in initView
     * and decides which marker-click branch runs.
     */
    LatLng stopPoint;
    float stopZoom;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    public MyLocationListener myListener = new MyLocationListener();
    private boolean isFirstLoc = true;
    private NewMapOverlayEntity entity;
    private NewMapOverlay newMapOverlay;
    private City currentCity;
    LatLng currentTarget;
    /**
     * Zoom at which markers were last evaluated. The settle listener compares it with stopZoom to
     * tell a pan (equal within 0.01) from a zoom in or a zoom out.
     */
    float currentZoom = 10;
    /**
     * Marker tier ("region", "community" or "district") from MapUtil.getTypeFromZoom.
     * drawMapsOverlay picks the marker layout by it.
     */
    String currentType = "region";
    /**
     * Distance in metres from the screen's top-left corner to the map center. currentDistance
     * holds 1.5 times that as text, for example "3000.0m" for 2000.
     */
    String currentDistance = "19990m";
    double currentDistanceDouble = 19990;
    double movedDistance = 0;
    double previousDistanceDouble = 0;
    /**
     * Center at the last pan-triggered reload, first set to myLocation by the location listener.
     * Pans are measured from here, so several small moves add up until one reload happens.
     */
    LatLng previousTarget;
    /**
     * Display height in pixels, used by moveToScreenPosition to offset the camera.
     */
    private int y;
    /**
     * When false, the next settle skips the reload logic and sets the flag back to true. Marker
     * clicks clear it so that the camera move they cause does not start a second request.
     */
    boolean isNeedCalculateNewZoom = true;
    private boolean isInCurrentCity = false;
    /**
     * Set once the first location fix has been handled. Later fixes are ignored, and nearbyClick
     * uses this flag to choose between locating and centering.
     */
    private boolean isLocateSuccess = false;
    private String locationCityName;
    /**
     * Center for the user's marker and for centering. It is assigned only in initMap.
     */
    private LatLng myLocation;
    /**
     * Community currently drawn with the red marker. updateOverlay redraws it in the normal style
     * when another community is chosen.
     */
    private NewMapOverlay currentMapOverlay;
    /**
     * Icon for the user's location marker, built once and reused by every addMyLocation call.
     */
    private BitmapDescriptor myLocationBitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker);
    private GeoCoder mSearch = null;
    private PoiSearch mPoiSearch = null;
    private MapHouseListAdapter mAdapter;
    private String bizString;
    private String disString;
    private NewRadioButtonManager mFilterTabManager;
    protected LinearLayout mLlTabFilterContainer;
    protected FrameLayout mFlTabFilterListContainer;
    protected TwoLevelLinear mLvTwoLevelList;
    private FrameLayout mFlContentContainer;
    protected EFilterList mFilterListType;
    /**
     * Selections from the three filter callbacks accumulate here, and executeSearch sends them.
     */
    protected FilterConditionEntity mFilter = new FilterConditionEntity();
    /**
     * Counts executeSearch calls; onDestroy resets it to 0.
     */
    private int executeCount = 0;
    /**
     * Gates district loading in fillData and district filling in the two district callbacks.
     */
    private boolean loadDistrict = true;
    /**
     * Community matched by coordinates when drawMapsOverlay runs with isFromSearch true. It must
     * be set before such a call.
     */
    Community searchSelectedCommunity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any content is added, because a window feature can't be requested
        // afterwards.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmaphouse);
        // Fills the @InjectView fields through the generated injector. Every later step reads
        // those fields.
        ButterKnife.inject(this);
        mFilterListType = EFilterList.TYPE_HOUSE_ERP;
        // currentCity must be set before initMap, which compares it with the stored location city.
        currentCity = SpUtil.getSelectedCity(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Order matters here. initView sets the mBaiduMap that initMap uses, and initFilterView
        // creates mFilterTabManager before the fillData callbacks fill it.
        initView();
        initFilterView();
        initMap();
        fillData();
        // Switching tabs only changes type and the filter list type and re-adds the location
        // marker. Markers for the new type arrive with the next request.
        rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                switch (radioButtonId) {
                    case R.id.radio_0:
                        type = "sale";
                        mFilterListType = EFilterList.TYPE_HOUSE_ERP;
                        addMyLocation();
                        break;
                    case R.id.radio_1:
                        type = "rent";
                        mFilterListType = EFilterList.TYPE_HOUSE_RENT;
                        addMyLocation();
                        break;
                }
            }
        });
        lvHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes entityList directly, which is the list the adapter was
                // built over.
                NavigateManager.gotoSecondHouseDetailActivity(NewMapHouseActivity.this, entityList.get(i).getId(), type);
            }
        });

    }

    /**
     * Starts the filter-config load, an initial search with the still-empty mFilter, and the
     * district load. Their answers arrive through the callbacks below.
     */
    private void fillData() {
        City city = SpUtil.getSelectedCity(this);
        mControl.getFilterConfig(city);
        executeSearch(mFilter);
        if (loadDistrict) {
            mControl.loadDistrict(city);
        }
    }

    /**
     * Both config callbacks read "filterConfigEntity" from mModel and convert it by the current
     * mFilterListType.
     */
    public void getFilterConfigLocalCallBack() {
        FilterConfigEntity filterConfigEntity = (FilterConfigEntity) mModel.get("filterConfigEntity");
        fillFilterViewListData(filterConfigEntity);
    }

    public void getDistrictsFromLocalCallBack() {
        if (loadDistrict) {
            List<District> districts = mModel.getList("districts");
            fillDistrict(districts);
        }
    }

    /**
     * Unlike the local config callback, this one also fills the districts from mModel.
     */
    public void getFilterConfigNetCallBack() {
        FilterConfigEntity mHouseErpFilterConfigEntity = (FilterConfigEntity) mModel.get("filterConfigEntity");
        fillFilterViewListData(mHouseErpFilterConfigEntity);
        if (loadDistrict) {
            List<District> districts = mModel.getList("districts");
            fillDistrict(districts);
        }
    }

    /**
     * Replaces all markers with the fetched set. It clears the map, clears the view overlay where
     * ViewOverlay exists (API 18 and up), redraws by currentType, then redraws the opened
     * community on top if there is one. Clearing also removes the user's marker until
     * addMyLocation runs again.
     */
    public void getMapHouseCallBack() {
        entity = (NewMapOverlayEntity) mModel.get(1);
        mBaiduMap.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mMapView.getOverlay().clear();
        }
        drawMapsOverlay(entity.getData(), false);
        if (clickedPoint != null) {
            updateOverlay(currentMapOverlay, newMapOverlay);
        }
    }

    @OnClick(R.id.nearby)
    public void nearbyClick() {
        // Before the first fix, shows a locating tip, restarts the client and centers on the
        // stored myLocation at currentZoom.
        if (!isLocateSuccess) {
            TipTool.onCreateToastDialog(this, "正在定位...");
            mLocClient.start();
            moveToPosition(myLocation);
        } else {
            if (isInCurrentCity) {
                // Inside the selected city, animates to myLocation and requests markers. The box
                // is read at once, so it reflects the camera as it is before the animation ends.
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(myLocation, currentZoom);
                mBaiduMap.animateMapStatus(u);
                LatLng minLatLng = getMinGeo();
                LatLng maxLatLng = getMaxGeo();
                mControl.getMapHouse(type, minLatLng.longitude + "", minLatLng.latitude + "", maxLatLng.longitude + "", maxLatLng.latitude + "", stopZoom + "", true, false);
            } else {
                // Outside the selected city, offers to go back to the main activity (passing -1)
                // so the user can switch cities.
                TipDialog.onWarningDialog(this, "您选择的城市是" + currentCity.getName() + "，当前定位在"
                                + locationCityName + "，是否去首页切换回"
                                + locationCityName + "？",
                        "提示", "好的", new TipDialog.SureListener() {
                            @Override
                            public void onClick(View view) {
                                NavigateManager.gotoMainActivity(NewMapHouseActivity.this, -1);
                                finish();
                            }
                        });
            }
        }
    }

    /**
     * Projects the display's bottom-left pixel to a coordinate, which gives the south-west corner
     * of the request box. It measures the whole display, not the map view; on a 1080x1920 display
     * it projects pixel (0,1920).
     */
    private LatLng getMinGeo() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Point pt = new Point();
        pt.x = 0;
        pt.y = dm.heightPixels;
        LatLng ll = mMapView.getMap().getProjection().fromScreenLocation(pt);
        return ll;
    }

    /**
     * Like getMinGeo but for the top-right pixel, for example (1080,0), which gives the north-east
     * corner.
     */
    private LatLng getMaxGeo() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Point pt = new Point();
        pt.x = dm.widthPixels;
        pt.y = 0;
        LatLng ll = mMapView.getMap().getProjection().fromScreenLocation(pt);
        return ll;
    }

    @OnClick(R.id.search)
    public void mapSearch() {
        NavigateManager.MapView.gotoMapFilterSearchActivity(this, EFilterList.TYPE_HOUSE_MAP);
    }

    /**
     * Shows the two view stubs, then hands the tab row, the drop-down list container and the main
     * content container to NewRadioButtonManager. hideFilter relies on llListcontainer already
     * being injected.
     */
    private void initFilterView() {
        findViewById(R.id.stub_rg_filter).setVisibility(View.VISIBLE);
        mLlTabFilterContainer = (LinearLayout) findViewById(R.id.rg_filtermap);
        findViewById(R.id.stub_rg_filter_list).setVisibility(View.VISIBLE);
        mFlTabFilterListContainer = (FrameLayout) findViewById(R.id.fl_filter_list_container);
        // 主容器
        mFlContentContainer = (FrameLayout) findViewById(R.id.fl_list_containernew);
        mFlTabFilterListContainer.setBackgroundColor(Color.TRANSPARENT);
        mFilterTabManager = new NewRadioButtonManager(mLlTabFilterContainer, mFlTabFilterListContainer, mFlContentContainer, this);
        mFilterTabManager.initFilterListViewStatus();
        hideFilter();
    }

    /**
     * Installs the map listeners. Must run after injection and before initMap, which uses
     * mBaiduMap. stopZoom starts at 14, the zoom that initMap sets.
     */
    public void initView() {
        stopZoom = 14;
        WindowManager wm = this.getWindowManager();
        y = wm.getDefaultDisplay().getHeight();
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            public void onMapStatusChange(MapStatus mapStatus) {
            }

            // Runs when the camera settles after a pan, a zoom or an animation, and decides
            // whether to reload markers for the screen's box.
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                stopPoint = mapStatus.target;
                stopZoom = mapStatus.zoom;

                // Re-adds the user's marker on every settle, because reloads clear the map.
                addMyLocation();
                if (stopPoint != null) {
                }
                LatLng leftTop = mBaiduMap.getProjection().fromScreenLocation(new Point(0, 0));
                // Half the screen diagonal in metres, measured from the top-left corner to the
                // center.
                currentDistanceDouble = DistanceUtil.getDistance(leftTop, stopPoint);
                currentDistance = currentDistanceDouble * 1.5 + "m";
                if (isNeedCalculateNewZoom) {
                    // Pan case, where the zoom is unchanged within 0.01. It reloads when 1.1 times
                    // the distance moved exceeds the half diagonal. With a 2000 m half diagonal, a
                    // 1900 m move (2090) reloads and a 1500 m move (1650) does not. previousTarget
                    // advances only on reload.
                    if (Math.abs(currentZoom - stopZoom) < 0.01) {
                        movedDistance = DistanceUtil.getDistance(previousTarget, stopPoint);
                        if (movedDistance * 1.1 > currentDistanceDouble) {
                            LatLng minLatLng = getMinGeo();
                            LatLng maxLatLng = getMaxGeo();
                            mControl.getMapHouse(type, minLatLng.longitude + "", minLatLng.latitude + "", maxLatLng.longitude + "", maxLatLng.latitude + "", stopZoom + "", true, false);
                            previousTarget = mapStatus.target;
                        }
                    } else if (currentZoom < stopZoom) {
                        String zoomType = MapUtil.getTypeFromZoom(stopZoom);
                        if (!zoomType.equals(currentType)) {
                            currentType = zoomType;
                            currentZoom = stopZoom;
                            LatLng minLatLng = getMinGeo();
                            LatLng maxLatLng = getMaxGeo();
                            mControl.getMapHouse(type, minLatLng.longitude + "", minLatLng.latitude + "", maxLatLng.longitude + "", maxLatLng.latitude + "", stopZoom + "", true, false);
                        }
                    } else {
                        // Zoom-out case: reloads on a tier change. With the same tier, it reloads
                        // when the half diagonal grew since the last settle, that is, when the
                        // view now covers more ground.
                        String zoomType = MapUtil.getTypeFromZoom(stopZoom);
                        if (!zoomType.equals(currentType)) {
                            currentType = zoomType;
                            currentZoom = stopZoom;
                            LatLng minLatLng = getMinGeo();
                            LatLng maxLatLng = getMaxGeo();
                            mControl.getMapHouse(type, minLatLng.longitude + "", minLatLng.latitude + "", maxLatLng.longitude + "", maxLatLng.latitude + "", stopZoom + "", true, false);
                        } else {
                            if (currentDistanceDouble > previousDistanceDouble) {
                                LatLng minLatLng = getMinGeo();
                                LatLng maxLatLng = getMaxGeo();
                                mControl.getMapHouse(type, minLatLng.longitude + "", minLatLng.latitude + "", maxLatLng.longitude + "", maxLatLng.latitude + "", stopZoom + "", true, false);
                            }
                        }
                    }
                    // Recorded for the next comparison, whichever branch ran.
                    currentZoom = stopZoom;
                } else {
                    // A skipped settle sets the flag back to true and takes the new zoom, so the
                    // next camera move is judged from here.
                    isNeedCalculateNewZoom = !isNeedCalculateNewZoom;
                    currentZoom = mapStatus.zoom;
                }
                currentTarget = mapStatus.target;
                // Stored after the branches, so the zoom-out check on the next settle compares
                // against this one.
                previousDistanceDouble = currentDistanceDouble;
            }
        });
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Any touch on the map closes the soft keyboard.
                KeyBoardUtil.hideKeyboard(NewMapHouseActivity.this);
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map slides the community panel out and recenters on clickedPoint
                // at currentZoom.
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
            /**
             * 地图 Marker 覆盖物点击事件监听函数
             *
             * @param marker 被点击的 marker
             */
            public boolean onMarkerClick(final Marker marker) {
                // Only markers built with an "extra" bundle carry a NewMapOverlay. The user's
                // location marker has none, so it returns false here.
                Bundle bundle = marker.getExtraInfo();
                if (bundle == null) {
                    return false;
                }
                NewMapOverlay entity = (NewMapOverlay) bundle.getSerializable("extra");
                if (entity != null) {
                    // Cleared so that the settle caused by this click's own camera change skips
                    // the reload logic once.
                    isNeedCalculateNewZoom = false;
                    // The branch depends on the zoom of the last settle. At 17 or more it opens
                    // the house list. From 14 up to below 17 it zooms to 17 on the marker in the
                    // community tier. Below 14 it fetches the region tier at zoom 14. For example,
                    // a stopZoom of 15.5 takes the middle branch.
                    if (entity.getName() != null && stopZoom >= 17) {
                        launchList(marker.getPosition(), entity.getId(), entity.getName(), entity.getHouse_count());
                    } else if (entity.getName() != null && stopZoom < 17 && stopZoom >= 14) {
                        currentZoom = 17;
                        moveToPosition(marker.getPosition());
                        currentType = "community";
                        LatLng minLatLng = getMinGeo();
                        LatLng maxLatLng = getMaxGeo();
                        // The request uses the box as it stands when the marker is clicked, and
                        // the zoom of the level it switches to.
                        mControl.getMapHouse(type, minLatLng.longitude + "", minLatLng.latitude + "", maxLatLng.longitude + "", maxLatLng.latitude + "", currentZoom + "", true, false);
                    } else if (entity.getName() != null && stopZoom < 14) {
                        // Sets the zoom value sent with the request and the tier, but does not
                        // move the camera.
                        currentZoom = 14;
                        currentType = "region";
                        LatLng minLatLng = getMinGeo();
                        LatLng maxLatLng = getMaxGeo();
                        mControl.getMapHouse(type, minLatLng.longitude + "", minLatLng.latitude + "", maxLatLng.longitude + "", maxLatLng.latitude + "", currentZoom + "", true, false);
                    }
                }
                // Returns true for every marker that has a bundle, even when the entity in it is
                // null.
                return true;
            }
        });
    }

    /**
     * Chooses the starting center, animates there at zoom 14 and starts location updates. Requires
     * currentCity and mBaiduMap to be set already.
     */
    public void initMap() {
        LocationSharedPreference locationSharedPreference = getSharePrefence(LocationSharedPreference.class);
        locationCityName = locationSharedPreference.city();
        // An empty stored city falls back to a fixed name. Otherwise each occurrence of the suffix
        // character is removed, so the name can equal City.getName().
        if (TextUtils.isEmpty(locationCityName)) {
            locationCityName = "上海";
        } else {
            locationCityName = locationCityName.replace("市", "");
        }
        // Inside the selected city, the stored coordinates become the center. Otherwise the city's
        // own coordinates are used, or the EALLParameters defaults when either of them is null.
        if (locationCityName.equals(currentCity.getName())) {
            isInCurrentCity = true;
            myLocation = new LatLng(Double.valueOf(locationSharedPreference.latitude()), Double.valueOf(locationSharedPreference.longitude()));
        } else {
            isInCurrentCity = false;
            if (currentCity.getLatitude() == null || currentCity.getLongitude() == null) {
                myLocation = new LatLng(Double.valueOf(EALLParameters.Latitude), Double.valueOf(EALLParameters.Longitude));
            } else {
                myLocation = new LatLng(Double.valueOf(currentCity.getLatitude()), Double.valueOf(currentCity.getLongitude()));
            }
        }
        currentZoom = 14;
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(myLocation, currentZoom);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        mBaiduMap.clear();
        UiSettings mSettings = mBaiduMap.getUiSettings();
        // With rotation off, the bottom-left and top-right screen corners stay the south-west and
        // north-east corners that getMinGeo and getMaxGeo rely on.
        mSettings.setRotateGesturesEnabled(false);
        mSearch = GeoCoder.newInstance();
        mPoiSearch = PoiSearch.newInstance();
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        // Geocode results come back to this activity's onGetGeoCodeResult and
        // onGetReverseGeoCodeResult.
        mSearch.setOnGetGeoCodeResultListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);    //打开gps
        option.setCoorType("bd09ll");  //设置坐标类型
        // Asks for a fix every 1000 ms in bd09ll coordinates, the Baidu map's own system. The
        // listener stops the client after the first fix it handles.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        mLocClient.requestLocation();
        removeZoom();
        addMyLocation();
        // Ends on myLocation at zoom 14.
        moveToPosition(myLocation);
    }

    /**
     * Opens a community. It builds the community's overlay record, draws it red through
     * updateOverlay, stores it as clickedPoint and clickedCommunity, and scrolls it toward the
     * top. It then sets the title and requests the house list, which getCommunityMapHouseSuccess
     * later fills.
     */
    private void launchList(LatLng position, String community_id, String community_name, String count) {
        newMapOverlay = new NewMapOverlay();
        newMapOverlay.setId(community_id);
        newMapOverlay.setLatitude(position.latitude + "");
        newMapOverlay.setLongitude(position.longitude + "");
        newMapOverlay.setName(community_name);
        newMapOverlay.setHouse_count(count);
        updateOverlay(currentMapOverlay,newMapOverlay);
        clickedPoint = position;
        clickedCommunity = new Community();
        clickedCommunity.setCommunity_id(community_id);
        moveToScreenPosition(clickedPoint);
        // isEmptyZero decides whether the count is shown. Name "A" with count "12" gives "A
        // (12套)"; an empty or zero count shows the name alone.
        if (IsNullOrEmpty.isEmptyZero(count)) {
            mCommunityName.setText(community_name);
        } else {
            mCommunityName.setText(community_name + " (" + count + "套)");
        }
        // The panel slides in only if it is hidden and the count is non-empty and above 0. An
        // already open panel just gets the new title and list.
        if (mCommunityList.getVisibility() != View.VISIBLE) {
            if (!IsNullOrEmpty.isEmptyZero(newMapOverlay.getHouse_count()) && Integer.parseInt(newMapOverlay.getHouse_count()) > 0) {
                mCommunityList.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInUp)
                        .duration(500)
                        .playOn(mCommunityList);
            }
        }
        // The request is asynchronous, so entityList changes only when getCommunityMapHouseSuccess
        // runs.
        mControl.getCommunityMapHouseList("74", newMapOverlay.getId(), type);
    }

    /**
     * Builds a fresh adapter over the list stored at key 1 of mModel. entityList and the adapter
     * share that list, which the item click handler relies on.
     */
    public void getCommunityMapHouseSuccess() {
        entityList = mModel.getList(new ModelMap.GInteger(1));
        mAdapter = new MapHouseListAdapter(this,entityList,true);
        lvHouse.setAdapter(mAdapter);
    }

    /**
     * Recenters so the point ends up near the top: the new center is the point moved down by half
     * the display height minus 120 dp. With y = 1920 and 120 dp = 360 px, the center moves 600 px
     * below the point. If the map is centered on screen, the point then sits 960 - 600 = 360 px
     * from the top.
     */
    private void moveToScreenPosition(LatLng position) {
        Point p = mBaiduMap.getProjection().toScreenLocation(position);
        LatLng movePosition = mBaiduMap.getProjection().fromScreenLocation(new Point(p.x, p.y + y / 2 - DisplayUtil.dip2px(this, 120)));
        moveToPosition(movePosition);
    }

    /**
     * Clears the map and adds one marker per entry, with the icon rendered from a layout chosen by
     * currentType. Region and district get a bubble with the name and count, community gets a
     * single line with the name and count, and any other tier gets the plain marker drawable. A
     * null or empty list leaves the map empty.
     */
    private void drawMapsOverlay(List<NewMapOverlay> mapOverlayEntities, boolean isFromSearch) {
        mBaiduMap.clear();
        if (mapOverlayEntities != null && mapOverlayEntities.size() > 0) {
            int pointSize = mapOverlayEntities.size();
            for (int i = 0; i < pointSize; i++) {
                Bundle extraBundle = new Bundle();
                final NewMapOverlay mapOverlayEntity = mapOverlayEntities.get(i);
                extraBundle.putSerializable("extra", mapOverlayEntity);
                BitmapDescriptor bitmap;
                switch (currentType) {
                    case "region":
                        View regionListview = LayoutInflater.from(this).inflate(R.layout.map_green_layout, null);
                        ((TextView) regionListview.findViewById(R.id.title)).setText(mapOverlayEntity.getName());
                        ((TextView) regionListview.findViewById(R.id.number)).setText(mapOverlayEntity.getHouse_count() + "");
                        bitmap = BitmapDescriptorFactory.fromBitmap(MapUtil.getViewBitmap(regionListview));
                        break;
                    case "community":
                        View subwayListview = LayoutInflater.from(this).inflate(R.layout.map_green_community_layout, null);
                        ((TextView) subwayListview.findViewById(R.id.title)).setText(mapOverlayEntity.getName()+" "+ mapOverlayEntity.getHouse_count());
                        bitmap = BitmapDescriptorFactory.fromBitmap(MapUtil.getViewBitmap(subwayListview));
                        break;
                    case "district":
                        View disListview = LayoutInflater.from(this).inflate(R.layout.map_green_layout, null);
                        ((TextView) disListview.findViewById(R.id.title)).setText(mapOverlayEntity.getName());
                        ((TextView) disListview.findViewById(R.id.number)).setText(mapOverlayEntity.getHouse_count() + "");
                        bitmap = BitmapDescriptorFactory.fromBitmap(MapUtil.getViewBitmap(disListview));
                        break;
                    default:
                        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker);
                        break;
                }
                // In the community tier with isFromSearch, only entries whose latitude and
                // longitude strings equal searchSelectedCommunity's are drawn. The match is on
                // text, so "31.2" and "31.20" differ.
                if (currentType.equals("community")) {
                    if (isFromSearch) {
                        if (mapOverlayEntity.getLongitude().equals(searchSelectedCommunity.getLongitude()) && mapOverlayEntity.getLatitude().equals(searchSelectedCommunity.getLatitude())) {
                            LatLng point = new LatLng(Double.parseDouble(mapOverlayEntity.getLatitude()), Double.parseDouble(mapOverlayEntity.getLongitude()));
                            OverlayOptions option = new MarkerOptions()
                                    .position(point)
                                    .icon(bitmap)
                                    .title(mapOverlayEntity.getName())
                                    .extraInfo(extraBundle);
                            mBaiduMap.addOverlay(option);
                        }
                    } else {
                        LatLng point = new LatLng(Double.parseDouble(mapOverlayEntity.getLatitude()), Double.parseDouble(mapOverlayEntity.getLongitude()));
                        OverlayOptions option = new MarkerOptions()
                                .position(point)
                                .icon(bitmap)
                                .title(mapOverlayEntity.getName())
                                .extraInfo(extraBundle);
                        mBaiduMap.addOverlay(option);
                    }
                } else {
                    // Coordinates are parsed from strings; Double.parseDouble throws on a null or
                    // non-numeric value.
                    LatLng point = new LatLng(Double.parseDouble(mapOverlayEntity.getLatitude()), Double.parseDouble(mapOverlayEntity.getLongitude()));
                    OverlayOptions option = new MarkerOptions()
                            .position(point)
                            .icon(bitmap)
                            .title(mapOverlayEntity.getName())
                            .extraInfo(extraBundle);
                    mBaiduMap.addOverlay(option);
                }
            }
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Handles only the first non-null fix; every later call returns at the isLocateSuccess
         * check.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            if (!isLocateSuccess) {// 只处理第一次成功的定位
                // The first fix sets both reference centers to myLocation, so the first pan check
                // measures from there.
                currentTarget = myLocation;
                previousTarget = myLocation;
                // contains lets a located city name that still carries a suffix match the selected
                // city's bare name.
                if (location.getCity() != null && location.getCity().contains(currentCity.getName())) {
                    if (isFirstLoc) {
                        isFirstLoc = false;
                        // Centers once on myLocation at currentZoom and clears the map. Only the
                        // fix's city is read, not its coordinates.
                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(myLocation, currentZoom);
                        mBaiduMap.animateMapStatus(u);
                        mBaiduMap.clear();
                    }
                    addMyLocation();
                    // Both branches stop the client once the first fix is handled.
                    mLocClient.stop();
                    LatLng minLatLng = getMinGeo();
                    LatLng maxLatLng = getMaxGeo();
                    mControl.getMapHouse(type, minLatLng.longitude + "", minLatLng.latitude + "", maxLatLng.longitude + "", maxLatLng.latitude + "", stopZoom + "", true, false);
                    isLocateSuccess = true;
                } else {
                    if (isFirstLoc) {
                        isFirstLoc = false;
                        // Outside the city, the first fix animates to myLocation at zoom 21.
                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(myLocation, 21);
                        mBaiduMap.animateMapStatus(u);
                    }
                    LatLng minLatLng = getMinGeo();
                    LatLng maxLatLng = getMaxGeo();
                    mControl.getMapHouse(type, minLatLng.longitude + "", minLatLng.latitude + "", maxLatLng.longitude + "", maxLatLng.latitude + "", stopZoom + "", true, false);
                    // isLocateSuccess is set in this branch too, so nearbyClick then branches on
                    // isInCurrentCity, which stays as initMap set it.
                    isLocateSuccess = true;
                    mLocClient.stop();
                }
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Adds markers on top of the existing ones and removes none. The previous selection, if any,
     * is drawn in the community layout so it looks unselected again, then the new one in the red
     * layout. Both carry their overlay in "extra", so they stay clickable like the other markers.
     */
    private void updateOverlay(NewMapOverlay preMapOverlay, NewMapOverlay newMapOverlay) {
        Bundle extraBundle;
        BitmapDescriptor bitmap;
        if (preMapOverlay != null) {
            extraBundle = new Bundle();
            extraBundle.putSerializable("extra", preMapOverlay);
            View preView = LayoutInflater.from(this).inflate(R.layout.map_green_community_layout, null);
            ((TextView) preView.findViewById(R.id.title)).setText(preMapOverlay.getName()+" "+ preMapOverlay.getHouse_count());
            bitmap = BitmapDescriptorFactory.fromBitmap(MapUtil.getViewBitmap(preView));
            LatLng point = new LatLng(Double.parseDouble(preMapOverlay.getLatitude()), Double.parseDouble(preMapOverlay.getLongitude()));
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap)
                    .title(preMapOverlay.getName())
                    .extraInfo(extraBundle);
            mBaiduMap.addOverlay(option);
        }
        extraBundle = new Bundle();
        extraBundle.putSerializable("extra", newMapOverlay);
        View newView = LayoutInflater.from(this).inflate(R.layout.map_red_layout, null);
        ((TextView) newView.findViewById(R.id.title)).setText(newMapOverlay.getName()+" "+ newMapOverlay.getHouse_count());
        bitmap = BitmapDescriptorFactory.fromBitmap(MapUtil.getViewBitmap(newView));
        LatLng point = new LatLng(Double.parseDouble(newMapOverlay.getLatitude()), Double.parseDouble(newMapOverlay.getLongitude()));
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .title(newMapOverlay.getName())
                .extraInfo(extraBundle);
        mBaiduMap.addOverlay(option);
        currentMapOverlay = newMapOverlay;
    }

    /**
     * Hides the first ZoomControls child of the map view. One must exist, because zoom stays null
     * when the loop finds none.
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
        zoom.setVisibility(View.GONE);
    }

    /**
     * Animates to the position at currentZoom, so callers set currentZoom first when they want a
     * new zoom, as the marker-click handler does with 17.
     */
    private void moveToPosition(LatLng position) {
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(position, currentZoom);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * Builds the tabs and drop-down lists for mFilterListType and registers this activity for
     * their clicks. It keeps the two-level list of the first AreaDropFilterView met in the map's
     * iteration, for onDestroy to reset. Because onResume calls it, the tabs are rebuilt on every
     * resume, and a type chosen in the radio group takes effect then.
     */
    private void initTabFilterViewByType() {
        Map<TabFilterView, AbsDropFilter> mapView = mFilterListType.getTabWithListMap(this);
        mFilterTabManager.fillFilterViewV3(mapView, this);
        mFilterTabManager.setFilterExecuteListener(this);
        for (TabFilterView tabFilterView : mapView.keySet()) {
            AbsDropFilter filterListView = mapView.get(tabFilterView);
            if (filterListView instanceof AreaDropFilterView) {
                AreaDropFilterView mAreaView = (AreaDropFilterView) filterListView;
                mLvTwoLevelList = mAreaView.getLvTwoLevelList();
                break;
            }
        }
    }

    /**
     * Converts the config into per-tab lists for the current filter type and hands them to the tab
     * manager.
     */
    private void fillFilterViewListData(FilterConfigEntity filterConfigEntity) {
        List<List> listFilterList = warpListData(mFilterListType, filterConfigEntity);
        mFilterTabManager.fillFilterData(listFilterList);
    }

    protected List<List> warpListData(EFilterList filterListType, FilterConfigEntity filterConfigEntity) {
        return filterListType.getListFilterList(filterConfigEntity, filterListType, null);
    }

    private void fillDistrict(List<District> districts) {
        mFilterTabManager.fillDistrictData(districts, false);
    }

    /**
     * Hides the list container and the drop-down. Each applied filter calls it.
     */
    public void hideFilter() {
        llListcontainer.setVisibility(View.GONE);
        mFilterTabManager.hideFilter();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * The map view resumes before the filter tabs are rebuilt and the current list shown.
     */
    @Override
    protected void onResume() {
        mMapView.onResume();
        initTabFilterViewByType();
        mFilterTabManager.showCurrentFilterList();
        super.onResume();
    }

    /**
     * Unregisters the location listener and stops the client, then destroys the geocoder, the POI
     * search and the map view and empties the filter containers.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        mSearch.destroy();
        mPoiSearch.destroy();
        mMapView.onDestroy();
        // Null when initTabFilterViewByType found no area filter view.
        if (mLvTwoLevelList != null)
            mLvTwoLevelList.resetAllStatus();
        mLlTabFilterContainer.removeAllViews();
        mFlTabFilterListContainer.removeAllViews();

        executeCount = 0;
        super.onDestroy();

    }

    /**
     * Returns early on failure; a successful result is not used either.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址没有找到
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        } else {
            // Chains a forward geocode of the result's city and district, whose answer arrives in
            // onGetGeoCodeResult.
            result.getPoiList();
            ReverseGeoCodeResult.AddressComponent ac = result.getAddressDetail();
            mSearch.geocode(
                    new GeoCodeOption().city(
                            ac.city).address(ac.district));
        }
    }

    /**
     * Turns mFilter's conditions into request fields and calls mControl.getFilterMapHouse. Keys
     * not checked here are ignored, missing keys are sent as empty strings, and for a repeated key
     * the last condition wins.
     */
    private void executeSearch(FilterConditionEntity mFilter) {
        String biz_area_id = "";
        String district_id = "";
        String area = "";
        String room = "";
        String sale_price = "";
        String longitude = "";
        String latitude = "";
        if (mFilter.getmFilterListConditions() != null && mFilter.getmFilterListConditions().size() > 0) {
            for (int i = 0; i < mFilter.getmFilterListConditions().size(); i++) {
                if (mFilter.getmFilterListConditions().get(i).getKey().equals("district_id") && mFilter.getmFilterListConditions().get(i).getValue() != null) {
                    district_id = mFilter.getmFilterListConditions().get(i).getValue() + "";
                }
                if (mFilter.getmFilterListConditions().get(i).getKey().equals("biz_area_id") && mFilter.getmFilterListConditions().get(i).getValue() != null) {
                    biz_area_id = mFilter.getmFilterListConditions().get(i).getValue() + "";
                }
                if (mFilter.getmFilterListConditions().get(i).getKey().equals("building_area") && mFilter.getmFilterListConditions().get(i).getValue() != null) {
                    area = mFilter.getmFilterListConditions().get(i).getValue() + "";
                }
                if (mFilter.getmFilterListConditions().get(i).getKey().equals("room_count") && mFilter.getmFilterListConditions().get(i).getValue() != null) {
                    room = mFilter.getmFilterListConditions().get(i).getValue() + "";
                }
                if (mFilter.getmFilterListConditions().get(i).getKey().equals("sale_price") && mFilter.getmFilterListConditions().get(i).getValue() != null) {
                    sale_price = mFilter.getmFilterListConditions().get(i).getValue() + "";
                }
                if (mFilter.getmFilterListConditions().get(i).getKey().equals("position") && mFilter.getmFilterListConditions().get(i).getValue() != null) {
                    // A position value must read "longitude,latitude". For example, "121.4,31.2"
                    // gives longitude "121.4" and latitude "31.2". Without a comma, sq[1] throws
                    // ArrayIndexOutOfBoundsException.
                    String str_position = mFilter.getmFilterListConditions().get(i).getValue() + "";
                    String[] sq = str_position.split(",");
                    longitude = sq[0];
                    latitude = sq[1];
                }
            }
        }
        // The same point is sent as both corners of the box, with stopZoom as the zoom. With no
        // position condition, both corners are empty strings.
        mControl.getFilterMapHouse(type, longitude + "", latitude + "", longitude + "", latitude + "", stopZoom + "", biz_area_id, area, district_id, room, sale_price, true, false);
        executeCount++;
    }

    /**
     * Each entry holds one or two selections, and entries of any other length are skipped. The
     * accumulated filter is then searched and the drop-down closed.
     */
    @Override
    public void onClickMoreActionFilter(List<SelectionEntity[]> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).length == 1) {
                mFilter.addFilterCondition(list.get(i)[0]);
            }
            if (list.get(i).length == 2) {
                mFilter.addFilterCondition(list.get(i)[0]);
                mFilter.addFilterCondition(list.get(i)[1]);
            }

        }
        executeSearch(mFilter);
        hideFilter();
    }


    @Override
    public void onClickPriceActionFilter(SelectionEntity mPriceEntity) {
        // A null selection changes nothing and leaves the drop-down open.
        if (mPriceEntity != null) {
            mFilter.addFilterCondition(mPriceEntity);
            executeSearch(mFilter);
            hideFilter();
        }

    }

    /**
     * Adds the district and the business area, plus the area's second entry when warpEntitys
     * returns two, then searches and closes the drop-down.
     */
    @Override
    public void onDistrictBizItemClicked(District district, BizArea bizArea) {
        mFilter.addFilterCondition(district.warpEntity()[0]);
        mFilter.addFilterCondition(bizArea.warpEntity()[0]);
        SelectionEntity[] selectionEntities = bizArea.warpEntitys();
        if (selectionEntities.length == 2) {
            mFilter.addFilterCondition(bizArea.warpEntity()[1]);
        }
        executeSearch(mFilter);
        hideFilter();
    }

    public void resetMoreCondition() {
        mFilterTabManager.resetMoreCondition();
    }

    public void inMoreViewAndBack() {
        mFilterTabManager.resetMore();
    }

    public void hideTabContiner() {
        mFilterTabManager.hideTableFilter();
    }

    public void showTabContiner() {
        mFilterTabManager.showTableFilter();
    }

    /**
     * Each call adds another icon at myLocation with no extra bundle, so marker clicks ignore it.
     * Only mBaiduMap.clear() removes these icons, so repeated calls between clears stack them.
     */
    public void addMyLocation() {
        OverlayOptions option = new MarkerOptions()
                .position(myLocation)
                .icon(myLocationBitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }
}
