/*
 * Finds the three views of ResetPwdStep1Activity by id and stores them in its package-private
 * fields; reset sets those fields back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class ResetPwdStep1Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.ResetPwdStep1Activity target, Object source) {
    View view;
    // findRequiredView takes a description naming the field, used to report a view that cannot be
    // found.
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'mEtTelephone'");
    target.mEtTelephone = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_registestep1_layout, "field 'mLlRegistestep1Layout'");
    target.mLlRegistestep1Layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_registestep1_tip, "field 'mTvRegistestep1Tip'");
    target.mTvRegistestep1Tip = (TextView) view;
  }

  /**
   * Only clears the field references and leaves the views themselves unchanged.
   */
  public static void reset(com.dalmevio.chow.ui.ResetPwdStep1Activity target) {
    target.mEtTelephone = null;
    target.mLlRegistestep1Layout = null;
    target.mTvRegistestep1Tip = null;
  }
}
