/*
 * Shows house listings as markers on an AMap 2D map, with a configurable filter bar and the
 * device's own location. onCreate reads the "url" extra and fetches a layout description; from
 * that it builds the title bar and search bar, derives the data URL, centers the camera and
 * fetches markers. Each data request sends the visible map bounds, zoom and every filter value,
 * all held in one shared string map. Camera moves, filter results from other screens and resuming
 * with the refresh flag set all re-fetch and redraw every marker. Location updates go both to the
 * map's blue dot and to Global, where the own-location marker is read back.
 */
package com.dalmevio.chow.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.controlview.BoundView;
import com.dalmevio.chow.controlview.CalendarView;
import com.dalmevio.chow.controlview.CommunitySelectView;
import com.dalmevio.chow.controlview.DepartmentSelectView;
import com.dalmevio.chow.controlview.KeyWordSearchView;
import com.dalmevio.chow.controlview.KeywordSelectView;
import com.dalmevio.chow.controlview.MoreView;
import com.dalmevio.chow.controlview.MultiSelectView;
import com.dalmevio.chow.controlview.RegionSelectView;
import com.dalmevio.chow.controlview.SingleSelectView;
import com.dalmevio.chow.controlview.UserSelectView;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.MapConDataEntity;
import com.dalmevio.chow.entity.MapConstructionEntity;
import com.dalmevio.chow.entity.MapHouseEntity;
import com.dalmevio.chow.entity.SelectHouseEntity;
import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.service.SelectCallBack;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own location source: the map calls activate and deactivate, and the location client
 * reports back through onLocationChanged.
 */
