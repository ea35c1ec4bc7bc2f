/*
 * Binds the five views of the agent search screen onto the fields of the target activity, and
 * reset releases them. inject looks up each id in source through finder and casts it to the
 * field's widget type; reset nulls the same five fields.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class SearchHouseBuyAgentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.SearchHouseBuyAgentActivity target, Object source) {
    View view;
    // findRequiredView is given the field name as a description, so a missing id is reported
    // against the field it was meant for.
    view = finder.findRequiredView(source, R.id.tv_district_tip, "field 'tvDistrictTip'");
    target.tvDistrictTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_select_city, "field 'tvSelectCity'");
    target.tvSelectCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_change_city, "field 'tvChangeCity'");
    target.tvChangeCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_agents, "field 'lvAgents'");
    target.lvAgents = (ListView) view;
  }

  public static void reset(com.dalmevio.chow.ui.SearchHouseBuyAgentActivity target) {
    target.tvDistrictTip = null;
    target.tvSelectCity = null;
    target.tvChangeCity = null;
    target.tvResult = null;
    target.lvAgents = null;
  }
}
