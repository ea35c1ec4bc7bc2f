/*
 * Binds and unbinds the three header TextViews of HouseBuyAgentListFragment. inject looks up each
 * view by id through the Butter Knife finder and casts it to TextView; findRequiredView fails if
 * an id is missing. reset sets all three fields back to null.
 */
package com.dalmevio.chow.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class HouseBuyAgentListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HouseBuyAgentListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_select_city, "field 'tvSelectCity'");
        target.tvSelectCity = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_change_city, "field 'tvChangeCity'");
        target.tvChangeCity = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_district_tip, "field 'tvDistrictTip'");
        target.tvDistrictTip = (TextView) view;
    }

    public static void reset(HouseBuyAgentListFragment target) {
        target.tvSelectCity = null;
        target.tvChangeCity = null;
        target.tvDistrictTip = null;
    }
}
