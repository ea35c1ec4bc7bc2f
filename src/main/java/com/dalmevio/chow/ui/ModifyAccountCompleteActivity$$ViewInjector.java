/*
 * Binds the tv_telephone TextView into ModifyAccountCompleteActivity's mTvTelephone; inject fails
 * naming that field when the id is missing, and reset clears it.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class ModifyAccountCompleteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ModifyAccountCompleteActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'mTvTelephone'");
    target.mTvTelephone = (TextView) view;
  }

  public static void reset(ModifyAccountCompleteActivity target) {
    target.mTvTelephone = null;
  }
}
