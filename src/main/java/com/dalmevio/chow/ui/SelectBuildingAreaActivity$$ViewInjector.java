/*
 * Binds the community list, empty-state text and current-area label of SelectBuildingAreaActivity
 * to its fields; reset nulls all three. findRequiredView takes each field name as the description
 * used if its id is missing.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class SelectBuildingAreaActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.SelectBuildingAreaActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_community, "field 'mLvCommunity'");
    target.mLvCommunity = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_current_city, "field 'mTvCurrentCity'");
    target.mTvCurrentCity = (TextView) view;
  }

  public static void reset(com.dalmevio.chow.ui.SelectBuildingAreaActivity target) {
    target.mLvCommunity = null;
    target.mTvEmpty = null;
    target.mTvCurrentCity = null;
  }
}
