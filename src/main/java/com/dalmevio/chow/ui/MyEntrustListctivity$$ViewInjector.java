/*
 * Binds the four views of MyEntrustListctivity and clears them. inject fetches each required view
 * from source by id and casts it into the matching field; a missing id throws and stops the
 * remaining lookups. reset sets the same four fields back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MyEntrustListctivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final com.dalmevio.chow.ui.MyEntrustListctivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
        target.llBack = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.lv_myentrust, "field 'lvMyentrust'");
        target.lvMyentrust = (ListView) view;
    }

    public static void reset(com.dalmevio.chow.ui.MyEntrustListctivity target) {
        target.llBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.lvMyentrust = null;
    }
}
