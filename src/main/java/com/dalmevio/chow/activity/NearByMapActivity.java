/*
 * Shows places fetched from a server as markers on an AMap map view. onCreate sets the title,
 * prepares the map and its info-window click handler, and then posts the request. The reply's data
 * array goes to showPlaces, which redraws the markers and centres the view on the first usable
 * place. Each marker carries its place's parsed action as its object, and the click handler later
 * runs that action. The map view is passed the lifecycle calls it needs from the activity.
 */
package com.dalmevio.chow.activity;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;

/**
 * A "map" action's screen: the places the server answers extra "uri" with (data: [{title, address,
 * latitude, longitude, action}]) as markers on the map, the view on the first; a marker's info
 * window runs its place's action (e.g. the house's detail). The token and the last location fix
 * (if any) are sent along. Extra "title" is the screen's title.
 */
public class NearByMapActivity extends BaseActivity {
    private MapView mapView;
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasp_nearby_map);
        String title = getIntent().getStringExtra("title");
        // An absent or empty "title" extra falls back to the default nearby title.
        initTitleBar(IsNullOrEmpty.isEmpty(title) ? getString(R.string.as2_nearby_title) : title);
        mapView = (MapView) findViewById(R.id.map_nearby);
        // The map view must receive onCreate with the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // A marker whose object is not an ActionEntity, including a null one, does nothing
                // when its window is clicked.
                if (marker.getObject() instanceof ActionEntity) {
                    new ActionUtil(NearByMapActivity.this, (ActionEntity) marker.getObject(), null, null, null, null,
                            marker.getTitle()).ActionClick();
                }
            }
        });
        getPlaces(getIntent().getStringExtra("uri"));
    }

    private void getPlaces(String uri) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The location is added only when both coordinates are known and the uri does not already
        // carry a latitude= query, so the server never gets it in both places.
        if (!IsNullOrEmpty.isEmpty(Global.Latitude) && !IsNullOrEmpty.isEmpty(Global.Longitude)
                && (uri == null || !uri.contains("latitude="))) {
            params.put("latitude", Global.Latitude);
            params.put("longitude", Global.Longitude);
        }
        // The progress dialog is dismissed on both the success path and the failure path.
        dialog.show();
        OkhttpFactory.getInstance().start(NetworkFactory.POST, uri, params, new SuccessfulCallback() {
            @Override
            public void success(String str) {
                dialog.dismiss();
                try {
                    JSONObject answer = new JSONObject(str);
                    // Code 0 shows the places, -999 calls QuitApp from BaseActivity, and any other
                    // code goes to JsonPaser.CodeException. A reply that is not JSON is shown raw
                    // in the error dialog.
                    if (answer.optInt("code") == 0) {
                        showPlaces(answer.optJSONArray("data"));
                    } else if (answer.optInt("code") == -999) {
                        QuitApp();
                    } else {
                        JsonPaser.CodeException(NearByMapActivity.this, str);
                    }
                } catch (JSONException e) {
                    NetTool.showExceptionDialog(NearByMapActivity.this, str);
                }
            }

            @Override
            public void success(InputStream ism, long conentLength) {
            }
        }, new FailCallback() {
            @Override
            public void fail(String msg) {
                dialog.dismiss();
                NetTool.showExceptionDialog(NearByMapActivity.this, msg);
            }
        });
    }

    private void showPlaces(JSONArray places) {
        // Old markers are removed first, so each call replaces whatever was shown before.
        aMap.clear();
        LatLng first = null;
        for (int i = 0; places != null && i < places.length(); i++) {
            JSONObject place = places.optJSONObject(i);
            LatLng point = place == null ? null : point(place);
            // Entries that are not objects, or whose coordinates do not parse, are skipped and get
            // no marker.
            if (point == null) {
                continue;
            }
            Marker marker = aMap.addMarker(new MarkerOptions().position(point)
                    .title(place.optString("title")).snippet(place.optString("address")));
            marker.setObject(JsonPaser.parseAction(place.optJSONObject("action")));
            // Only the first usable place sets the camera. For example, if entry 0 has no latitude
            // and entry 1 has one, the view centres on entry 1.
            if (first == null) {
                first = point;
            }
        }
        if (first != null) {
            // The zoom level is 14. If no place was usable, the camera stays where it was.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(first, 14));
        }
    }

    private static LatLng point(JSONObject place) {
        try {
            // optString gives "" for a missing key and "null" for a JSON null, and parseDouble
            // rejects both, so absent coordinates also yield null.
            return new LatLng(Double.parseDouble(place.optString("latitude")), Double.parseDouble(place.optString("longitude")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        mapView.onDestroy();
        super.onDestroy();
    }
}
