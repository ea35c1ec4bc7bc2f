/*
 * Date-filter button that shows the entry's name when no value is preset. On click it opens a
 * year-month-day picker through TimeUtil. Picking writes the "yyyy-MM-dd" date into the shared map
 * under the entry's id, and clearing writes an empty string. Each change is pushed to
 * initNavigation. When isPic is false, each change also calls callBack.onSelectedRefresh so the
 * caller can reload.
 */
package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.service.SelectCallBack;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.TimeUtil;
import com.lvfq.pickerview.TimePickerView;

import java.util.List;
import java.util.Map;

public class CalendarView extends BaseButton {

	private SelectCallBack callBack;

	public CalendarView(final Activity context, final int position, final int index, final List<WidgetEntity> widgetEntity, final Map map, final InitNavigation initNavigation, String gap, final boolean isPic, int color, SelectCallBack callBack) {
		super(context, position, index, widgetEntity, gap, isPic, color);
		setSingleLine(true);
		this.callBack = callBack;
		// In picture mode the button gets a calendar icon and keeps its colours, and the refresh
		// callback is skipped.
		if (isPic) {
			setIcon(R.drawable.calendar);
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Width wraps the content and height fills the parent, with a 5px right margin.
		layoutParams.setMargins(0, 0, 5, 0);
		setLayoutParams(layoutParams);
		String value = widgetEntity.get(index).getValue();
		String name = widgetEntity.get(index).getName();
		// A preset value goes to the map and navigation only; the text stays as BaseButton set it.
		if (!IsNullOrEmpty.isEmpty(value)) {
			map.put(widgetEntity.get(index).getId(), value);
			initNavigation.updateMap(map);
			if (!isPic) {
				setTextColor(getResources().getColor(R.color.main_color));
			}
		} else {
			if (!IsNullOrEmpty.isEmpty(name)) {
				setText(name);
				setTextColor(getResources().getColor(R.color.font_text));
			}
		}

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TimeUtil.alertTimerPicker(context, TimePickerView.Type.YEAR_MONTH_DAY, "yyyy-MM-dd", new TimeUtil.TimerPickerCallBack() {
					@Override
					public void onTimeSelect(String date) {
						setText(date);
						setTextColor(getResources().getColor(R.color.main_color));
						map.put(widgetEntity.get(index).getId(), date);
						initNavigation.updateMap(map);
						if (!isPic) {
							callBack.onSelectedRefresh();
						}
					}

					@Override
					public void onEmpty() {
						// Clearing restores the entry's name as a hint, the same as when no value
						// was preset.
						setText(widgetEntity.get(index).getName());
						setTextColor(getResources().getColor(R.color.font_text));
						map.put(widgetEntity.get(index).getId(), "");
						initNavigation.updateMap(map);
						if (!isPic) {
							callBack.onSelectedRefresh();
						}
					}
				});
			}
		});

	}
}
