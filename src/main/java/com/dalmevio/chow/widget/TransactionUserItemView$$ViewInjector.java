/*
 * Binds the six fields of TransactionUserItemView to their ids in the source: avatar, user type,
 * user info, call icon, call container and dashed line. reset clears all six. Each cast must match
 * the widget class at that id, including FlagCircleImageView and DashedLine.
 */
package com.dalmevio.chow.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

/**
 * 这个类是ButterKnife自动生成的，不要手动修改！
 */
 public  class TransactionUserItemView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.dalmevio.chow.widget.TransactionUserItemView target, Object source) {
    View view;
    // A missing id raises an error carrying the quoted field description, and the fields after it
    // stay unset.
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'");
    target.mIvUserAvatar = (FlagCircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_type, "field 'mTvUserType'");
    target.mTvUserType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_info, "field 'mTvUserInfo'");
    target.mTvUserInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_call, "field 'mIvCall'");
    target.mIvCall = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_call, "field 'mLlCall'");
    target.mLlCall = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.dl_line, "field 'mDlLine'");
    target.mDlLine = (DashedLine) view;
  }

  public static void reset(com.dalmevio.chow.widget.TransactionUserItemView target) {
    target.mIvUserAvatar = null;
    target.mTvUserType = null;
    target.mTvUserInfo = null;
    target.mIvCall = null;
    target.mLlCall = null;
    target.mDlLine = null;
  }
}
