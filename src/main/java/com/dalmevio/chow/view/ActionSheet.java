package com.dalmevio.chow.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dalmevio.chow.entity.ButtonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of choices from the bottom, one per button of an action's data. Items are numbered
 * from 1 in the listener (0 stands for the sheet's title row).
 */
public class ActionSheet {
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private final List<ButtonEntity> data;
    private final List<String> items = new ArrayList<String>();
    private OnSheetItemClickListener listener;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private AlertDialog dialog;

    public ActionSheet(Context context, List<ButtonEntity> data) {
        this.context = context;
        this.data = data;
    }

    public ActionSheet builder() {
        return this;
    }

    public ActionSheet setCancelable(boolean cancel) {
        cancelable = cancel;
        return this;
    }

    public ActionSheet setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    /** Adds every button's name as an item; a tap reports the item's number (from 1). */
    public ActionSheet addSheetItem(SheetItemColor color, OnSheetItemClickListener listener) {
        this.listener = listener;
        items.clear();
        if (data != null) {
            for (ButtonEntity b : data) {
                items.add(b.getName() == null ? "" : b.getName());
            }
        }
        return this;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onClick(which + 1);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
