/*
 * Binds ModifyAccountStep3Activity's views. inject looks up five required views by id, assigns
 * them to the matching fields, and wires clicks on the resend and call buttons to onResendMSGClick
 * and onCallClick. reset nulls the five fields.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class ModifyAccountStep3Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.ModifyAccountStep3Activity target, Object source) {
    View view;
    // The description string is what findRequiredView reports when the id is not found in source.
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_verifyCode, "field 'mEtVerifyCode'");
    target.mEtVerifyCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_regist_send_msg_again, "field 'mBtnRegistSendMsgAgain' and method 'onResendMSGClick'");
    target.mBtnRegistSendMsgAgain = (Button) view;
    // The listener captures target, which is why the parameter is final; each click calls the
    // activity method directly.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onResendMSGClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_regist_call, "field 'mBtnRegistCall' and method 'onCallClick'");
    target.mBtnRegistCall = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onCallClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_registestep2_layout, "field 'mLlRegistestep2Layout'");
    target.mLlRegistestep2Layout = (LinearLayout) view;
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  public static void reset(com.dalmevio.chow.ui.ModifyAccountStep3Activity target) {
    target.mTvTips = null;
    target.mEtVerifyCode = null;
    target.mBtnRegistSendMsgAgain = null;
    target.mBtnRegistCall = null;
    target.mLlRegistestep2Layout = null;
  }
}
