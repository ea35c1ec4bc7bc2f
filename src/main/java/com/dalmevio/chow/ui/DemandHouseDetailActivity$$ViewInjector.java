/*
 * Copies eight views found by id in source into DemandHouseDetailActivity's fields, failing with
 * the quoted field name when an id is missing; reset nulls them again. The activity passes its
 * inflated list header as source, so these ids are looked up in that header rather than in the
 * activity's own layout.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DemandHouseDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DemandHouseDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_district, "field 'tvDistrict'");
    target.tvDistrict = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_budget, "field 'tvBudget'");
    target.tvBudget = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_label_value, "field 'tvLabelValue'");
    target.tvLabelValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_label, "field 'rlLabel'");
    target.rlLabel = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_label_line, "field 'tvLabelLine'");
    // Stored as a plain View with no cast, since the field is declared as View and only its
    // visibility is changed.
    target.tvLabelLine = view;
    view = finder.findRequiredView(source, R.id.tv_suit_house, "field 'tvSuitHouse'");
    target.tvSuitHouse = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = (LinearLayout) view;
  }

  public static void reset(DemandHouseDetailActivity target) {
    target.tvDistrict = null;
    target.tvBudget = null;
    target.tvLabel = null;
    target.tvLabelValue = null;
    target.rlLabel = null;
    target.tvLabelLine = null;
    target.tvSuitHouse = null;
    target.llContainer = null;
  }
}
