/*
 * Binds WaspLoginActivity's fourteen view fields to views found by id in source: the title bar
 * parts, the phone, image-code and code inputs, the code image, the send-code and commit buttons,
 * and the version label. reset nulls those same fourteen fields. inject needs every id to be
 * present with a matching view class, because a missing id makes the lookup throw and a wrong
 * class makes the cast fail.
 */
package com.dalmevio.chow.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class WaspLoginActivity$$ViewInjector {
  /**
   * Binds each view from the layout to its field; findRequiredView throws if an id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final WaspLoginActivity target, Object source) {
    // One local holds each found view just long enough for its cast.
    View view;
    // The description passed with each id names the field in the error raised when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_topcontainer, "field 'rlTopcontainer'");
    target.rlTopcontainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_logo, "field 'llLogo'");
    target.llLogo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    // The phone number, image code and received code are all EditText fields, so the layout must
    // use EditText, or a subclass of it, under these ids.
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_image_code, "field 'etImageCode'");
    target.etImageCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.image_code, "field 'imageCode'");
    // imageCode is an ImageView that is bound separately from its input field etImageCode.
    target.imageCode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_sendcode, "field 'btSendcode'");
    // btSendcode and loginBtnCommit must both be Buttons in the layout.
    target.btSendcode = (Button) view;
    view = finder.findRequiredView(source, R.id.login_btn_commit, "field 'loginBtnCommit'");
    target.loginBtnCommit = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion'");
    target.tvAppVersion = (TextView) view;
  }

  /** Clears every field bound in inject. */
  public static void reset(WaspLoginActivity target) {
    // Any access to these fields after reset and before the next inject reads null.
    target.ivRight = null;
    target.tvRight = null;
    target.llBack = null;
    target.tvTitle = null;
    target.rlTopcontainer = null;
    target.llLogo = null;
    target.llRight = null;
    target.etPhone = null;
    target.etImageCode = null;
    target.imageCode = null;
    target.etCode = null;
    target.btSendcode = null;
    target.loginBtnCommit = null;
    target.tvAppVersion = null;
  }
}
