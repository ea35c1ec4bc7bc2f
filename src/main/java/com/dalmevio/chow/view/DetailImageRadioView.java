/*
 * Builds a horizontal row of picture options from the entity's JSON radio data. Tapping an option
 * writes its value into the shared form map under the entity's id. Each option is a vertical cell
 * holding a square picture and its name, and it is marked as chosen by its background colour. The
 * starting highlight is read from the map's current value, so redrawing the view keeps the choice.
 */
package com.dalmevio.chow.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A choice among pictures: radioData is a JSON array of {name, value, url}; the chosen value goes
 * into the form map under the entity's id, and the chosen picture is outlined.
 */
public class DetailImageRadioView {
    private final Activity activity;
    private final DetailDataEntity entity;
    private final Map mMap;

    public DetailImageRadioView(Activity activity, DetailDataEntity entity, Map mMap) {
        this.activity = activity;
        this.entity = entity;
        this.mMap = mMap;
    }

    public View drawView() {
        final LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        JSONArray options;
        try {
            // Empty radio data is read as an empty array, and data that fails to parse returns the
            // empty row.
            options = new JSONArray(IsNullOrEmpty.isEmpty(entity.getRadioData()) ? "[]" : entity.getRadioData());
        } catch (JSONException e) {
            return row;
        }
        // The picture side is the entity's height in dp, or 80 dp when the height is 0 or less.
        int size = DisplayUtil.dip2px(activity, entity.getHeight() > 0 ? entity.getHeight() : 80);
        for (int i = 0; i < options.length(); i++) {
            final JSONObject option = options.optJSONObject(i);
            // Entries that are not JSON objects are skipped and get no cell.
            if (option == null) {
                continue;
            }
            final LinearLayout item = new LinearLayout(activity);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setPadding(6, 6, 6, 6);
            ImageView iv = new ImageView(activity);
            ImageLoader.getInstance().displayImage(option.optString("url"), iv);
            item.addView(iv, new LinearLayout.LayoutParams(size, size));
            TextView tv = new TextView(activity);
            tv.setText(option.optString("name"));
            item.addView(tv);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every cell in the row is cleared before the tapped one is highlighted, so
                    // only one cell looks chosen.
                    for (int k = 0; k < row.getChildCount(); k++) {
                        row.getChildAt(k).setBackgroundColor(Color.TRANSPARENT);
                    }
                    item.setBackgroundColor(Color.parseColor("#cce5ff"));
                    mMap.put(entity.getId(), option.optString("value"));
                }
            });
            // String.valueOf turns a missing map entry into "null", so no option is highlighted
            // unless its value is that same text.
            if (option.optString("value").equals(String.valueOf(mMap.get(entity.getId())))) {
                item.setBackgroundColor(Color.parseColor("#cce5ff"));
            }
            row.addView(item);
        }
        return row;
    }
}
