/*
 * Binds the five views of AgentDistrictActivity by resource id and clears them again. inject asks
 * the ButterKnife finder for each required view on the given source and casts it into the matching
 * field; reset sets the same five fields to null, so the activity no longer holds those views.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.TwoLevelLinear;

public class AgentDistrictActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.AgentDistrictActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_head_select_district, "field 'mLlHeadSelectDistrict'");
    target.mLlHeadSelectDistrict = (LinearLayout) view;
    // The view with id lv_area is cast to the custom TwoLevelLinear, so the layout must declare
    // that widget type under this id or inject fails with a cast error.
    view = finder.findRequiredView(source, R.id.lv_area, "field 'mLlArea'");
    target.mLlArea = (TwoLevelLinear) view;
    view = finder.findRequiredView(source, R.id.tv_select_city, "field 'mTvSelectCity'");
    target.mTvSelectCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_change_city, "field 'mTvChangeCity'");
    target.mTvChangeCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_district_tip, "field 'tvDistrictTip'");
    target.tvDistrictTip = (TextView) view;
  }

  public static void reset(com.dalmevio.chow.ui.AgentDistrictActivity target) {
    target.mLlHeadSelectDistrict = null;
    target.mLlArea = null;
    target.mTvSelectCity = null;
    target.mTvChangeCity = null;
    target.tvDistrictTip = null;
  }
}
