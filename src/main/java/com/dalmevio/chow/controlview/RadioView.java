/*
 * Builds one radio button per entry of the widget's select JSON array and reports the user's pick
 * to map and initNavigation. Text that is not a JSON array leaves the group empty.
 */
package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.InitNavigation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * A form's radio buttons, one per option of the widget's select ({name, value} or texts); the
 * checked value is kept in the form map under the widget id.
 */
public class RadioView extends RadioGroup {
    public RadioView(Activity context, int position, int index, List<WidgetEntity> widgetEntity, final Map map, final InitNavigation initNavigation) {
        super(context);
        setOrientation(HORIZONTAL);
        final WidgetEntity widget = widgetEntity.get(index);
        JSONArray array;
        try {
            array = new JSONArray(widget.getSelect() == null ? "[]" : widget.getSelect());
        } catch (JSONException e) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            final String name = o != null ? o.optString("name") : array.optString(i);
            // An object entry without "value" yields "", unlike BaseButton.options, which falls
            // back to "id".
            final String value = o != null ? o.optString("value") : array.optString(i);
            RadioButton button = new RadioButton(context);
            button.setText(name);
            addView(button);
            if (value.equals(widget.getValue())) {
                // This pre-check runs before the listener is attached, so the default value is not
                // written to map here; only a check by the user stores one.
                button.setChecked(true);
            }
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking the previous button also fires this listener; that call is
                    // skipped, so only the newly checked value is stored.
                    if (isChecked) {
                        map.put(widget.getId(), value);
                        initNavigation.updateMap(map);
                    }
                }
            });
        }
    }
}
