/*
 * Binds the login screen's views to the fields of a NewStyleLoginActivity and routes taps on five
 * of them to that activity's methods. inject looks up each id in the inflated source, casts it to
 * the field's declared widget type, stores it, and attaches click listeners where a method is
 * named. reset is the counterpart that drops the field references.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewStyleLoginActivity$$ViewInjector {
  /**
   * target is final so the anonymous click listeners below can capture it. Each ButterKnife
   * findRequiredView call throws if the id is absent from source, and its message includes the
   * quoted field description.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.NewStyleLoginActivity target, Object source) {
    View view;
    // Each cast that follows throws ClassCastException if the layout declares a different widget
    // class for that id.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'close'");
    target.mIvClose = (ImageView) view;
    // Every listener ignores the clicked view and calls a no-argument method on target, so the
    // method need not check which view fired.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.close();
        }
      });
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.login();
        }
      });
    // The declared types come from the activity's fields, not from the id prefixes: rl_middle is
    // bound as a LinearLayout and ll_container as a ScrollView.
    view = finder.findRequiredView(source, R.id.rl_middle, "field 'mRlMiddle'");
    target.mRlMiddle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'");
    target.mRlContent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'callUp'");
    target.mTvPhone = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.callUp();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_container, "field 'mRlContainer'");
    target.mRlContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = (ScrollView) view;
    // The verify-code button gets both a field and a listener, because the activity later enables,
    // disables and relabels it during the countdown.
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'mBtnVerifyCode' and method 'sendVerifyCode'");
    target.mBtnVerifyCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.sendVerifyCode();
        }
      });
    view = finder.findRequiredView(source, R.id.et_image_code, "field 'mEtImageCode'");
    target.mEtImageCode = (EditText) view;
    // Tapping the captcha image calls sendImageVerify, which asks the control for a new captcha.
    view = finder.findRequiredView(source, R.id.image_code, "field 'mImageCode' and method 'sendImageVerify'");
    target.mImageCode = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.sendImageVerify();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views and still hold
   * target.
   */
  public static void reset(com.dalmevio.chow.ui.NewStyleLoginActivity target) {
    target.mIvClose = null;
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mRlMiddle = null;
    target.mRlContent = null;
    target.mTvVersion = null;
    target.mTvCompany = null;
    target.mTvPhone = null;
    target.mLlBottom = null;
    target.mRlContainer = null;
    target.mLlContainer = null;
    target.mBtnVerifyCode = null;
    target.mEtImageCode = null;
    target.mImageCode = null;
  }
}
