/*
 * Binds ModifyAccountStep2Activity's telephone input. inject looks up the required et_telephone
 * view in source and stores it in mEtTelephone, and reset sets that field back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class ModifyAccountStep2Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.ModifyAccountStep2Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'mEtTelephone'");
    target.mEtTelephone = (EditText) view;
  }

  public static void reset(com.dalmevio.chow.ui.ModifyAccountStep2Activity target) {
    target.mEtTelephone = null;
  }
}
