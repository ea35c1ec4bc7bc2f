/*
 * Binds the password field, the reset-password link and the current-telephone label into
 * ModifyAccountStep1Activity, and routes clicks on the link to onResetPwdClick; reset clears all
 * three fields.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class ModifyAccountStep1Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ModifyAccountStep1Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_reset_pass, "field 'mTvResetPass' and method 'onResetPwdClick'");
    target.mTvResetPass = (TextView) view;
    // The listener captures the final target, so a click reaches the activity that was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onResetPwdClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_now_telephone, "field 'mTvNowTelephone'");
    target.mTvNowTelephone = (TextView) view;
  }

  public static void reset(ModifyAccountStep1Activity target) {
    target.mEtPassword = null;
    target.mTvResetPass = null;
    target.mTvNowTelephone = null;
  }
}
