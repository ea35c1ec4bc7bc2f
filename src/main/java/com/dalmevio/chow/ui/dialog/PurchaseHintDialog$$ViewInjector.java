/*
 * Binds tv_ok to mTvOk and calls target.onConfirm() from its click listener; reset nulls mTvOk
 * again.
 */
package com.dalmevio.chow.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class PurchaseHintDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.dialog.PurchaseHintDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onConfirm'");
    target.mTvOk = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onConfirm();
        }
      });
  }

  public static void reset(com.dalmevio.chow.ui.dialog.PurchaseHintDialog target) {
    target.mTvOk = null;
  }
}
