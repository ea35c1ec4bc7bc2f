/*
 * Lists places of a chosen kind around a given point, both as markers on an AMap map view and as
 * rows in a ListView. onCreate parses the centre from the extras, adds one radio button per kind
 * from a string array and searches the first kind at once. Each later button press searches again.
 * search sends a GET to the host's place_search and passes the reply's data array to show. show
 * rebuilds the markers, the point list and the row list together, keeping points and rows in the
 * same order so that a row's position picks its point.
 */
package com.dalmevio.chow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.util.NetTool;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A "mapRound" action's screen: the places of one kind (公交, 学校, ...) around extra "latitude",
 * "longitude", as markers on the map and as a list; a row moves the map to its place.
 * <p>
 * Stand-in for the around search of AMap's search SDK, an outside service that is not served here:
 * the places are asked of the stand-in server's place search (UrlManager.HOST + "place_search",
 * with location "latitude,longitude", keyword and radius, answering [{name, address, latitude,
 * longitude}]) instead.
 */
public class PoiAroundSearchActivity extends BaseActivity {
    /**
     * The search radius, sent as a string with every request.
     */
    private static final String RADIUS = "2000";

    private MapView mapView;
    private AMap aMap;
    private LatLng centre;
    /**
     * This list runs parallel to rows: points.get(i) is the position of the place shown in
     * rows.get(i). Only show fills the two lists, and it always adds to both together.
     */
    private final List<LatLng> points = new ArrayList<LatLng>();
    private final List<String> rows = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasp_poi_around);
        initTitleBar(getString(R.string.as2_poi_title));
        mapView = (MapView) findViewById(R.id.map_poi);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        ListView list = (ListView) findViewById(R.id.lv_poi);
        // The adapter works on rows itself, so clearing and refilling rows and then calling
        // notifyDataSetChanged updates the list.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Zooms to 17 on the tapped row's place, closer than the centre's 15.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(position), 17));
            }
        });
        try {
            centre = new LatLng(Double.parseDouble(getIntent().getStringExtra("latitude")),
                    Double.parseDouble(getIntent().getStringExtra("longitude")));
        } catch (RuntimeException e) {
            Toast.makeText(this, getString(R.string.as2_bad_point), Toast.LENGTH_SHORT).show();
            return;
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, 15));
        RadioGroup kinds = (RadioGroup) findViewById(R.id.rg_kinds);
        // Each button captures its own kind, so pressing it searches that kind.
        for (final String kind : getResources().getStringArray(R.array.as2_poi_kinds)) {
            RadioButton button = new RadioButton(this);
            button.setText(kind);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(kind);
                }
            });
            kinds.addView(button);
        }
        ((RadioButton) kinds.getChildAt(0)).setChecked(true);
        // The first kind is checked and searched right away, so the screen opens with results.
        search(getResources().getStringArray(R.array.as2_poi_kinds)[0]);
    }

    private void search(final String kind) {
        HashMap<String, String> params = new HashMap<String, String>();
        // For example, a centre of 31.2, 121.5 is sent as "31.2,121.5".
        params.put("location", centre.latitude + "," + centre.longitude);
        params.put("keyword", kind);
        params.put("radius", RADIUS);
        // Sends a page size of 20 along with the search.
        params.put("page_capacity", "20");
        dialog.show();
        OkhttpFactory.getInstance().start(NetworkFactory.GET, UrlManager.HOST + "place_search", params, new SuccessfulCallback() {
            @Override
            public void success(String str) {
                dialog.dismiss();
                try {
                    JSONObject answer = new JSONObject(str);
                    // A non-zero code is treated like an empty reply: show still clears the map
                    // and reports that no places were found.
                    show(kind, answer.optInt("code") == 0 ? answer.optJSONArray("data") : null);
                } catch (JSONException e) {
                    NetTool.showExceptionDialog(PoiAroundSearchActivity.this, str);
                }
            }

            @Override
            public void success(InputStream ism, long conentLength) {
            }
        }, new FailCallback() {
            @Override
            public void fail(String msg) {
                dialog.dismiss();
                NetTool.showExceptionDialog(PoiAroundSearchActivity.this, msg);
            }
        });
    }

    /** The centre's marker, then one marker and one row a place. */
    private void show(String kind, JSONArray places) {
        aMap.clear();
        points.clear();
        rows.clear();
        // The centre's marker has no title and is not added to points or rows, so row positions
        // count only the places.
        aMap.addMarker(new MarkerOptions().position(centre));
        for (int i = 0; places != null && i < places.length(); i++) {
            JSONObject place = places.optJSONObject(i);
            try {
                // place is null for an entry that is not an object. The resulting
                // NullPointerException, like a NumberFormatException from bad coordinates, is
                // caught below and the entry is skipped, so points and rows stay aligned.
                LatLng point = new LatLng(Double.parseDouble(place.optString("latitude")),
                        Double.parseDouble(place.optString("longitude")));
                Marker marker = aMap.addMarker(new MarkerOptions().position(point)
                        .title(place.optString("name")).snippet(place.optString("address")));
                // The marker's object is the place's name string.
                marker.setObject(place.optString("name"));
                points.add(point);
                rows.add(place.optString("name") + "  " + place.optString("address"));
            } catch (RuntimeException e) {
                // a place without a point is left out
            }
        }
        adapter.notifyDataSetChanged();
        // The toast names the searched kind when nothing usable came back.
        if (rows.isEmpty()) {
            Toast.makeText(this, getString(R.string.as2_poi_none, kind), Toast.LENGTH_SHORT).show();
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
