/*
 * Shows a room number as a button that opens a text dialog and records what was typed in the form
 * map under the widget id. A preset widget value goes into the map at once. The dialog starts from
 * the map's current entry, and the trimmed text is passed to choose.
 */
package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.List;
import java.util.Map;

/**
 * A house's room number (building-unit-room), typed in a dialog and stored under the widget id.
 */
public class RoomCodeView extends BaseButton {
    public RoomCodeView(Activity context, int position, int index, List<WidgetEntity> widgetEntity, final Map map, final InitNavigation initNavigation, String gap, boolean isPic, int color) {
        super(context, position, index, widgetEntity, gap, isPic, color);
        String value = widget().getValue();
        // Only a non-empty preset is put in the map, so an empty field leaves no entry behind.
        if (!IsNullOrEmpty.isEmpty(value)) {
            map.put(widget().getId(), value);
            initNavigation.updateMap(map);
        }
        showValue(value);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText input = new EditText(activity);
                // The dialog is filled from the map rather than from the widget, so it shows the
                // last value entered and not the preset.
                Object now = map.get(widget().getId());
                input.setText(now == null ? "" : now.toString());
                input.setHint(widget().getPlaceholder());
                new AlertDialog.Builder(activity).setTitle(widget().getName()).setView(input)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Trimming means an input of only spaces reaches choose as an
                                // empty string.
                                choose(map, initNavigation, input.getText().toString().trim());
                            }
                        })
                        .setNegativeButton("取消", null).show();
            }
        });
    }

    @Override
    protected String nameOf(String value) {
        return value;
    }
}
