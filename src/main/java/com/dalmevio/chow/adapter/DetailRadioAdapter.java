/*
 * Turns a JSON option list into check boxes and mirrors the checked values into a shared form map.
 * The constructor parses the options and the initially checked values, then store writes them.
 * Each tap updates chosen, writes the map again and redraws the list, so every box reflects
 * chosen.
 */
package com.dalmevio.chow.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The options of a detail's choice list (radioData: a JSON array of {name, value}): one checked
 * (or several, isMul); the value(s), joined by ",", go into the form map under id.
 */
public class DetailRadioAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<String[]> options = new ArrayList<String[]>();
    /**
     * Holds the values of the checked options in the order they were checked; store joins them to
     * build the map entry.
     */
    private final List<String> chosen = new ArrayList<String>();
    private final boolean isMul;
    private final int height;
    private final String id;
    private final Map mMap;

    public DetailRadioAdapter(Activity activity, String radioData, boolean isMul, int height, String id, Map mMap) {
        this.activity = activity;
        this.isMul = isMul;
        this.height = height;
        this.id = id;
        this.mMap = mMap;
        try {
            // Null or empty radioData parses as an empty array. Text that is not a JSON array
            // throws here, before the loop, so the adapter has no options and the map gets an
            // empty string.
            JSONArray array = new JSONArray(IsNullOrEmpty.isEmpty(radioData) ? "[]" : radioData);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                // Elements that are not objects are skipped. A missing name or value becomes an
                // empty string through optString.
                if (o != null) {
                    options.add(new String[]{o.optString("name"), o.optString("value")});
                    if (o.optBoolean("checked")) {
                        chosen.add(o.optString("value"));
                    }
                }
            }
        } catch (JSONException e) {
            // no options
        }
        store();
    }

    private void store() {
        StringBuilder sb = new StringBuilder();
        for (String v : chosen) {
            // A comma goes before every value but the first: chosen ["a","b"] stores "a,b", and
            // nothing chosen stores "".
            sb.append(sb.length() > 0 ? "," : "").append(v);
        }
        if (mMap != null) {
            mMap.put(id, sb.toString());
        }
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String[] option = options.get(position);
        CheckBox box = new CheckBox(activity);
        box.setText(option[0]);
        if (height > 0) {
            box.setHeight(DisplayUtil.dip2px(activity, height));
        }
        // The checked state is set before the listener is attached, so drawing a row does not fire
        // it. Options that share a value are checked and cleared together.
        box.setChecked(chosen.contains(option[1]));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // In single mode, checking one box drops every other value from chosen, and
                    // notifyDataSetChanged redraws the other boxes unchecked. Unchecking the only
                    // checked box leaves nothing chosen.
                    if (!isMul) {
                        chosen.clear();
                    }
                    if (!chosen.contains(option[1])) {
                        chosen.add(option[1]);
                    }
                } else {
                    chosen.remove(option[1]);
                }
                store();
                notifyDataSetChanged();
            }
        });
        return box;
    }
}
