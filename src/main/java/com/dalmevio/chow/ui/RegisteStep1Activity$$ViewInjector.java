/*
 * Binds RegisteStep1Activity's phone field and root layout to the views found by id in source; the
 * description string names the field in the error raised when an id is absent.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class RegisteStep1Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisteStep1Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'mEtTelephone'");
    target.mEtTelephone = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_registestep1_layout, "field 'mLlRegistestep1Layout'");
    target.mLlRegistestep1Layout = (LinearLayout) view;
  }

  /**
   * Clears both bound fields so the activity holds no view references.
   */
  public static void reset(RegisteStep1Activity target) {
    target.mEtTelephone = null;
    target.mLlRegistestep1Layout = null;
  }
}
