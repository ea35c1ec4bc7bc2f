/*
 * Binds the three views of a PurchaseLabelDialog's inflated layout to its fields and routes the
 * confirm button to getLabel and the close icon to Close; reset nulls the same fields again.
 */
package com.dalmevio.chow.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class PurchaseLabelDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PurchaseLabelDialog target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method in that error.
    view = (View) finder.findRequiredView(source, R.id.gv_label, "field 'mGvLabel'");
    target.mGvLabel = (GridView) view;
    view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'getLabel'");
    target.mBtnConfirm = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.getLabel();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'Close'");
    target.mIvClose = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.Close();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(PurchaseLabelDialog target) {
    target.mGvLabel = null;
    target.mBtnConfirm = null;
    target.mIvClose = null;
  }
}
