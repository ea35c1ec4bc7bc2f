/*
 * Binds the five views of ResetPwdStep2Activity by id into its fields. It also wires the resend
 * and call buttons to the activity's onResendMSGClick and onCallClick. reset clears those fields
 * again.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class ResetPwdStep2Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.ResetPwdStep2Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_verifyCode, "field 'mEtVerifyCode'");
    target.mEtVerifyCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_regist_send_msg_again, "field 'mBtnRegistSendMsgAgain' and method 'onResendMSGClick'");
    target.mBtnRegistSendMsgAgain = (Button) view;
    // The anonymous listener captures target, which is why the parameter is final. Each click is
    // forwarded without the view.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onResendMSGClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_regist_call, "field 'mBtnRegistCall' and method 'onCallClick'");
    target.mBtnRegistCall = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onCallClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_registestep2_layout, "field 'mLlRegistestep2Layout'");
    target.mLlRegistestep2Layout = (LinearLayout) view;
  }

  /**
   * Clears only the field references; the click listeners stay attached to the buttons.
   */
  public static void reset(com.dalmevio.chow.ui.ResetPwdStep2Activity target) {
    target.mTvTips = null;
    target.mEtVerifyCode = null;
    target.mBtnRegistSendMsgAgain = null;
    target.mBtnRegistCall = null;
    target.mLlRegistestep2Layout = null;
  }
}
