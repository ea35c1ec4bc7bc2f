/*
 * Connects a MyWithLookHouseAdapter row holder to its six row views. inject finds each id in
 * source through the finder and casts it into the holder field. reset nulls those same fields.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.MultiHouseView;

public class MyWithLookHouseAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup names the field it fills so that a missing id can be reported. A view of a type
   * other than the field's fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, final MyWithLookHouseAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_after_days, "field 'mTvAfterDays'");
    target.mTvAfterDays = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'mTvAgentName'");
    target.mTvAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_content, "field 'mLlTopContent'");
    target.mLlTopContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.multi_house, "field 'mMultiHouse'");
    target.mMultiHouse = (MultiHouseView) view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = (TextView) view;
  }

  /**
   * Drops the holder's references to all six views that inject set.
   */
  public static void reset(MyWithLookHouseAdapter.ViewHolder target) {
    target.mTvDate = null;
    target.mTvAfterDays = null;
    target.mTvAgentName = null;
    target.mLlTopContent = null;
    target.mMultiHouse = null;
    target.mTvHint = null;
  }
}
