/*
 * Binds RegisteStep2Activity's code field, tip text and two buttons by id. It wires each button's
 * click to onResendMSGClick or onCallClick; inject fails when any id is missing.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class RegisteStep2Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisteStep2Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_verifyCode, "field 'mEtVerifyCode'");
    target.mEtVerifyCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_regist_send_msg_again, "field 'mBtnRegistSendMsgAgain' and method 'onResendMSGClick'");
    target.mBtnRegistSendMsgAgain = (Button) view;
    // The listener captures target, so every click calls the activity's own handler method.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onResendMSGClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_regist_call, "field 'mBtnRegistCall' and method 'onCallClick'");
    target.mBtnRegistCall = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onCallClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = (TextView) view;
  }

  /**
   * Drops the four view references; the click listeners stay on the views.
   */
  public static void reset(RegisteStep2Activity target) {
    target.mEtVerifyCode = null;
    target.mBtnRegistSendMsgAgain = null;
    target.mBtnRegistCall = null;
    target.mTvTips = null;
  }
}
