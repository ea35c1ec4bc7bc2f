/*
 * Binds the four title bar views and the WebView of a WebViewActivity by resource id into its
 * fields, and reset nulls the same five fields.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class WebViewActivity$$ViewInjector {
  /**
   * findRequiredView throws, naming the quoted field, when an id is absent from the source, so the
   * layout must contain all five ids with matching view types.
   */
  public static void inject(ButterKnife.Finder finder, final WebViewActivity target, Object source) {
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

  public static void reset(WebViewActivity target) {
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llTop = null;
    target.calWebView = null;
  }
}
