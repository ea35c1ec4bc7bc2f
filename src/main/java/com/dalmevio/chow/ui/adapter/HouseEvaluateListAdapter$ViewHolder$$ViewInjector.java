/*
 * Fills the four views of a HouseEvaluateListAdapter row holder by required lookup of their ids in
 * the source, so a layout lacking any of them stops inject. reset sets all four fields back to
 * null. The price title field is read from tv_title_valuation_price, whose id differs from the
 * field's name.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class HouseEvaluateListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HouseEvaluateListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'mTvDescribe'");
    target.mTvDescribe = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_price, "field 'mTvHousePrice'");
    target.mTvHousePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_valuation_price, "field 'mTvHousePriceTitle'");
    target.mTvHousePriceTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_price, "field 'mRlHousePrice'");
    target.mRlHousePrice = (RelativeLayout) view;
  }

  public static void reset(HouseEvaluateListAdapter.ViewHolder target) {
    target.mTvDescribe = null;
    target.mTvHousePrice = null;
    target.mTvHousePriceTitle = null;
    target.mRlHousePrice = null;
  }
}
