/*
 * Lets the user pick a place on a Baidu map and return it to the caller as a result. The location
 * client asks for repeated fixes, and the first fix moves the map to the user at zoom 18. Each
 * time the map stops moving, its centre becomes currentPoint and is reverse-geocoded. That result
 * refills infoList with nearby POIs, and the first of them becomes currentPoiInfo, the checked
 * entry. Typing in the action-bar SearchView runs a POI search in myCity, and setSelectedGeoPoint
 * moves the map to a chosen POI, which starts the same reverse-geocode cycle. Send returns the
 * selected POI's name and address with the map centre's latitude and longitude.
 */
package com.dalmevio.chow.im.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.internal.view.SupportMenuItem;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dalmevio.chow.R;
import com.dalmevio.chow.im.ui.adapter.EALLLocationAddressAdapter;
import com.dalmevio.chow.im.ui.adapter.LocationSearchAdapter;
import com.dalmevio.chow.im.widgets.MyMarker;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.ui.BaseActivity;
import com.dalmevio.chow.ui.control.ChatControl;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.NetWorkUtil;
import com.dalmevio.chow.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送地理位置类，用于获取用户地理位置信息并显示在地图上，显示有经纬度、地图详细地址<br>
 * 用户可选择从搜索框中搜索地址或者滑动地图，松开滑动之后地图会出现反响地址编译结果
 */
