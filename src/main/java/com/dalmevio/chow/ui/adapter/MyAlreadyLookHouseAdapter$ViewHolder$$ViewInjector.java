/*
 * Binds the ten child views of one MyAlreadyLookHouseAdapter row to the fields of its ViewHolder,
 * and unbinds them again. inject runs when the holder's constructor calls ButterKnife.inject with
 * the row view as source, and reset sets every field back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MyAlreadyLookHouseAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through finder.findRequiredView, which fails with an error naming the quoted
   * field when the id is not in source, so the row layout must contain all ten ids. The cast after
   * each lookup requires that id to be on the declared widget class, for example ll_left on a
   * LinearLayout; otherwise a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final MyAlreadyLookHouseAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_square_meters, "field 'mTvPriceSquareMeters'");
    target.mTvPriceSquareMeters = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce'");
    target.mTvIntroduce = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft'");
    target.mLlLeft = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_house, "field 'mIvHouse'");
    target.mIvHouse = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_middle_content, "field 'mRlMiddleContent'");
    target.mRlMiddleContent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'mTvAgentName'");
    target.mTvAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom_content, "field 'mLlBottomContent'");
    target.mLlBottomContent = (LinearLayout) view;
  }

  /**
   * Drops every view reference so the holder keeps no views alive; the fields stay null until
   * inject runs again.
   */
  public static void reset(MyAlreadyLookHouseAdapter.ViewHolder target) {
    target.mTvAddress = null;
    target.mTvPrice = null;
    target.mTvPriceSquareMeters = null;
    target.mTvIntroduce = null;
    target.mLlLeft = null;
    target.mIvHouse = null;
    target.mRlMiddleContent = null;
    target.mTvDate = null;
    target.mTvAgentName = null;
    target.mLlBottomContent = null;
  }
}
