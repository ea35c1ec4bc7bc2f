/*
 * Binds the seven views of MyBrowseActivity by resource id and clears them again. inject asks the
 * finder for each required view inside source and casts it into the matching field of target. The
 * string passed with each lookup names the field in the error raised when that view is absent.
 * reset nulls the same seven fields, so the activity stops holding its views.
 */
package com.dalmevio.chow.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MyBrowseActivity$$ViewInjector {
    /**
     * Lookups run in declaration order. If a view is missing, the exception stops injection, and
     * every field after it stays unassigned. A view of another class at one of these ids fails its
     * cast.
     */
    public static void inject(final ButterKnife.Finder finder, final com.dalmevio.chow.ui.MyBrowseActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
        target.llBack = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tab0, "field 'tvTab0'");
        target.tvTab0 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1'");
        target.tvTab1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_bottom_line, "field 'ivBottomLine'");
        target.ivBottomLine = (ImageView) view;
        view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
        target.vPager = (ViewPager) view;
    }

    /**
     * Clears exactly the fields that inject sets. A field added to one method must be added to the
     * other.
     */
    public static void reset(com.dalmevio.chow.ui.MyBrowseActivity target) {
        target.llBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvTab0 = null;
        target.tvTab1 = null;
        target.ivBottomLine = null;
        target.vPager = null;
    }
}
