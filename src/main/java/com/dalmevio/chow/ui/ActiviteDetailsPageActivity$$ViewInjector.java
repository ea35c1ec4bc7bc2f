/*
 * Binds ActiviteDetailsPageActivity's progress bar, load-failure panel and web view by id. inject
 * also makes a click on the failure panel call onFailingRefresh, and reset nulls the three fields.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.webview.CustomWebView;

public class ActiviteDetailsPageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActiviteDetailsPageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
    target.mProgressbar = (ProgressBar) view;
    // The failure panel is both a stored field and the retry button, so one click listener is set
    // on it.
    view = finder.findRequiredView(source, R.id.rl_loading_fail, "field 'mRlLoadingFail' and method 'onFailingRefresh'");
    target.mRlLoadingFail = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onFailingRefresh();
        }
      });
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (CustomWebView) view;
  }

  /**
   * Clears field references only; the listener stays on the panel view.
   */
  public static void reset(ActiviteDetailsPageActivity target) {
    target.mProgressbar = null;
    target.mRlLoadingFail = null;
    target.mWebView = null;
  }
}
