/*
 * Turns one widget entry into a button for a numeric range filter. The button shows a stored
 * min-max value or the entry's name. On click it opens BoundActivity with the preset ranges parsed
 * from the entry's select JSON and the bounds currently shown. A preset range is written into the
 * shared map as a JSON string and pushed through initNavigation. The chosen range comes back to
 * the hosting activity under request code Global.INTENT_SEND.
 */
package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalmevio.chow.R;
import com.dalmevio.chow.activity.BoundActivity;
import com.dalmevio.chow.entity.BoundEntity;
import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoundView extends BaseButton {
	public BoundView(final Activity context, final int position, final int index, final List<WidgetEntity> widgetEntity, Map map, InitNavigation initNavigation, String gap, boolean isPic, int color) throws JSONException {
		super(context, position, index, widgetEntity, gap, isPic, color);
		String value = widgetEntity.get(index).getValue();
		String name = widgetEntity.get(index).getName();
		// An empty value and the fixed sentinel string both count as no bound set, so the entry's
		// name is shown in the hint colour instead.
		if (!IsNullOrEmpty.isEmpty(value) && !value.equals("不限")) {
			// Only a JSON object value is parsed. For example, {"min":"10","max":"50"} shows
			// "10-50", and the map stores a string rebuilt with just those two keys. Any other
			// non-empty value leaves the text as BaseButton set it, but it still takes the
			// highlight colour when isPic is false.
			if (value.startsWith("{") && value.endsWith("}")) {
				JSONObject jsonObject = new JSONObject(value);
				setText(jsonObject.optString("min") + "-" + jsonObject.optString("max"));
				map.put(widgetEntity.get(index).getId(), "{\"min\":\"" + jsonObject.optString("min") + "\",\"max\":\"" + jsonObject.optString("max") + "\"}");
				initNavigation.updateMap(map);
			}
			if (!isPic) {
				setTextColor(getResources().getColor(R.color.main_color));
			}
		} else {
			if (!IsNullOrEmpty.isEmpty(name)) {
				setText(name);
				setTextColor(getResources().getColor(R.color.font_text));
			}
		}

		// The click handler is installed only when select is a JSON array string; otherwise
		// clicking does nothing.
		if (widgetEntity.get(index).getSelect().startsWith("[") && widgetEntity.get(index).getSelect().endsWith("]")) {
			String json = widgetEntity.get(index).getSelect();
			final JSONArray jsonArray = new JSONArray(json);
			final List<BoundEntity> boundEntities = new ArrayList<BoundEntity>();
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					BoundEntity boundEntity = new BoundEntity();
					// Each element is read as an object; missing keys become empty strings through
					// optString.
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					boundEntity.setName(jsonObject.optString("name"));
					boundEntity.setMax(jsonObject.optString("max"));
					boundEntity.setMin(jsonObject.optString("min"));
					boundEntities.add(boundEntity);
				}
			}
			setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Bounds are recovered from the displayed text, not from the map. "10-50"
					// gives min "10" and max "50", while the name text, having no dash, sends both
					// as empty.
					String values = getText().toString();
					String min = "";
					String max = "";
					if (values.contains("-")) {
						String[] texts = values.split("-");
						if (texts != null && texts.length > 0) {
							min = texts[0];
							// "min-" with no upper bound splits into a single element
							max = texts.length > 1 ? texts[1] : "";
						}
					}
					Intent intent = new Intent(context, BoundActivity.class);
					intent.putExtra("boundId", widgetEntity.get(index).getId());
					// boundEntities is an ArrayList, which implements Serializable, so the list
					// can travel as one extra.
					intent.putExtra("boundData", (Serializable) boundEntities);
					// Position and index are sent as strings, not ints.
					intent.putExtra("position", "" + position);
					intent.putExtra("Jposition", "" + index);
					intent.putExtra("name", widgetEntity.get(index).getName());
					intent.putExtra("min", min);
					intent.putExtra("max", max);
					context.startActivityForResult(intent, Global.INTENT_SEND);
				}
			});
		}
	}
}
