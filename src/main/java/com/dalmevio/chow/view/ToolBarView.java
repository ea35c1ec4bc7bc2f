package com.dalmevio.chow.view;

import android.app.Activity;
import android.view.View;

import com.dalmevio.chow.entity.ButtonEntity;

import java.util.List;

/**
 * A detail screen's tool bar: its buttons as icons (initToolBar) or as texts (initTextView).
 */
public class ToolBarView {
    private final Activity activity;
    private final List<ButtonEntity> buttons;

    public ToolBarView(Activity activity, List<ButtonEntity> buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }

    public View initToolBar() {
        return BarViews.row(activity, buttons, true);
    }

    public View initTextView() {
        return BarViews.row(activity, buttons, false);
    }
}
