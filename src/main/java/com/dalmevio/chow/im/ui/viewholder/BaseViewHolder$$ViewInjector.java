/*
 * Binds twelve views from a layout into a BaseViewHolder and later releases them. inject resolves
 * each resource id against source through the ButterKnife finder and casts the found view to its
 * field's type, while reset clears the same fields. The two run as a pair: inject once the row's
 * layout exists, reset when the holder stops using it.
 */
package com.dalmevio.chow.im.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

public class BaseViewHolder$$ViewInjector {
  /**
   * findRequiredView fails on the first id missing from source and puts the quoted field
   * description in its error, so the fields after that view stay unset. A view of the wrong class
   * raises ClassCastException at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.im.ui.viewholder.BaseViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sendtime, "field 'mTvSendtime'");
    target.mTvSendtime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_userhead, "field 'mIvUserhead'");
    target.mIvUserhead = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.target_empty, "field 'mTargetEmpty'");
    // mTargetEmpty and mMeEmpty are declared as plain View, so they need no cast.
    target.mTargetEmpty = view;
    view = finder.findRequiredView(source, R.id.ll_userhead, "field 'mLlUserhead'");
    target.mLlUserhead = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.me_empty, "field 'mMeEmpty'");
    target.mMeEmpty = view;
    view = finder.findRequiredView(source, R.id.iv_userhead_me, "field 'mIvUserheadMe'");
    target.mIvUserheadMe = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.ll_userhead_me, "field 'mLlUserheadMe'");
    target.mLlUserheadMe = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_main_content, "field 'mRlMainContent'");
    target.mRlMainContent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_extra, "field 'mTvExtra'");
    target.mTvExtra = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mContentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pb_send, "field 'mPbSend'");
    target.mPbSend = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.failure, "field 'mFailure'");
    target.mFailure = (ImageView) view;
  }

  /**
   * Nulls every field that inject sets, so the holder no longer keeps the views alive; source is
   * not touched.
   */
  public static void reset(com.dalmevio.chow.im.ui.viewholder.BaseViewHolder target) {
    target.mTvSendtime = null;
    target.mIvUserhead = null;
    target.mTargetEmpty = null;
    target.mLlUserhead = null;
    target.mMeEmpty = null;
    target.mIvUserheadMe = null;
    target.mLlUserheadMe = null;
    target.mRlMainContent = null;
    target.mTvExtra = null;
    target.mContentLayout = null;
    target.mPbSend = null;
    target.mFailure = null;
  }
}
