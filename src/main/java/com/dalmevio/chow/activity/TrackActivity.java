/*
 * Shows a track of points on an AMap 2D map. The track is fetched from the intent's "uri" extra,
 * sending the user's token. Each entry becomes a TrackEntity, and entries whose coordinates do not
 * parse are dropped. The kept points, in server order, get one text-label marker each and one
 * polyline through them all, and the camera centres on the first point. Tapping a marker finds its
 * point by latitude text in a map and shows its address and desc in a bottom panel; tapping the
 * map hides the panel. A Handler, handed to the title bar and action helpers, reads server replies
 * carried as strings under message codes 202, 206 and 212. Data is fetched again on a
 * "refreshAction" broadcast or on resume when global flags ask for it.
 */
package com.dalmevio.chow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.NavigationEntity;
import com.dalmevio.chow.entity.TrackEntity;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.dalmevio.chow.util.ReceiverUtil;
import com.dalmevio.chow.view.MapTagView;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackActivity extends BaseActivity {
    @InjectView(R.id.trackMap)
    MapView mMapView;
    /**
     * Taken from mMapView in onCreate; each successful fetch clears it and draws every marker and
     * the line again.
     */
    AMap aMap;
    /**
     * Keyed by latitude as Java prints a parsed double, so a latitude of "39.90" from the server
     * is stored under "39.9"; used only to answer marker taps.
     */
    HashMap<String, TrackEntity> allTrackEntity;
    /**
     * Holds only points whose latitude and longitude both parsed, in server order; markers, camera
     * and polyline are all built from it.
     */
    List<TrackEntity> trackEntityList;
    @InjectView(R.id.positionAddress)
    TextView positionAddress;
    @InjectView(R.id.positiontime)
    TextView positiontime;
    @InjectView(R.id.positionContainer)
    LinearLayout positionContainer;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.fl_container)
    FrameLayout flContainer;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.ll_right)
    LinearLayout llRight;
    @InjectView(R.id.tv_line)
    TextView tvLine;
    @InjectView(R.id.rl_topcontainer)
    RelativeLayout rlTopcontainer;
    private String url;
    /**
     * Stays null until a successful reply has been parsed; onKeyDown reads it to decide whether
     * Back is handled normally.
     */
    private NavigationEntity navigationEntity;
    private Handler handler;
    private InitNavigation initNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracklayout);
        // Injection must follow setContentView, because the annotated views are looked up in the
        // inflated layout; before this call those fields are null.
        ButterKnife.inject(this);
        initSharePrefrence();
        url = getIntent().getStringExtra("uri");
        // Paired with unregisterReceiver in onDestroy.
        registerRefreshBoradcastReceiver();
        // The MapView must receive onCreate before getMap is used; the other lifecycle overrides
        // below forward the remaining calls.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // Zoom 15 applies only until data arrives; addAllMarkers then sets zoom 13 around the
        // first point.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        allTrackEntity = new HashMap<String, TrackEntity>();
        trackEntityList = new ArrayList<TrackEntity>();
        // Loaded once and replayed each time a marker tap shows the panel.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_enter_from_bottom);
        // Starts the first fetch; the map is drawn from its success callback, not here.
        getData();
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                positionContainer.setVisibility(View.GONE);
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Re-centres on the tapped marker and resets zoom to 15, even when no point is
                // found for it.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                // The key is Java's own text form of the parsed latitude, the same form the lookup
                // uses for the marker's double. A tap with no match leaves the panel hidden.
                TrackEntity entity = allTrackEntity.get(marker.getPosition().latitude + "");
                if (entity == null) {
                    return false;
                }
                positionAddress.setText(entity.getAddress());
                positiontime.setText(entity.getDesc());
                positionContainer.setVisibility(View.VISIBLE);
                positionContainer.startAnimation(animation);
                // Returning false leaves the click unconsumed, so the map's default marker
                // handling also runs.
                return false;
            }
        });
        // Created on the main thread, so messages are handled there and may touch views directly.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // With code 0 and an object in data, this toasts data.desc and runs
                    // data.action. Code -1 closes the screen and toasts the top-level desc. Code
                    // -999 calls QuitApp, and any other code shows desc in an error dialog. Every
                    // path here returns, so control never falls into case 206.
                    case 202:
                        String contents = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(contents);
                            if (jsonObject.optInt("code") == 0) {
                                String strData = jsonObject.optString("data");
                                // Any data that is empty, "[]", "{}" or not an object ends
                                // handling silently; for example data = [1] gives a null
                                // optJSONObject and returns.
                                if (IsNullOrEmpty.isEmpty(strData) || strData.equals("[]") || strData.equals("{}") || jsonObject.optJSONObject("data") == null) {
                                    return;
                                } else {
                                    //解析返回的Actions
                                    String desc = jsonObject.optJSONObject("data").optString("desc");
                                    if (! IsNullOrEmpty.isEmpty(desc)) {
                                        Toast.makeText(TrackActivity.this, desc, Toast.LENGTH_SHORT).show();
                                    }

                                    ActionEntity actionEntity = new ActionEntity();
                                    JSONObject object_action = jsonObject.optJSONObject("data").optJSONObject("action");
                                    actionEntity = JsonPaser.parseAction(object_action);
                                    // This same handler is passed on to the action helper.
                                    ActionUtil actionUtil = new ActionUtil(TrackActivity.this, actionEntity, null, handler, null, null, null);
                                    actionUtil.ActionClick();
                                    return;
                                }
                            } else if (jsonObject.optInt("code") == -1) {
                                // finish() only schedules the close, so the toast below still
                                // shows.
                                finish();
                                String desc = jsonObject.optString("desc");
                                if (! IsNullOrEmpty.isEmpty(desc)) {
                                    Toast.makeText(TrackActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                                }
                                return;
                            } else if (jsonObject.optInt("code") == - 999) {
                                QuitApp();
                                return;
                            } else {
                                NetTool.showExceptionDialog(TrackActivity.this, jsonObject.optString("desc"));
                                return;

                            }
                        } catch (JSONException e) {
                            // When the reply is not valid JSON, the raw reply text itself is shown
                            // in the dialog.
                            NetTool.showExceptionDialog(TrackActivity.this, contents);
                            e.printStackTrace();
                            return;
                        }
                    // Shows the parsed detail entries in a modal; a null or empty result shows
                    // nothing.
                    case 206:
                        String content_detail = (String) msg.obj;
                        List<DetailDataEntity> detailDataEntityList = new ArrayList<DetailDataEntity>();
                        detailDataEntityList = JsonPaser.parseNewDetailData(TrackActivity.this, content_detail);
                        if (detailDataEntityList != null && detailDataEntityList.size() > 0) {
                            ActionUtil actionUtil = new ActionUtil();
                            actionUtil.ModalView(TrackActivity.this, detailDataEntityList);
                        }
                        break;
                    // Like 202, except that data.action must exist, the toast text comes from
                    // action.msg, and a JSON error shows the exception message instead of the raw
                    // reply.
                    case 212:
                        String content_confirm = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(content_confirm);
                            if (jsonObject.optInt("code") == 0) {
                                String strData = jsonObject.optString("data");
                                if (IsNullOrEmpty.isEmpty(strData) || strData.equals("[]") || strData.equals("{}") || jsonObject.optJSONObject("data") == null || jsonObject.optJSONObject("data").optJSONObject("action") == null) {
                                    return;
                                } else {
                                    //解析返回的Actions
                                    String desc = jsonObject.optJSONObject("data").optJSONObject("action").optString("msg");
                                    if (! IsNullOrEmpty.isEmpty(desc)) {
                                        Toast.makeText(TrackActivity.this, desc, Toast.LENGTH_SHORT).show();
                                    }

                                    ActionEntity actionEntity = new ActionEntity();
                                    JSONObject object_action = jsonObject.optJSONObject("data").optJSONObject("action");
                                    actionEntity = JsonPaser.parseAction(object_action);
                                    ActionUtil actionUtil = new ActionUtil(TrackActivity.this, actionEntity, null, handler, null, null, null);
                                    actionUtil.ActionClick();
                                    return;
                                }
                            } else if (jsonObject.optInt("code") == -1) {
                                finish();
                                String desc = jsonObject.optString("desc");
                                if (! IsNullOrEmpty.isEmpty(desc)) {
                                    Toast.makeText(TrackActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                                }
                                return;
                            } else if (jsonObject.optInt("code") == - 999) {
                                QuitApp();
                                return;
                            } else {
                                NetTool.showExceptionDialog(TrackActivity.this, jsonObject.optString("desc"));
                                return;

                            }
                        } catch (JSONException e) {
                            NetTool.showExceptionDialog(TrackActivity.this, e.getMessage());
                            e.printStackTrace();
                            return;
                        }
                }
            }
        };
    }

    /**
     * Sends the token to url and, on a code 0 reply, rebuilds the title bar from the navigation
     * data and redraws the track from the data array. Failures are shown as a toast with the text
     * the fail callback receives.
     */
    public void getData() {
        // Emptied before sending, and again once the reply is parsed; markers already on the map
        // stay until aMap.clear below.
        trackEntityList.clear();
        NetworkFactory factory = OkhttpFactory.getInstance();
        SuccessfulCallback successfulCallback = new SuccessfulCallback() {
            @Override
            public void success(String response) {
                if (response != null) {
                    try {
                        JSONObject rootObject = new JSONObject(response);
                        // Any code but 0 is ignored, leaving the previous drawing as it was.
                        if (rootObject.optInt("code") != 0) {
                            return;
                        }
                        // optString gives an empty string, not null, for a missing key, so
                        // parseNavigation receives "" when Navigation is absent.
                        if (rootObject.optString("Navigation") != null) {
                            navigationEntity = JsonPaser.parseNavigation(TrackActivity.this, rootObject.optString("Navigation"));
                            if (navigationEntity != null) {
                                new InitNavigation(TrackActivity.this, llBack, tvTitle, tvRight, ivRight, navigationEntity, null, handler, rlTopcontainer, tvLine).initTitleBar();
                            }
                        }

                        // getJSONArray throws when data is missing or not an array. Because the
                        // clears come after it, such a reply leaves the old markers and line on
                        // the map.
                        JSONArray array = rootObject.getJSONArray("data");
                        aMap.clear();
                        allTrackEntity.clear();
                        trackEntityList.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.getJSONObject(i);
                            TrackEntity entity = new TrackEntity();
                            // Each field is read in its own try so that a missing key leaves only
                            // that field unset while the others are still read.
                            try {
                                entity.setAddress(o.getString("address"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                entity.setDesc(o.getString("desc"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                entity.setLen(o.getString("len"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                entity.setLongitude(o.getString("longitude"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                entity.setLatitude(o.getString("latitude"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // parseDouble throws NullPointerException for an unset field and
                            // NumberFormatException for bad text, both RuntimeExceptions. The
                            // entry is then skipped, so addLine and addAllMarkers can parse every
                            // listed point without failing. Longitude is parsed only to check it.
                            double lat;
                            try {
                                lat = Double.parseDouble(entity.getLatitude());
                                Double.parseDouble(entity.getLongitude());
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                continue;
                            }
                            // Points sharing the same latitude overwrite one another here, so
                            // a marker tap shows the last such point while the list still keeps
                            // every one.
                            allTrackEntity.put(lat + "", entity);
                            trackEntityList.add(entity);
                        }
                        // Markers are added before the line; the line's zIndex of 1 decides how
                        // the two layer.
                        addAllMarkers();
                        addLine();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void success(InputStream response, long contentLength) {
            }
        };
        FailCallback failCallback = new FailCallback() {
            @Override
            public void fail(String data) {
                Toast.makeText(TrackActivity.this, data, Toast.LENGTH_SHORT).show();
            }
        };
        // Runs again here so token is read fresh for each request.
        initSharePrefrence();
        HashMap<String, String> parmas = new HashMap<String, String>();
        // The token is the only parameter sent.
        parmas.put("token", token);
        factory.start(4098, url, parmas, successfulCallback, failCallback);
        Log.i("", url);
    }

    /**
     * Joins the listed points in list order with a single 8-pixel polyline in the main colour;
     * with no points it adds a line with no vertices.
     */
    public void addLine() {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (int i = 0; i < trackEntityList.size(); i++) {
            LatLng latLng = new LatLng(Double.parseDouble(trackEntityList.get(i).getLatitude()), Double.parseDouble(trackEntityList.get(i).getLongitude()));
            latLngs.add(latLng);
        }
        aMap.addPolyline(new PolylineOptions().
                addAll(latLngs).width(8).color(getResources().getColor(R.color.main_color)).zIndex(1));
    }

    /**
     * Adds one marker per listed point. It then centres the camera on the first point at zoom 13,
     * and leaves the camera alone when the list is empty.
     */
    public void addAllMarkers() {
        for (int i = 0; i < trackEntityList.size(); i++) {
            TrackEntity trackEntity = trackEntityList.get(i);
            // The point's desc becomes the marker's visible label.
            addMark(trackEntity.getDesc(),
                    new LatLng(Double.parseDouble(trackEntityList.get(i).getLatitude()),
                            Double.parseDouble(trackEntityList.get(i).getLongitude())), trackEntity.getAddress());
        }
        if (trackEntityList.size() > 0) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(trackEntityList.get(0).getLatitude()),
                    Double.parseDouble(trackEntityList.get(0).getLongitude()))));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        }
    }

    /**
     * Renders desc in a MapTagView outlined in the main colour, with 20-pixel padding, and uses
     * the bitmap of that view as the marker icon at latLng.
     */
    public void addMark(String desc, LatLng latLng, String address) {
        MarkerOptions markerOptions = new MarkerOptions();
        MapTagView textView = new MapTagView(TrackActivity.this);
        textView.setLineColor(getResources().getColor(R.color.main_color));
        textView.setText(desc);
        textView.setPadding(20, 20, 20, 20);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(textView)));
        markerOptions.position(latLng);
        aMap.addMarker(markerOptions);
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its natural size, lays it out at the
     * origin at that size, then returns its drawing cache as a bitmap.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));  //对空间本身进行测量
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());  //控件在空间中真实的位置坐标
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();  //创建控件的缓存图片
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate; the map view is destroyed after it.
        unregisterReceiver(refreshRevicer);
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches only when the global refresh flag is set and Back_Index is 0. The flag is then
        // cleared so later resumes do not fetch again.
        if (Global.Back_refresh && Global.Back_Index == 0) {
            getData();
            Global.Back_refresh = false;
        }
        mMapView.onResume();

    }

    //刷新页面广播
    BroadcastReceiver refreshRevicer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refetches at once and clears the global flag so the next onResume does not fetch a
            // second time.
            if (intent.getAction().equals("refreshAction")) {
                getData();
                Global.Back_refresh = false;
                mMapView.onResume();
            }
        }
    };

    /*
 * 注册刷新广播
 */
    public void registerRefreshBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // Only "refreshAction" broadcasts reach refreshRevicer.
        myIntentFilter.addAction("refreshAction");
        // 注册广播
        ReceiverUtil.registerOwn(this, refreshRevicer, myIntentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If navigation has loaded and either limits Back or defines a back action, false is
        // returned without calling super. That skips the Activity's own Back handling, so the key
        // does not close the screen. In every other case the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Until navigation has loaded (or when the track request failed), Back works as usual.
            if (navigationEntity == null) {
                return super.onKeyDown(keyCode, event);
            } else if (navigationEntity.isLimit_back() || navigationEntity.getBack_action() != null) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
