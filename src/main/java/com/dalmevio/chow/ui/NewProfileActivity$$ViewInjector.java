/*
 * Binds the profile screen's nine views to the activity's fields by id. It also wires the close
 * image, the edit-info button and the exit button to the activity's close, editInfo and exit
 * methods. Every lookup uses findRequiredView, so a missing id stops binding with an error that
 * names the field. reset nulls all nine fields.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

public class NewProfileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewProfileActivity target, Object source) {
    // The same local is reused for each lookup, while each listener reaches the activity through
    // the final target rather than through the view.
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'close'");
    target.mIvClose = (ImageView) view;
    // The click's view argument is ignored; the click simply calls target.close().
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.close();
        }
      });
    view = finder.findRequiredView(source, R.id.profile_image, "field 'mProfileImage'");
    target.mProfileImage = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'");
    target.mTvAccountName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_content, "field 'mLlTopContent'");
    target.mLlTopContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_edit_info, "field 'mBtnEditInfo' and method 'editInfo'");
    target.mBtnEditInfo = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.editInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'exit'");
    target.mBtnExit = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.exit();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bottom_content, "field 'mLlBottomContent'");
    target.mLlBottomContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'");
    target.mRlContent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = (LinearLayout) view;
  }

  /**
   * Only the field references are dropped; the click listeners set in inject stay attached to the
   * views.
   */
  public static void reset(NewProfileActivity target) {
    target.mIvClose = null;
    target.mProfileImage = null;
    target.mTvAccountName = null;
    target.mLlTopContent = null;
    target.mBtnEditInfo = null;
    target.mBtnExit = null;
    target.mLlBottomContent = null;
    target.mRlContent = null;
    target.mLlContainer = null;
  }
}
