/*
 * Binds the reason text field of LaunchDiscussActivity by id, and reset clears it; no click
 * handlers are attached.
 */
package com.dalmevio.chow.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class LaunchDiscussActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final LaunchDiscussActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reason, "field 'mReason'");
    target.mReason = (android.widget.EditText) view;
  }

  public static void reset(LaunchDiscussActivity target) {
    target.mReason = null;
  }
}
