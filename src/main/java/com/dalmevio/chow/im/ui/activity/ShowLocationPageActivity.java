/*
 * Shows a received location on a map. onCreate reads lat and lon extras into currentPoint and may
 * set a nickname title. initView then adds a fixed marker there and centres the map at zoom 18.
 * The MapView's resume, pause and destroy are forwarded from the activity lifecycle.
 */
package com.dalmevio.chow.im.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.BaseActivity;
import com.dalmevio.chow.ui.control.BaseControl;

/**
 * 显示对方地址信息
 */
public class ShowLocationPageActivity extends BaseActivity<BaseControl> {
    private MapView mMapView = null;
    private LatLng currentPoint;
    private BaiduMap mBaiduMap;
    /**
     * Built when the instance is created, from a drawable resource, and used as the marker icon.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.marker);
    private double latString, lonString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 5 when the extra is missing, so the nickname title is set unless a caller
        // passes another value; otherwise the action bar keeps its default title.
        int type = getIntent().getIntExtra("location_type", 5);
        String nickname = getIntent().getStringExtra("nickname");
        // Missing coordinates default to 0.0, placing the marker at latitude 0, longitude 0.
        latString = getIntent().getDoubleExtra("lat", 0.0);
        lonString = getIntent().getDoubleExtra("lon", 0.0);
        currentPoint = new LatLng(latString, lonString);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (type == 5)
            actionBar.setTitle(nickname + getString(R.string.who_share_location));
        setContentView(R.layout.show_location_layout);
        // initView needs the layout set first, because it looks up the map view.
        initView();
    }

    /**
     * 在地图上标记收到的地理位置<br>
     * 并且将界面上地图中心移动到该处
     */
    public void initView() {
        // 获取地图控件引用
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // 标记层加入至地图
        OverlayOptions ooA = new MarkerOptions().position(currentPoint).icon(bdA).draggable(false);
        mBaiduMap.addOverlay(ooA);
        // 设置地图中心点及缩放级别
        MapStatus mMapStatus = new MapStatus.Builder().target(currentPoint).zoom(18).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        // Applied at once rather than animated, so the map opens already centred on the marker.
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items of its own; only home is handled below.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home just finishes the activity, without returning a result.
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onResume() {
        // 注意生命周期管理
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // 注意生命周期管理
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