public class EALLSendLocationActivity extends BaseActivity<ChatControl> implements SearchView.OnQueryTextListener,
        MenuItemCompat.OnActionExpandListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener,
        OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    private MapView mMapView = null;
    private ListView addressListView;
    private View coverView;
    private ImageView ivBackToLocation;
    private LocationClientOption.LocationMode mCurrentMode;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    /**
     * Registered in initMap; unregistered on home, on send and in onDestroy, each time before the
     * client is stopped.
     */
    public EALLSendLocationActivity.MyLocationListenner myListener = new EALLSendLocationActivity.MyLocationListenner();
    /**
     * Stays true until the first fix arrives; MyClickBackListener sets it back so the next fix
     * recentres the map. onQueryTextChange also passes it to laAdapter.setInit.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    private EALLLocationAddressAdapter laAdapter;
    /**
     * Set on each finished map status change; its coordinates, not the POI's own location, are
     * what send returns.
     */
    private LatLng currentPoint;
    BitmapDescriptor mCurrentMarker;
    /**
     * Full-window overlay placed above the layout; hidden while the search action view is
     * expanded.
     */
    private MyMarker mi;
    private SupportMenuItem searchItem;
    private SearchView searchView;
    private GeoCoder mSearch = null; // 地址编译搜索器，通过经纬度获取详细地址（反响地址编译搜索器）
    private PoiSearch mPoiSearch = null; // 兴趣点搜索器
    private LocationSearchAdapter lsAdapter;
    /**
     * The list object handed to laAdapter, cleared and refilled in place on each reverse geocode;
     * when it is empty, startAnimator shows the loading layout.
     */
    private List<PoiInfo> infoList = new ArrayList<PoiInfo>();
    /**
     * Replaced as a whole in onGetPoiResult, where a new adapter is built around the new list.
     */
    private List<PoiInfo> searchList = new ArrayList<PoiInfo>();
    private ListView locationSearchListView;
    /**
     * The POI that send returns; a reverse geocode sets it to the first list entry, and
     * setCurrentPoiInfo or setSelectedGeoPoint can also set it.
     */
    private PoiInfo currentPoiInfo; // 被选中的兴趣点对象
    private RelativeLayout rl_loadingLayout;
    private RelativeLayout rl_failedLayout;
    private ImageView loadingImageView;
    private boolean isLocated = false;
    /**
     * City used for POI search; replaced by the reverse-geocoded city, or by the user's selected
     * city when that is empty.
     */
    private String myCity ="上海";
    private int retryCount = 0;
    private boolean findLocation = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.choose_location));
        // 获取屏幕密度
        DisplayMetrics metric = new DisplayMetrics();
        // Screen density is read here only to size MyMarker.
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        double density = metric.density;
        setContentView(R.layout.send_location_layout);
        // initView must come first, because initListener uses coverView and ivBackToLocation found
        // there. The map-status listener set in initView calls mSearch, which initMap creates.
        initView();
        initMap();
        initListener();
        mi = new MyMarker(this, density);
        // Added after setContentView so the marker draws on top of the whole layout.
        getWindow().addContentView(mi, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));
        // infoList is still empty here, so the loading layout shows until the first reverse
        // geocode fills it.
        startAnimator();
    }

    // 列表无数据时显示加载布局
    private void startAnimator() {
        // Also called on every non-empty search change; it only reflects whether nearby results
        // exist yet.
        if (infoList.size() == 0)
            rl_loadingLayout.setVisibility(View.VISIBLE);
        else
            rl_loadingLayout.setVisibility(View.GONE);
    }

    // 初始化视图控件
    public void initView() {
        ivBackToLocation = (ImageView) findViewById(R.id.back_to_location);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            // Runs when a drag or an animateMapStatus settles; this is the only place currentPoint
            // is assigned. The result arrives in onGetReverseGeoCodeResult.
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                currentPoint = mapStatus.target;
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(currentPoint));
            }

            public void onMapStatusChange(MapStatus mapStatus) {
            }

        });
        addressListView = (ListView) findViewById(R.id.address_listView);
        coverView = findViewById(R.id.cover_bg);
        locationSearchListView = (ListView) findViewById(R.id.location_search);
        locationSearchListView.setOnItemClickListener(this);
        locationSearchListView.setOnScrollListener(this);
        rl_loadingLayout = (RelativeLayout) findViewById(R.id.loading_rl);
        rl_failedLayout = (RelativeLayout) findViewById(R.id.network_rl);
        loadingImageView = (ImageView) findViewById(R.id.loading_img);
        // Each adapter wraps its list; the search adapter is rebuilt whenever POI results arrive.
        laAdapter = new EALLLocationAddressAdapter(this, infoList);
        lsAdapter = new LocationSearchAdapter(this, searchList);
        addressListView.setAdapter(laAdapter);
        locationSearchListView.setAdapter(lsAdapter);
    }

    //初始化地图
    public void initMap() {
        // 定位初始化
        mLocClient = new LocationClient(this);
        mSearch = GeoCoder.newInstance();
        // 初始化POI搜索器
        mPoiSearch = PoiSearch.newInstance();

        mLocClient = new LocationClient(this);
        // The listener is registered and both searchers get this activity as their result listener
        // before the client starts, so no callback is missed.
        mLocClient.registerLocationListener(myListener);
        mSearch.setOnGetGeoCodeResultListener(this);
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 1000 ms makes the client keep delivering fixes; the listener acts only on
        // the first one after isFirstLoc is set.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Asks for a fix now rather than waiting for the first periodic one.
        mLocClient.requestLocation();
    }

    public void initListener(){
        coverView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch continue past the cover after the search
                // collapses; searchItem is set only once the options menu exists.
                searchItem.collapseActionView(); // 点击地图任意处恢复正常状态
                return false;
            }
        });
        ivBackToLocation.setOnClickListener(new MyClickBackListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_location_menu, menu);
        // The cast to SupportMenuItem is needed to register this activity as the expand/collapse
        // listener.
        searchItem = (SupportMenuItem) menu.findItem(R.id.action_search);
        searchItem.setSupportOnActionExpandListener(this);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getString(R.string.location_search));
        searchView.setOnQueryTextListener(this);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus with an empty query leaves search mode; gaining focus covers the
                // map.
                if (!hasFocus) {
                    if ("".equals(searchView.getQuery().toString())) // 当SearchView失去焦点时的内容为空时，退出搜索状态
                        searchItem.collapseActionView();
                } else
                    coverView.setVisibility(View.VISIBLE);
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                // Returning false keeps the SearchView's default close handling.
                coverView.setVisibility(View.GONE);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Location updates stop before the activity finishes, with no result set.
                mLocClient.unRegisterLocationListener(myListener);
                mLocClient.stop();
                finish();
                break;
            case R.id.action_send:
                NetWorkUtil networkUtils = new NetWorkUtil(this);
                // A POI exists only after a reverse geocode or a search selection; until then the
                // message tells the user whether to wait or that the network is down.
                if (currentPoiInfo == null) {
                    if (networkUtils.isNetConnected())
                        Toast.makeText(getApplicationContext(), getString(R.string.please_wait_map),
                                Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(getApplicationContext(), getString(R.string.network_error), Toast.LENGTH_LONG)
                                .show();
                } else {
                    // Sending needs both a network connection and a live XMPP connection;
                    // otherwise the activity stays open.
                    if (networkUtils.isNetConnected() && XmppBuddies.isConnected()) {
                        mLocClient.unRegisterLocationListener(myListener);
                        mLocClient.stop();
                        Intent intent = new Intent();
                        // Name and address come from the selected POI, while lat and lon come from
                        // the map centre.
                        intent.putExtra("name", currentPoiInfo.name);
                        intent.putExtra("address", currentPoiInfo.address);
                        intent.putExtra("lat", currentPoint.latitude); // currentPoint为地图中心点
                        intent.putExtra("lon", currentPoint.longitude);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else
                        Toast.makeText(getApplicationContext(), getString(R.string.network_error), Toast.LENGTH_LONG)
                                .show();
                }
                break;
            default:
                // Other items fall through to the base activity.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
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

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.unRegisterLocationListener(myListener);
        // Stops location and releases both searchers and the map view.
        mLocClient.stop();
        mSearch.destroy();
        mPoiSearch.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 地理编码
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    /**
     * 反向地理编码查询后，记录结果（详细地址、纬度、经度）
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code only shows a toast, leaving the list and selection as
        // they were.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> list = result.getPoiList();
            if (list != null) {
                int size = list.size();
                // A null or empty POI list changes nothing, so the loading layout stays if it was
                // showing.
                if (size > 0) {
                    if (!IsNullOrEmpty.isEmpty(result.getAddressDetail().city)){
                        myCity = result.getAddressDetail().city;
                    }else{
                        // 使用用户选择的城市
                        myCity = SpUtil.getSelectedCity(this).getName();
                    }
                    infoList.clear();
                    // Clears each POI's checked flag and drops any whose name equals the current
                    // selection, so the selection is not listed twice.
                    for (int i = 0; i < size; i++) {
                        PoiInfo tmp = list.get(i);
                        tmp.hasCaterDetails = false;
                        // 不添加被选中过的对象
                        if (currentPoiInfo == null || !tmp.name.equals(currentPoiInfo.name))
                            infoList.add(tmp);
                    }
                    // Re-inserts the selection at the top only if a duplicate was dropped. With 5
                    // results, one matching by name, 4 are added; 4 < 5, so the selection goes to
                    // index 0. With no match, all 5 stay and the nearest result replaces the
                    // selection.
                    if (currentPoiInfo != null && infoList.size() < size)
                        infoList.add(0, currentPoiInfo);
                    // Whatever is first becomes the selection and is flagged and shown as checked.
                    currentPoiInfo = infoList.get(0);
                    infoList.get(0).hasCaterDetails = true; // 默认第一个设为已选中
                    laAdapter.setCheckedPosition(0);
                    addressListView.setAdapter(laAdapter); // 每次都要重新加载视图，保证每次高亮选中都正确
                    laAdapter.notifyDataSetChanged(); // 通知列表视图已更新数据
                    // 隐藏加载布局
                    rl_loadingLayout.setVisibility(View.GONE);

                }
            }
        } else {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        }
    }

    /*
     * 地址搜索框
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Only hides the keyboard and cover; the search itself runs from onQueryTextChange.
        // Returning false leaves default handling to the SearchView.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(searchView.getApplicationWindowToken(), 0);
        }
        searchView.clearFocus();
        coverView.setVisibility(View.GONE);
        return false;
    }

    /**
     * 兴趣点搜索<br>
     * 当搜索框内为空的时候，隐藏搜索结果列表；<br>
     * 当搜索框不为空的时候，在当前城市进行兴趣点（poi）搜索<br>
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text hides the result list; the cover shows only while the SearchView is
        // activated.
        if (IsNullOrEmpty.isEmpty(newText)) {
            if (searchView.isActivated())
                coverView.setVisibility(View.VISIBLE);
            else
                coverView.setVisibility(View.GONE);
            locationSearchListView.setVisibility(View.GONE);
        } else {
            // Shows the loading layout only if no nearby list exists yet.
            startAnimator();
            locationSearchListView.setVisibility(View.VISIBLE);
            laAdapter.setInit(isFirstLoc);
            coverView.setVisibility(View.GONE);
            Log.d("start","search:"+newText +"in" + myCity);
            if (IsNullOrEmpty.isEmpty(myCity))
                myCity = SpUtil.getSelectedCity(this).getName();
            // Each text change searches page 0 in myCity; results arrive asynchronously in
            // onGetPoiResult.
            mPoiSearch.searchInCity(new PoiCitySearchOption().city(myCity).keyword(newText).pageNum(0));
        }
        return false;
    }

    /**
     * 兴趣点搜索后，获取相关信息
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result keeps the previous list; otherwise the list and its adapter are both
        // replaced.
        if (poiResult != null) {
            searchList = poiResult.getAllPoi();
            lsAdapter = new LocationSearchAdapter(this, searchList);
            locationSearchListView.setAdapter(lsAdapter);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    public void setCurrentPoiInfo(PoiInfo info) {
        // Also changes which POI the next reverse geocode filters out and keeps at the top.
        currentPoiInfo = info;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Restores the centre marker, hides the cover and search list, and clears the query
        // without submitting it; returning true allows the collapse.
        coverView.setVisibility(View.GONE);
        mi.setVisibility(View.VISIBLE);
        locationSearchListView.setVisibility(View.GONE);
        searchView.setQuery("", false);
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Covers the map and hides the centre marker while searching; returning true allows the
        // expand.
        coverView.setVisibility(View.VISIBLE);
        mi.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Sets the selection before the reverse geocode, so it is kept at the top of the returned
     * list in place of its duplicate. The map then animates to the POI at zoom 18, and that animation's finish runs another
     * reverse geocode.
     */
    public void setSelectedGeoPoint(PoiInfo info) {
        LatLng point = info.location;
        currentPoiInfo = info;
        coverView.setVisibility(View.GONE);
        locationSearchListView.setVisibility(View.GONE);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(point, 18.0f);
        mBaiduMap.animateMapStatus(u);
        searchItem.collapseActionView();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Hides the keyboard once the user drags or flings the search results.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) // 关闭输入法
                inputMethodManager.hideSoftInputFromWindow(searchView.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Re-arms first-fix handling and asks for a fix at once; the recentre that follows triggers a
     * reverse geocode through the map-status listener.
     */
    class MyClickBackListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            laAdapter.setInit(true);
            isLocated = false;
            isFirstLoc = true;
            mLocClient.requestLocation();
        }
    }

    /**
     * 定位SDK监听函数<br>
     * 首次定位时，将地图中心移动到当前位置
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Fixes arriving after the map view is gone, or null fixes, are ignored.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // 构造定位数据
            @SuppressWarnings("unused")
            MyLocationData locData = new MyLocationData.Builder().latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 第一次定位
            if (isFirstLoc) {
                // Cleared before animating, so later periodic fixes never pull the map away from
                // where the user pans.
                isFirstLoc = false;
                // 设置地图中心点以及缩放级别
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(
                        new LatLng(location.getLatitude(), location.getLongitude()), 18.0f);
                mBaiduMap.animateMapStatus(u);
                // Removes any overlays so only the window-level marker marks the centre.
                mBaiduMap.clear();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }
}
