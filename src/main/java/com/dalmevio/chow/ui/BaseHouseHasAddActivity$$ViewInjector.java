/*
 * Binds the views of BaseHouseHasAddActivity for ButterKnife. inject looks up each required view
 * by id in the source and assigns it to the matching field. Of the two buttons, only the cancel
 * button gets a click listener, which forwards to onClickBtnCancel(View). reset sets every bound
 * field back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.FlagCircleImageView;

public class BaseHouseHasAddActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseHouseHasAddActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClickBtnCancel'");
    target.mBtnCancel = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The listener captures the target, so each click reaches the current activity instance.
          target.onClickBtnCancel(p0);
        }
      });
    // The sure button is only assigned here, and any click handling for it must be set up
    // elsewhere.
    target.mBtnSure = (Button) finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure'");
    view = finder.findRequiredView(source, R.id.ll_panel, "field 'mLlPanel'");
    target.mLlPanel = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_agent_head, "field 'mIvAgentHead'");
    target.mIvAgentHead = (FlagCircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_agent_user_name, "field 'mTvAgentUserName'");
    target.mTvAgentUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'mTvAgentName'");
    target.mTvAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_agent_star, "field 'mRbAgentStar'");
    target.mRbAgentStar = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.rl_agent_info, "field 'mRlAgentInfo'");
    target.mRlAgentInfo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_point, "field 'mTvTopPoint'");
    target.mTvTopPoint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bottom_point, "field 'mTvBottomPoint'");
    target.mTvBottomPoint = (TextView) view;
  }

  /**
   * Clears the same ten fields that inject sets, so the views are no longer referenced through the
   * activity.
   */
  public static void reset(BaseHouseHasAddActivity target) {
    target.mBtnCancel = null;
    target.mBtnSure = null;
    target.mLlPanel = null;
    target.mIvAgentHead = null;
    target.mTvAgentUserName = null;
    target.mTvAgentName = null;
    target.mRbAgentStar = null;
    target.mRlAgentInfo = null;
    target.mTvTopPoint = null;
    target.mTvBottomPoint = null;
  }
}
