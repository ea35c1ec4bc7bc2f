/*
 * Binds three views of the share screen to the activity's fields and clears them again. inject
 * looks up each id in the given source as a required view and casts it to the field's type. reset
 * sets the same three fields back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

/**
 * A class for calling into a given view hierarchy.
 */
public class WeiboActivity$$ViewInjector {
    /**
     * Each lookup is required, so a layout that lacks any of the three ids makes the finder fail
     * instead of leaving a field null.
     */
    public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.WeiboActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
        target.mEtContent = (EditText) view;
        view = finder.findRequiredView(source, R.id.cb_weibo_pic, "field 'mCbWeiboPic'");
        target.mCbWeiboPic = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.tv_limit, "field 'mTvLimit'");
        target.mTvLimit = (TextView) view;
    }

    public static void reset(com.dalmevio.chow.ui.WeiboActivity target) {
        target.mEtContent = null;
        target.mCbWeiboPic = null;
        target.mTvLimit = null;
    }
}
