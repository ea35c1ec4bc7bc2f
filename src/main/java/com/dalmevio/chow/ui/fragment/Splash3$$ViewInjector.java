/*
 * Binds iv_bg to Splash3.mIvBg and btn_splash_use to mBtnSplashUse through ButterKnife's finder,
 * which fails when either view is absent; reset nulls both fields.
 */
package com.dalmevio.chow.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class Splash3$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Splash3 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_splash_use, "field 'mBtnSplashUse'");
    target.mBtnSplashUse = (TextView) view;
  }

  public static void reset(Splash3 target) {
    target.mIvBg = null;
    target.mBtnSplashUse = null;
  }
}