public class MapHouseActivity extends BaseActivity implements
        AMapLocationListener, LocationSource {

    @InjectView(R.id.map)
    MapView mapView;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.ll_right)
    LinearLayout llRight;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.rl_topcontainer)
    RelativeLayout rlTopcontainer;
    @InjectView(R.id.tv_line)
    TextView tvLine;
    /**
     * Container for the filter widgets; initSearchBar fills it, and it is hidden when the layout
     * description has no search bar entries.
     */
    @InjectView(R.id.ll_searchbar)
    LinearLayout llSearchbar;
    /**
     * Links a drawn marker to its data. The key is LatLng.toString() of the marker position, so
     * two entities at the same coordinates share one key and the later one wins.
     */
    HashMap<String, SelectHouseEntity> datahashMap;
    /**
     * Taken from mapView in initMap, so every map call after onCreate assumes initMap has already
     * run.
     */
    AMap aMap;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged forwards fixes only while it is
     * non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private String url;
    private UrlManager urlManager;
    /**
     * baseUri plus the data URI from the layout description; every getMapData request goes to this
     * address.
     */
    private String finalUrl;
    private List<SelectHouseEntity> houseEntities;
    /**
     * Request parameters shared by this screen, the filter widgets, InitNavigation and ActionUtil:
     * viewport bounds, zoom and one entry per filter keyed by its saveId. getMapData copies all of
     * it into each request.
     */
    private Map map;
    /**
     * Receives messages with what 202, 206 or 212; any other code is ignored. It is assigned after
     * the marker listener is registered, but that listener reads the field only when a marker is
     * tapped.
     */
    private Handler handler;
    private InitNavigation initNavigation;
    /**
     * Display width in pixels; the search bar splits it evenly among its widgets.
     */
    private int width = 0;
    /**
     * True until the first layout description response has centered the camera; later responses
     * leave the camera where the user put it.
     */
    private boolean isFirst = true;
    /**
     * Zoom level last applied by the code or reported when a camera move ends; a marker tap
     * without an action zooms to this plus one.
     */
    private double CurrentZoom;
    /**
     * Suppresses the next camera-finish refetch. It starts true so the initial centering does not
     * fetch twice, and a marker tap sets it again before its own camera move; every camera-finish
     * event clears it.
     */
    private boolean click = true;
    List<WidgetEntity> searchbarentities;
    private MapConstructionEntity constructionEntity;
    /**
     * Each widget array has one slot per search bar position, but only the array matching that
     * position's widget type is filled; onActivityResult indexes them with the returned Jposition.
     */
    private CommunitySelectView[] communitySelectViews;
    private CalendarView[] calendarViews;
    private KeywordSelectView[] keywordSelectViews;
    private SingleSelectView[] singleSelectViews;
    private MultiSelectView[] multiSelectViews;
    private DepartmentSelectView[] departmentSelectViews;
    private UserSelectView[] userSelectViews;
    private RegionSelectView[] regionSelectViews;
    private BoundView[] boundViews;
    private MoreView[] moreViews;
    private KeyWordSearchView[] keyWordSearchViews;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Map lifecycle calls must follow setContentView and ButterKnife injection, because
        // mapView is null until injection runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maphouse);
        ButterKnife.inject(MapHouseActivity.this);
        initSharePrefrence();
        initTitleBar("");
        // MapView needs onCreate before getMap returns a usable map, so this precedes initMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        WindowManager wm = this.getWindowManager();

        // Raw display width in pixels, for example 1080, later divided among the search bar
        // widgets.
        width = wm.getDefaultDisplay().getWidth();
        datahashMap = new HashMap<String, SelectHouseEntity>();
        urlManager = new UrlManager(this);
        url = getIntent().getStringExtra("url");

        // Without a URL nothing is requested and the map stays at the default zoom of 11 from
        // setUpMap.
        if (!IsNullOrEmpty.isEmpty(url)) {
            getMapConstruction(url);
        }
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Looks up the tapped marker by the same position string getSingleMarker used as
                // the key.
                SelectHouseEntity entity = datahashMap.get(marker.getPosition().toString());
                // the own-location marker has no entity
                if (entity == null) {
                    return true;
                }
                // Marks the coming camera move as caused by a tap, so onCameraChangeFinish skips
                // its refetch once.
                click = true;
                if (entity.getAction() != null) {
                    // Markers whose entity carries an action run that action, with the current
                    // filter map passed along.
                    ActionUtil actionUtil = new ActionUtil(MapHouseActivity.this, entity.getAction(), null, handler, null, map, null);
                    actionUtil.ActionClick();
                } else {
                    // Markers with no action drill in one level around the entity, for example
                    // from zoom 11 to 12.
                    double zoom = CurrentZoom + 1;
                    moveToCenterPosition(entity.getLatitude(), entity.getLongitude(), zoom);
                }
                // Returning true tells AMap the tap was handled, so no info window or default
                // centering follows.
                return true;
            }
        });
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Every branch reads msg.obj as a string.
                switch (msg.what) {
                    case 202:
                        String contents = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(contents);
                            // Response codes: 0 is success, -1 closes the screen and shows desc,
                            // -999 calls QuitApp, and anything else shows desc in an error dialog.
                            if (jsonObject.optInt("code") == 0) {
                                String strData = jsonObject.optString("data");
                                // A data field of "[]" or "{}" counts as empty, so no toast and no
                                // follow-up action run.
                                if (!IsNullOrEmpty.isEmpty(strData) && !strData.equals("[]") && !strData.equals("{}")) {
                                    // Here the toast text is data.desc; in the 212 branch it comes
                                    // from data.action.msg instead.
                                    String desc = jsonObject.optJSONObject("data").optString("desc");
                                    if (!IsNullOrEmpty.isEmpty(desc)) {
                                        Toast.makeText(MapHouseActivity.this, desc, Toast.LENGTH_SHORT).show();
                                    }
                                    ActionEntity actionEntity = new ActionEntity();
                                    JSONObject object_action = jsonObject.optJSONObject("data").optJSONObject("action");
                                    actionEntity = JsonPaser.parseAction(object_action);
                                    // The follow-up action gets this same handler, so its own
                                    // responses can come back through this switch.
                                    ActionUtil actionUtil = new ActionUtil(MapHouseActivity.this, actionEntity, null, handler, null, null, null);
                                    actionUtil.ActionClick();


                                }
                            } else if (jsonObject.optInt("code") == -1) {

                                // finish() only schedules the close, so the toast below still
                                // appears.
                                finish();
                                String desc = jsonObject.optString("desc");
                                if (!IsNullOrEmpty.isEmpty(desc)) {
                                    Toast.makeText(MapHouseActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                                }
                            } else if (jsonObject.optInt("code") == -999) {
                                QuitApp();
                            } else {
                                NetTool.showExceptionDialog(MapHouseActivity.this, jsonObject.optString("desc"));
                            }
                        } catch (JSONException e) {
                            // Text that is not valid JSON is shown raw in the error dialog.
                            NetTool.showExceptionDialog(MapHouseActivity.this, contents);
                            e.printStackTrace();
                        }
                        break;
                    case 206:
                        // Detail lines are parsed and shown in a modal only when at least one
                        // entry results.
                        String content = (String) msg.obj;
                        List<DetailDataEntity> entities = new ArrayList<DetailDataEntity>();
                        entities = JsonPaser.parseNewDetailData(MapHouseActivity.this, content);
                        if (entities != null && entities.size() > 0) {
                            ActionUtil actionUtil = new ActionUtil();
                            actionUtil.ModalView(MapHouseActivity.this, entities);
                        }
                        break;
                    case 212:
                        // Handled like 202 except for where the toast text is read.
                        String content_confirm = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(content_confirm);
                            if (jsonObject.optInt("code") == 0) {
                                String strData = jsonObject.optString("data");
                                if (!IsNullOrEmpty.isEmpty(strData) && !strData.equals("[]") && !strData.equals("{}")) {
                                    String desc = jsonObject.optJSONObject("data").optJSONObject("action").optString("msg");
                                    if (!IsNullOrEmpty.isEmpty(desc)) {
                                        Toast.makeText(MapHouseActivity.this, desc, Toast.LENGTH_SHORT).show();
                                    }
                                    ActionEntity actionEntity = new ActionEntity();
                                    JSONObject object_action = jsonObject.optJSONObject("data").optJSONObject("action");
                                    actionEntity = JsonPaser.parseAction(object_action);
                                    ActionUtil actionUtil = new ActionUtil(MapHouseActivity.this, actionEntity, null, handler, null, null, null);
                                    actionUtil.ActionClick();

                                }
                            } else if (jsonObject.optInt("code") == -1) {

                                finish();
                                String desc = jsonObject.optString("desc");
                                if (!IsNullOrEmpty.isEmpty(desc)) {
                                    Toast.makeText(MapHouseActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                                }
                            } else if (jsonObject.optInt("code") == -999) {
                                QuitApp();
                            } else {
                                NetTool.showExceptionDialog(MapHouseActivity.this, jsonObject.optString("desc"));
                            }
                        } catch (JSONException e) {
                            NetTool.showExceptionDialog(MapHouseActivity.this, content_confirm);
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };


    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // Stores the map object in aMap before setUpMap, which uses it.
        aMap = mapView.getMap();
        setUpMap();
    }

    /**
     * Draws a single marker with the given icon, anchored at its bottom center so the point of the
     * pin sits on the coordinate. Returns null and draws nothing when the map or the point is
     * null.
     */
    private Marker drawMarkerOnMap(LatLng point, Bitmap markerIcon) {
        if (aMap != null && point != null) {
            // 创建 Marker
            Marker marker = (Marker) aMap.addMarker(new MarkerOptions()
                    .anchor(0.5F, 1).position(point)
                    .icon(BitmapDescriptorFactory.fromBitmap(markerIcon))
            );
            return marker;
        } else {
            return null;
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registering this activity as the location source makes the map call activate when the
        // my-location layer turns on in the next lines.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        // Starting zoom; a layout description response replaces it on first load.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(11));


    }

    /*
    地图过滤条件
     */
    private void getMapConstruction(String url) {
        // Fetches the layout description: title bar, search bar widgets, data URI and starting
        // camera. The progress dialog shows before the request and is dismissed in every callback.
        NetworkFactory factory = OkhttpFactory.getInstance();
        SuccessfulCallback successfulCallback = new SuccessfulCallback() {
            @Override
            public void success(String str) {
                dialog.dismiss();
                if (!IsNullOrEmpty.isEmpty(str)) {
                    // Given the raw response before any parsing.
                    checkVersion(str);
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        if (jsonObject.optInt("code") == 0) {
                            constructionEntity = JsonPaser.parseMapConstruction(MapHouseActivity.this, str);
                            // The title bar gets the map reference as it is at this moment;
                            // initSearchBar later replaces map, and result handlers push the new
                            // one with updateMap.
                            initNavigation = new InitNavigation(MapHouseActivity.this, llBack, tvTitle, tvRight, ivRight, constructionEntity.getNavigation(), map, handler, rlTopcontainer, tvLine);
                            initNavigation.initTitleBar();
                            initNavigation.setMulDetail(false);
                            searchbarentities = constructionEntity.getSearchBar();
                            // Clears widgets from an earlier response so a repeated load does not
                            // add a second row.
                            llSearchbar.removeAllViews();
                            try {
                                if (searchbarentities != null && searchbarentities.size() > 0) {
                                    // initSearchBar also replaces the filter map, discarding
                                    // earlier filters and bounds.
                                    initSearchBar();
                                } else {
                                    llSearchbar.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            MapConDataEntity data = constructionEntity.getData();
                            // Markers are fetched only when both the data URI and baseUri are
                            // non-empty; otherwise finalUrl stays unset and no data request is
                            // made.
                            if (!IsNullOrEmpty.isEmpty(data.getUri()) && !IsNullOrEmpty.isEmpty(baseUri)) {
                                finalUrl = baseUri + data.getUri();
                                // Stay at 0,0 when the response has no map block.
                                double oriLat = 0;
                                double oriLong = 0;

                                if (data.getMap() != null) {
                                    oriLat = data.getMap().getLatitude();
                                    oriLong = data.getMap().getLongitude();
                                }
                                // Only the first response sets the camera; CurrentZoom is set
                                // first so a marker tap zooms in from the right level.
                                if (isFirst) {
                                    CurrentZoom = data.getMap().getZoom();
                                    moveToCenterPosition(oriLat, oriLong, data.getMap().getZoom());
                                    isFirst = false;
                                }
                                // Called after the camera move so getMinMaxLntLngParam measures
                                // the new viewport.
                                getMapData();
                            }

                        } else if (jsonObject.optInt("code") == -1) {

                            finish();
                            if (!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))) {
                                Toast.makeText(MapHouseActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                            }
                        } else if (jsonObject.optInt("code") == -999) {
                            QuitApp();
                        } else {
                            NetTool.showExceptionDialog(MapHouseActivity.this, jsonObject.optString("desc"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void success(InputStream ism, long conentLength) {
                dialog.dismiss();
            }
        };
        FailCallback failCallback = new FailCallback() {
            @Override
            public void fail(String str) {
                dialog.dismiss();
                NetTool.showExceptionDialog(MapHouseActivity.this, str);
            }
        };
        dialog.show();
        // Started with no extra parameters; the URL is used as given.
        factory.start(4097, url, null, successfulCallback, failCallback);
    }

    /**
     * Requests marker data for the current viewport and filters at finalUrl and redraws all
     * markers when the response arrives. It depends on finalUrl, aMap and the session token
     * already being set.
     */
    private void getMapData() {
        NetworkFactory factory = OkhttpFactory.getInstance();
        SuccessfulCallback successfulCallback = new SuccessfulCallback() {
            @Override
            public void success(String str) throws JSONException {
                dialog.dismiss();
                if (!IsNullOrEmpty.isEmpty(str)) {
                    // Replaced at once by the parsed list; the new ArrayList is never read.
                    houseEntities = new ArrayList<SelectHouseEntity>();
                    MapHouseEntity mapHouseEntity = JsonPaser.parseMapHouse(MapHouseActivity.this, str);
                    houseEntities = mapHouseEntity.getData();
                    // A non-empty response always replaces every marker, including with an empty
                    // list.
                    addAllMarker(houseEntities);
                }
            }

            @Override
            public void success(InputStream ism, long conentLength) {
                dialog.dismiss();
            }
        };
        FailCallback failCallback = new FailCallback() {
            @Override
            public void fail(String str) {
                dialog.dismiss();
                NetTool.showExceptionDialog(MapHouseActivity.this, str);
            }
        };
        dialog.show();
        // Reloads stored session values so the token sent is the current one.
        initSharePrefrence();
        // Refreshes the four bound entries in map from the current camera before they are copied
        // below.
        getMinMaxLntLngParam();
        HashMap<String, String> params = new HashMap<String, String>();
        // Fixed parameters go in first; any map entry with the same key overwrites them.
        params.put("token", token);
        params.put("b_v", urlManager.getVersion());
        params.put("b_p", "android");
        params.put("udid", urlManager.getUdId());
        params.put("b_w", "" + UrlManager.getScreenWidth(this));
        // Copies every filter, bound and zoom entry into the request, each value as a string.
        if (map != null && map.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                params.put(entry.getKey(), entry.getValue());
            }
        }
        factory.start(4098, finalUrl, params, successfulCallback, failCallback);
    }

    /*
    标注到地图上显示
     */
    private void addAllMarker(List<SelectHouseEntity> list) {
        // clear() also removes the own-location marker, so it is redrawn after the data markers.
        aMap.clear();
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                aMap.addMarker(getSingleMarker(list.get(i)));
            }
        }
        Bitmap bitmap = BitmapFactory.decodeResource(
                getResources(), R.drawable.marker);
        // The own-location marker needs both coordinates from Global, which onLocationChanged
        // fills; until the first fix no such marker is drawn.
        if (!IsNullOrEmpty.isEmpty(Global.Latitude) && !IsNullOrEmpty.isEmpty(Global.Longitude)) {
            LatLng point = new LatLng(Double.parseDouble(Global.Latitude), Double.parseDouble(Global.Longitude));
            drawMarkerOnMap(point, bitmap);
        }
    }

    /**
     * Builds the marker for one entity with a bitmap rendered from getMapTag, and records the
     * entity in datahashMap under the marker position string. The marker is added to the map by
     * the caller.
     */
    private MarkerOptions getSingleMarker(SelectHouseEntity entity) {
        double longitude = entity.getLongitude();
        double latitude = entity.getLatitude();

        // A double concatenated with "" is never empty, so the coordinates pass through unchanged.
        if (IsNullOrEmpty.isEmpty(latitude + "")) {
            latitude = 0;
        }
        if (IsNullOrEmpty.isEmpty(longitude + "")) {
            longitude = 0;
        }
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        // The view is converted to a bitmap before the marker exists, because markers take images
        // rather than views.
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(getMapTag(entity))));
        datahashMap.put(latLng.toString(), entity);
        return markerOption;


    }

    /**
     * Renders an unattached view to a bitmap: measure with UNSPECIFIED gives the view its natural
     * size, layout places it at that size, and the drawing cache holds the pixels. Without the
     * measure and layout the view would have zero size.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Moves the camera to the coordinate and zoom, and installs a camera listener that re-fetches
     * markers when a user pan or zoom ends. Each call installs a new listener in place of the
     * last.
     */
    private void moveToCenterPosition(double latitude, double longitude, double zoom) {
        // Position and zoom are applied as two separate camera updates, position first.
        CameraUpdate update = CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude));
        aMap.moveCamera(update);
        CameraUpdate zoomUDate = CameraUpdateFactory.zoomTo((float) zoom);
        aMap.moveCamera(zoomUDate);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only moves not flagged by click fetch: for example a pinch to zoom 13.5 stores
                // "13.5" under "zoom", sets CurrentZoom to 13.5 and reloads.
                if (!click) {
                    getMinMaxLntLngParam();
                    map.put("zoom", cameraPosition.zoom + "");
                    CurrentZoom = cameraPosition.zoom;
                    getMapData();
                }
                // Cleared after every move, so only the move right after a flagged one is skipped.
                click = false;

            }
        });
    }

    //根据屏幕像素点获取经纬度坐标
    private LatLng getLatLngByPoint(Point p) {
        // Converts a screen pixel to a map coordinate through the current projection, so the
        // answer depends on where the camera is now.
        return aMap.getProjection().fromScreenLocation(p);
    }

    /**
     * Builds the label view for one entity. Entities with an action get a white, padded text on a
     * colored background showing the name and count, for example "North(12套)"; others use the
     * circle layout with name and count in separate text views.
     */
    private View getMapTag(SelectHouseEntity entity) {
        View view;

        if (entity.getAction() != null) {
            TextView textView = new TextView(MapHouseActivity.this);
            view = textView;
            textView.setText(entity.getName() + "(" + entity.getCount() + "套)");
            textView.setBackgroundResource(R.drawable.bg_border_fullmaincolor);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(20, 20, 20, 20);
            textView.setGravity(Gravity.CENTER);
        } else {
            view = LayoutInflater.from(MapHouseActivity.this).inflate(R.layout.layout_mapcircleview, null);
            TextView tv_community = (TextView) view.findViewById(R.id.tv_community);
            TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_community.setText(entity.getName());
            tv_number.setText(entity.getCount() + "套");
        }

        return view;
    }

    /**
     * Writes the geographic box covered by the screen into map, creating map if needed. The
     * top-left pixel has the largest latitude and smallest longitude, and the bottom-right pixel
     * the smallest latitude and largest longitude; for example corners of 30.30,120.10 and
     * 30.20,120.20 give min_latitude 30.20, min_longitude 120.10, max_latitude 30.30 and
     * max_longitude 120.20.
     */
    private void getMinMaxLntLngParam() {
        if (map == null) {
            map = new HashMap<String, String>();
        }
        Point pt_min = new Point(0, 0);
        LatLng latLng_min = getLatLngByPoint(pt_min);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Uses the full display size in pixels as the far corner.
        Point pt_max = new Point(dm.widthPixels, dm.heightPixels);
        LatLng latLng_max = getLatLngByPoint(pt_max);
        //依据屏幕宽高定义最大最小经纬度参数
        map.put("min_latitude", "" + latLng_max.latitude);
        map.put("min_longitude", "" + latLng_min.longitude);
        map.put("max_latitude", "" + latLng_min.latitude);
        map.put("max_longitude", "" + latLng_max.longitude);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView must be destroyed with the activity; the location client is destroyed only
        // if one was created.
        mapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Re-fetches only when the global refresh flag is set and the back index is 0.
        if (Global.Back_refresh) {
            if (Global.Back_Index == 0) {
                getMapData();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the MapView in step with the activity lifecycle.
        mapView.onPause();
    }

    /**
     * Rebuilds the search bar from searchbarentities: one equal-width cell per entry, a 1-pixel
     * divider between neighbors, and a fresh filter map that every widget shares. Each widget
     * receives its index i, and the same index later comes back as Jposition in onActivityResult.
     */
    private void initSearchBar() throws JSONException {
        int color = R.color.font_text;
        // A new map drops every earlier filter and the stored bounds; getMapData fills the bounds
        // again before each request.
        map = new HashMap<String, String>();
        communitySelectViews = new CommunitySelectView[searchbarentities.size()];
        calendarViews = new CalendarView[searchbarentities.size()];
        keywordSelectViews = new KeywordSelectView[searchbarentities.size()];
        singleSelectViews = new SingleSelectView[searchbarentities.size()];
        multiSelectViews = new MultiSelectView[searchbarentities.size()];
        departmentSelectViews = new DepartmentSelectView[searchbarentities.size()];
        userSelectViews = new UserSelectView[searchbarentities.size()];
        regionSelectViews = new RegionSelectView[searchbarentities.size()];
        boundViews = new BoundView[searchbarentities.size()];
        moreViews = new MoreView[searchbarentities.size()];
        keyWordSearchViews = new KeyWordSearchView[searchbarentities.size()];
        // Already non-empty when reached from getMapConstruction; the else branch covers other
        // callers.
        if (searchbarentities != null && searchbarentities.size() > 0) {
            llSearchbar.setVisibility(View.VISIBLE);
            for (int i = 0; i < searchbarentities.size(); i++) {
                LinearLayout layout = new LinearLayout(MapHouseActivity.this);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER);
                // Gives each cell an equal share, for example 1080 / 4 = 270 pixels for four
                // widgets.
                layout.setMinimumWidth(width / searchbarentities.size());
                layout.removeAllViews();
                // Widget type names must match exactly; an unknown type still adds an empty cell
                // and a divider.
                if (searchbarentities.get(i).getWidget().equals("CommunitySelect")) {
                    communitySelectViews[i] = new CommunitySelectView(MapHouseActivity.this, 0, i, searchbarentities, map, initNavigation, "", false, color);

                    layout.addView(communitySelectViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("DepartmentSelect")) {
                    departmentSelectViews[i] = new DepartmentSelectView(MapHouseActivity.this, 0, i, searchbarentities, map, initNavigation, "", false, color);
                    layout.addView(departmentSelectViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("UserSelect")) {
                    userSelectViews[i] = new UserSelectView(MapHouseActivity.this, 0, i, searchbarentities, map, initNavigation, "", false, color);

                    layout.addView(userSelectViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("KeywordSelect")) {
                    keywordSelectViews[i] = new KeywordSelectView(MapHouseActivity.this, 0, i, searchbarentities, map, initNavigation, "", false, color);
                    layout.addView(keywordSelectViews[i]);

                } else if (searchbarentities.get(i).getWidget().equals("SingleSelect")) {

                    singleSelectViews[i] = new SingleSelectView(MapHouseActivity.this, 0, i, searchbarentities, map, initNavigation, "", false, color);
                    layout.addView(singleSelectViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("MultiSelect")) {
                    multiSelectViews[i] = new MultiSelectView(MapHouseActivity.this, 0, i, searchbarentities, map, initNavigation, "", false, color);

                    layout.addView(multiSelectViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("RegionSelect")) {
                    regionSelectViews[i] = new RegionSelectView(MapHouseActivity.this, 0, i, searchbarentities, map, initNavigation, "", false, color);

                    layout.addView(regionSelectViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("Bound")) {
                    boundViews[i] = new BoundView(MapHouseActivity.this, 0, i, searchbarentities, map, initNavigation, "", false, color);
                    layout.addView(boundViews[i]);

                } else if (searchbarentities.get(i).getWidget().equals("Calendar")) {
                    // The calendar widget also gets a callback that re-fetches markers directly,
                    // and a fixed width equal to one share of the bar.
                    calendarViews[i] = new CalendarView(MapHouseActivity.this, 0, i, searchbarentities, map, initNavigation, "", false, color, new SelectCallBack() {
                        @Override
                        public void onSelectedRefresh() {
                            getMapData();
                        }
                    });

                    LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    lps.width = width / searchbarentities.size();
                    calendarViews[i].setLayoutParams(lps);
                    calendarViews[i].setGravity(Gravity.CENTER);
                    layout.addView(calendarViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("More")) {
                    // The More widget gets the handler, so its results can arrive as messages.
                    moreViews[i] = new MoreView(MapHouseActivity.this, 0, i, searchbarentities, map, initNavigation, "", false, handler, color);

                    layout.addView(moreViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("KeywordSearch")) {
                    keyWordSearchViews[i] = new KeyWordSearchView(MapHouseActivity.this, i, searchbarentities, map, initNavigation);
                    layout.addView(keyWordSearchViews[i].initKeyWordSearchView());
                }
                llSearchbar.addView(layout);
                // Adds a divider after every cell but the last, so n widgets get n-1 dividers.
                if (i < searchbarentities.size() - 1) {
                    TextView tv_line = new TextView(MapHouseActivity.this);
                    tv_line.setWidth(1);
                    tv_line.setBackgroundResource(R.color.lineColor);
                    tv_line.setHeight(DisplayUtil.dip2px(MapHouseActivity.this, 20));
                    // This gray background replaces the lineColor set two lines above.
                    tv_line.setBackgroundResource(R.color.gray);
                    llSearchbar.addView(tv_line);
                }

            }
        } else {
            llSearchbar.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            int Jposition = 0;
            // Jposition arrives as a string; when it is absent the first widget, index 0, is used.
            if (!IsNullOrEmpty.isEmpty(data.getStringExtra("Jposition"))) {
                Jposition = Integer.parseInt(data.getStringExtra("Jposition"));
            }
            if (requestCode == Global.INTENT_SEND && resultCode == Global.CALENDAR_RESULT) {
                if (!IsNullOrEmpty.isEmpty(data.getStringExtra(Global.KEY_CALENDAR))) {
                    // Assumes the slot at Jposition holds a calendar widget; any other type leaves
                    // that slot null.
                    calendarViews[Jposition].setText(data.getStringExtra(Global.KEY_CALENDAR));
                    calendarViews[Jposition].setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    calendarViews[Jposition].setText(data.getStringExtra("name"));
                    calendarViews[Jposition].setTextColor(getResources().getColor(R.color.font_text));
                }
                // The stored value is the widget's displayed text, whichever branch set it.
                map.put(data.getStringExtra("saveId"), calendarViews[Jposition].getText().toString());
                initNavigation.updateMap(map);
                getMapData();


            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.FUZZY_QUERY_RESULT) {
                // Joins keyword and field with a colon, so two empty values give just ":", which
                // clears the search view.
                String string = data.getStringExtra(Global.KEY_FUZZY_QUERY) + ":" + data.getStringExtra(Global.KEY_FUZZY_QUERY_VALUE);
                boolean isSearch = data.getBooleanExtra("isSearch", false);
                // The isSearch extra picks the search-box widget over the keyword-select widget.
                if (isSearch) {
                    if (!IsNullOrEmpty.isEmpty(string)) {
                        if (!string.equals(":")) {
                            keyWordSearchViews[Jposition].refreshView(string);
                        } else {
                            keyWordSearchViews[Jposition].refreshView("");
                        }


                    }
                } else {
                    if (!IsNullOrEmpty.isEmpty(string)) {
                        keywordSelectViews[Jposition].setText(string);
                        keywordSelectViews[Jposition].setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        keywordSelectViews[Jposition].setText(data.getStringExtra("name"));
                        keywordSelectViews[Jposition].setTextColor(getResources().getColor(R.color.font_text));
                    }
                }

                // Stored as a JSON text of keyword and field, built by string joining without
                // escaping.
                map.put(data.getStringExtra("saveId"), "{\"keyword\":\"" + data.getStringExtra(Global.KEY_FUZZY_QUERY) + "\",\"field\":\"" + data.getStringExtra(Global.KEY_FUZZY_QUERY_VALUE) + "\"}");
                initNavigation.updateMap(map);
                getMapData();
            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.SINGLE_SELECT_RESULT) {
                // A value shaped like a JSON object is parsed for text and value; any other value
                // is stored and shown as is.
                if (data.getStringExtra(Global.KEY_SINGLE_SELECT).startsWith("{") && data.getStringExtra(Global.KEY_SINGLE_SELECT).endsWith("}")) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data.getStringExtra(Global.KEY_SINGLE_SELECT));

                        String string = jsonObject.getString("text");
                        if (!IsNullOrEmpty.isEmpty(string)) {
                            singleSelectViews[Jposition].setText(string);
                            singleSelectViews[Jposition].setTextColor(getResources().getColor(R.color.main_color));
                        } else {
                            singleSelectViews[Jposition].setText(data.getStringExtra("name"));
                            singleSelectViews[Jposition].setTextColor(getResources().getColor(R.color.font_text));
                        }
                        map.put(data.getStringExtra("saveId"), "{\"text\":\"" + jsonObject.optString("text") + "\",\"value\":\"" + jsonObject.optString("value") + "\"}");
                        initNavigation.updateMap(map);
                    } catch (JSONException e) {
                        NetTool.showExceptionDialog(MapHouseActivity.this, e.getMessage());
                        e.printStackTrace();
                        // A parse failure returns before the reload, so the map keeps its old
                        // markers.
                        return;
                    }
                } else {
                    String string = data.getStringExtra(Global.KEY_SINGLE_SELECT);
                    if (!IsNullOrEmpty.isEmpty(string)) {
                        singleSelectViews[Jposition].setText(string);
                        singleSelectViews[Jposition].setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        singleSelectViews[Jposition].setText(data.getStringExtra("name"));
                        singleSelectViews[Jposition].setTextColor(getResources().getColor(R.color.font_text));
                    }
                    map.put(data.getStringExtra("saveId"), data.getStringExtra(Global.KEY_SINGLE_SELECT));
                    initNavigation.updateMap(map);
                }
                getMapData();


            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.MULTI_SELECT_RESULT) {
                String string = data.getStringExtra(Global.KEY_MULTI_SELECT);
                if (!IsNullOrEmpty.isEmpty(string)) {
                    multiSelectViews[Jposition].setText(string);
                    multiSelectViews[Jposition].setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    multiSelectViews[Jposition].setText(data.getStringExtra("name"));
                    multiSelectViews[Jposition].setTextColor(getResources().getColor(R.color.font_text));
                }
                map.put(data.getStringExtra("saveId"), multiSelectViews[Jposition].getText().toString());
                initNavigation.updateMap(map);
                getMapData();

            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.DEPARTMENT_SELECT_RESULT) {
                String string = data.getStringExtra(Global.KEY_DEPARTMENT_SELECT);
                if (!IsNullOrEmpty.isEmpty(string)) {
                    departmentSelectViews[Jposition].setText(string);
                    departmentSelectViews[Jposition].setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    departmentSelectViews[Jposition].setText(data.getStringExtra("name"));
                    departmentSelectViews[Jposition].setTextColor(getResources().getColor(R.color.font_text));
                }

                // Stores the department id with the displayed department text.
                map.put(data.getStringExtra("saveId"), "{\"department_id\":\"" + data.getStringExtra("department_id") + "\",\"department\":\"" + departmentSelectViews[Jposition].getText().toString() + "\"}");
                initNavigation.updateMap(map);
                getMapData();

            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.USER_SELECT_RESULT) {
                String string = data.getStringExtra(Global.KEY_USER_SELECT);
                if (!IsNullOrEmpty.isEmpty(string)) {
                    userSelectViews[Jposition].setText(string);
                    userSelectViews[Jposition].setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    userSelectViews[Jposition].setText(data.getStringExtra("name"));
                    userSelectViews[Jposition].setTextColor(getResources().getColor(R.color.font_text));
                }
                String department_id = data.getStringExtra("department_id");
                String user_id = data.getStringExtra("user_id");
                String username = data.getStringExtra("username");
                // Stores the department id, user id and user name together as one JSON text.
                map.put(data.getStringExtra("saveId"), "{\"department_id\":\"" + department_id + "\"" + ",\"user_id\":" + "\"" + user_id + "\"" + ",\"username\":" + "\"" + username + "\"" + "}");
                initNavigation.updateMap(map);
                getMapData();


            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.AREA_SELECT_RESULT) {
                String district = data.getStringExtra("district");
                String district_id = data.getStringExtra("district_id");
                String region = data.getStringExtra("region");
                String region_id = data.getStringExtra("region_id");
                // A district with a region shows "district-region" and stores both; a district
                // alone stores only district fields; no district stores an empty string, which
                // clears the filter.
                if (!IsNullOrEmpty.isEmpty(district)) {

                    if (!IsNullOrEmpty.isEmpty(region)) {
                        regionSelectViews[Jposition].setText(district + "-" + region);

                        map.put(data.getStringExtra("saveId"), "{\"district\":\"" + district + "\"" + ",\"district_id\":" + "\"" + district_id + "\"" + ",\"region\":" + "\"" + region + "\"" + ",\"region_id\":" + "\"" + region_id + "\"" + "}");
                        initNavigation.updateMap(map);
                    } else {
                        regionSelectViews[Jposition].setText(district);

                        map.put(data.getStringExtra("saveId"), "{\"district\":\"" + district + "\"" + ",\"district_id\":" + "\"" + district_id + "\"" + "}");
                        initNavigation.updateMap(map);
                    }
                    regionSelectViews[Jposition].setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    regionSelectViews[Jposition].setText(data.getStringExtra("name"));

                    map.put(data.getStringExtra("saveId"), "");
                    initNavigation.updateMap(map);
                    regionSelectViews[Jposition].setTextColor(getResources().getColor(R.color.font_text));
                }
                getMapData();

            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.COMMUNITY_SELECT_RESULT) {

                String district = data.getStringExtra("district");
                String district_id = data.getStringExtra("district_id");
                String region = data.getStringExtra("region");
                String region_id = data.getStringExtra("region_id");
                String community = data.getStringExtra("community");
                String community_id = data.getStringExtra("community_id");
                // Same pattern as the region picker but three levels deep, for example "A-B-C"
                // when all three are present.
                if (!IsNullOrEmpty.isEmpty(district)) {
                    if (!IsNullOrEmpty.isEmpty(region)) {
                        if (!IsNullOrEmpty.isEmpty(community)) {
                            communitySelectViews[Jposition].setText(district + "-" + region + "-" + community);
                            map.put(data.getStringExtra("saveId"), "{\"district\":\"" + district + "\"" + ",\"district_id\":" + "\"" + district_id + "\"" + ",\"region\":" + "\"" + region + "\"" + ",\"region_id\":" + "\"" + region_id + "\"" + ",\"community\":" + "\"" + community + "\"" + ",\"community_id\":" + "\"" + community_id + "\"" + "}");
                            initNavigation.updateMap(map);
                        } else {
                            communitySelectViews[Jposition].setText(district + "-" + region);
                            map.put(data.getStringExtra("saveId"), "{\"district\":\"" + district + "\"" + ",\"district_id\":" + "\"" + district_id + "\"" + ",\"region\":" + "\"" + region + "\"" + ",\"region_id\":" + "\"" + region_id + "\"" + "}");
                            initNavigation.updateMap(map);
                        }
                    } else {
                        communitySelectViews[Jposition].setText(district);
                        map.put(data.getStringExtra("saveId"), "{\"district\":\"" + district + "\"" + ",\"district_id\":" + "\"" + district_id + "\"" + "}");
                        initNavigation.updateMap(map);
                    }
                    communitySelectViews[Jposition].setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    communitySelectViews[Jposition].setText(data.getStringExtra("name"));
                    map.put(data.getStringExtra("saveId"), "");
                    initNavigation.updateMap(map);
                    communitySelectViews[Jposition].setTextColor(getResources().getColor(R.color.font_text));
                }
                getMapData();
            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.BOUND_RESULT) {
                String value = data.getStringExtra("name");
                boundViews[Jposition].setText(value);
                // The label 不限 (no limit) or an empty name stores an empty string instead of a max
                // and min range.
                if (!IsNullOrEmpty.isEmpty(value) && !value.equals("不限")) {
                    String max = data.getStringExtra("max");
                    String min = data.getStringExtra("min");
                    map.put(data.getStringExtra("saveId"), "{\"max\":\"" + max + "\"" + ",\"min\":" + "\"" + min + "\"" + "}");
                    initNavigation.updateMap(map);
                    boundViews[Jposition].setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    map.put(data.getStringExtra("saveId"), "");
                    initNavigation.updateMap(map);
                    boundViews[Jposition].setTextColor(getResources().getColor(R.color.font_text));
                }
                getMapData();
            }


        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                aMapLocation.getLocationType();
                aMapLocation.getLatitude();// 获取纬度
                aMapLocation.getLongitude();// 获取经度
                Global.Latitude = aMapLocation.getLatitude() + "";
                Global.Longitude = aMapLocation.getLongitude() + "";
                Global.Address = aMapLocation.getAddress();
                aMapLocation.getAccuracy();// 获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);// 定位时间

            }
        }

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }
}
