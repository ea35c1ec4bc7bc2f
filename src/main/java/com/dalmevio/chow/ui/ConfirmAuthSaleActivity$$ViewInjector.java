/*
 * Copies views found by id in source into ConfirmAuthSaleActivity's fields and sends clicks on the
 * confirm button to the activity's onClickConfirm. reset sets those same fields back to null. The
 * activity's ButterKnife.inject(this) leads to inject here, so every id must exist in the layout
 * the activity set just before that call.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.FlagCircleImageView;

public class ConfirmAuthSaleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConfirmAuthSaleActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_point, "field 'mTvPoint'");
    target.mTvPoint = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_agent_head, "field 'mIvAgentHead'");
    target.mIvAgentHead = (FlagCircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_agent_user_name, "field 'mTvAgentUserName'");
    target.mTvAgentUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'mTvAgentName'");
    target.mTvAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_agent_star, "field 'mRbAgentStar'");
    target.mRbAgentStar = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClickConfirm'");
    target.mBtnConfirm = (Button) view;
    // The listener reads target only when clicked, which is why target is final; the click reaches
    // onClickConfirm with the button as its argument.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClickConfirm(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_point_one, "field 'mTvPointOne'");
    target.mTvPointOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_point_two, "field 'mTvPointTwo'");
    target.mTvPointTwo = (TextView) view;
  }

  public static void reset(ConfirmAuthSaleActivity target) {
    target.mTvPoint = null;
    target.mIvAgentHead = null;
    target.mTvAgentUserName = null;
    target.mTvAgentName = null;
    target.mRbAgentStar = null;
    target.mBtnConfirm = null;
    target.mTvPointOne = null;
    target.mTvPointTwo = null;
  }
}
