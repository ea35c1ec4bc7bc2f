/*
 * Binds ModifyPasswordActivity's views. inject assigns the three password fields, the
 * ll_modify_pwd layout and the tv_reset_pass text, and routes clicks on that text to
 * onResetPwdClick. reset sets the five fields back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class ModifyPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.ModifyPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'mEtNewPassword'");
    target.mEtNewPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_confirm, "field 'mEtNewConfirm'");
    target.mEtNewConfirm = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_modify_pwd, "field 'mLlModifyPwd'");
    target.mLlModifyPwd = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_reset_pass, "field 'mTvResetPass' and method 'onResetPwdClick'");
    target.mTvResetPass = (TextView) view;
    // The text view gets a plain click listener, so any click on it calls onResetPwdClick on the
    // captured target.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onResetPwdClick();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  public static void reset(com.dalmevio.chow.ui.ModifyPasswordActivity target) {
    target.mEtPassword = null;
    target.mEtNewPassword = null;
    target.mEtNewConfirm = null;
    target.mLlModifyPwd = null;
    target.mTvResetPass = null;
  }
}
