/*
 * Time button that records a preset "HH:mm" value in the shared map. On click it opens an
 * hours-and-minutes picker: a pick sets the text and the map entry to the chosen time, and
 * clearing sets both to empty. Each change is pushed through initNavigation.updateMap. Unlike the
 * other pickers here, it changes no colours and calls no refresh callback.
 */
package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.view.View;

import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.TimeUtil;
import com.lvfq.pickerview.TimePickerView;

import java.util.List;
import java.util.Map;

public class HourMinuteView extends BaseButton {
    public HourMinuteView(final Activity context, final int position, final int index, final List<WidgetEntity> widgetEntity, final Map map, final InitNavigation initNavigation, String gap, boolean isPic, int color) {
        super(context, position, index, widgetEntity, gap, isPic, color);
        String value = widgetEntity.get(index).getValue();

        // A preset value goes to the map only; the text stays as BaseButton set it.
        if (!IsNullOrEmpty.isEmpty(value)) {

            map.put(widgetEntity.get(index).getId(), value);

            initNavigation.updateMap(map);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeUtil.alertTimerPicker(context, TimePickerView.Type.HOURS_MINS, "HH:mm", new TimeUtil.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String date) {

                        setText(date);

                        map.put(widgetEntity.get(index).getId(), date);
                        initNavigation.updateMap(map);
                    }

                    @Override
                    public void onEmpty() {
                        // Clearing empties the text rather than restoring the entry's name.
                        setText("");
                        map.put(widgetEntity.get(index).getId(), "");
                        initNavigation.updateMap(map);
                    }
                });
            }
        });
    }
}
