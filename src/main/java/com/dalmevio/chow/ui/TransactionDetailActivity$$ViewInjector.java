/*
 * Binds the transaction detail screen's views to the fields of TransactionDetailActivity and wires
 * two click handlers. reset clears the same fields that inject assigns.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galmerel.baseui.ChowTitleBar;
import com.galmerel.widget.cakeview.CakeView;
import com.galmerel.widget.stepview.StepView;
import com.dalmevio.chow.R;

public class TransactionDetailActivity$$ViewInjector {
  /**
   * Looks up each view by resource id in source, casts it to the field's type and stores it on
   * target. The quoted text names the field, and any handler method, for the error raised when a
   * required view is absent from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final TransactionDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chow_title_bar, "field 'mChowTitleBar'");
    target.mChowTitleBar = (ChowTitleBar) view;
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'mTvHouseTitle'");
    target.mTvHouseTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.watch_house, "field 'mWatchHouse' and method 'onClickWatchHouse'");
    target.mWatchHouse = (TextView) view;
    // The listener ignores the clicked view and calls the no-argument handler. target is final so
    // that the anonymous class can capture it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0
        ) {
          target.onClickWatchHouse();
        }
      });
    view = finder.findRequiredView(source, R.id.step_view, "field 'mStepView'");
    target.mStepView = (StepView) view;
    view = finder.findRequiredView(source, R.id.cake_view, "field 'mCakeView'");
    target.mCakeView = (CakeView) view;
    view = finder.findRequiredView(source, R.id.tv_receivabled_fee, "field 'mTvReceivabledFee'");
    target.mTvReceivabledFee = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_not_received_fee, "field 'mTvNotReceivedFee'");
    target.mTvNotReceivedFee = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_container_hist_record, "field 'mLlContainerHistRecord'");
    target.mLlContainerHistRecord = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_watch_more, "field 'mTvWatchMore' and method 'onClickWatchMore'");
    target.mTvWatchMore = (TextView) view;
    // Same pattern as the watch-house link: a click on the "watch more" text is forwarded to
    // onClickWatchMore.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0
        ) {
          target.onClickWatchMore();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_container_agent_list, "field 'mLlContainerAgentList'");
    target.mLlContainerAgentList = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject assigned, so the activity stops holding references to the views.
   */
  public static void reset(TransactionDetailActivity target) {
    target.mChowTitleBar = null;
    target.mTvHouseTitle = null;
    target.mTvPrice = null;
    target.mWatchHouse = null;
    target.mStepView = null;
    target.mCakeView = null;
    target.mTvReceivabledFee = null;
    target.mTvNotReceivedFee = null;
    target.mLlContainerHistRecord = null;
    target.mTvWatchMore = null;
    target.mLlContainerAgentList = null;
  }
}
