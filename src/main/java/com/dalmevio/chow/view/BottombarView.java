package com.dalmevio.chow.view;

import android.app.Activity;
import android.view.View;

import com.dalmevio.chow.entity.ButtonEntity;

import java.util.List;

/**
 * A detail screen's bottom bar: its buttons side by side, each running its action.
 */
public class BottombarView {
    private final Activity activity;
    private final List<ButtonEntity> buttons;

    public BottombarView(Activity activity, List<ButtonEntity> buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }

    public View initBottomView() {
        return BarViews.row(activity, buttons, false);
    }
}
