/*
 * Binds the web screen's back area, title, right-hand label, top bar and WebView to
 * NewWebViewActivity's fields, with reset dropping those references.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewWebViewActivity$$ViewInjector {
  /**
   * Each lookup throws if the id is missing from source, and each cast throws if the widget class
   * differs from the field type.
   */
  public static void inject(ButterKnife.Finder finder, com.dalmevio.chow.ui.NewWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cal_webView, "field 'calWebView'");
    target.calWebView = (WebView) view;
  }

  /**
   * Clears the bound fields only; the views themselves are left as they are.
   */
  public static void reset(com.dalmevio.chow.ui.NewWebViewActivity target) {
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llTop = null;
    target.calWebView = null;
  }
}
