package com.dalmevio.chow.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lvfq.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Pickers of the agent forms: a date/time picker and a bottom list of options, each with a
 * "clear" choice reported as onEmpty.
 */
public class TimeUtil {
    public interface TimerPickerCallBack {
        void onTimeSelect(String date);

        void onEmpty();
    }

    public interface OnWheelViewClick {
        void onClick(android.view.View view, int postion);

        void onEmpty();
    }

    /** Shows a picker of type; the picked time is handed on formatted with format. */
    public static void alertTimerPicker(final Activity context, TimePickerView.Type type, final String format,
                                        final TimerPickerCallBack callBack) {
        TimePickerView picker = new TimePickerView(context, type);
        picker.setTime(new Date());
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (date == null) {
                    callBack.onEmpty();
                } else {
                    callBack.onTimeSelect(new SimpleDateFormat(format, Locale.CHINA).format(date));
                }
            }
        });
        picker.show();
    }

    /** Lists the options; a pick reports its position, "清空" reports onEmpty. */
    public static void alertBottomWheelOption(Activity context, final List<String> list, final OnWheelViewClick click) {
        String[] items = list.toArray(new String[list.size()]);
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        click.onClick(null, which);
                    }
                })
                .setNegativeButton("清空", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        click.onEmpty();
                    }
                })
                .show();
    }
}
