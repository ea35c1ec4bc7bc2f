/*
 * Binds each view field of the adapter's header holder to its view in an inflated layout, and
 * clears those fields again. inject looks up each id through the finder, which throws if the view
 * is absent and names the quoted field, then casts the view to the field's type. reset sets every
 * field to null so the holder keeps no view references.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DemandHouseDetailAdapter$ViewHeaderHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DemandHouseDetailAdapter.ViewHeaderHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_district, "field 'mTvDistrict'");
    target.mTvDistrict = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_budget, "field 'mTvBudget'");
    target.mTvBudget = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_label, "field 'mTvLabel'");
    target.mTvLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_label_value, "field 'mTvLabelValue'");
    target.mTvLabelValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_label, "field 'mRlLabel'");
    target.mRlLabel = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_label_line, "field 'mTvLabelLine'");
    // The label line is held as a plain View, so this assignment needs no cast.
    target.mTvLabelLine = view;
    // This lookup and cast happen in one expression without the shared view variable, with the
    // same effect as the steps above.
    target.mTvSuitHouse = (TextView) finder.findRequiredView(source, R.id.tv_suit_house, "field 'mTvSuitHouse'");
  }

  public static void reset(DemandHouseDetailAdapter.ViewHeaderHolder target) {
    target.mTvDistrict = null;
    target.mTvBudget = null;
    target.mTvLabel = null;
    target.mTvLabelValue = null;
    target.mRlLabel = null;
    target.mTvLabelLine = null;
    target.mTvSuitHouse = null;
  }
}
