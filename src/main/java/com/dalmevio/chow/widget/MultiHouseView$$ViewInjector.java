/*
 * Binds MultiHouseView's mLlContainer to the LinearLayout with id ll_container inside the source,
 * and reset clears that reference.
 */
package com.dalmevio.chow.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

/**
 * 这个类是ButterKnife自动生成的，不要手动修改！
 */
 public  class MultiHouseView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.dalmevio.chow.widget.MultiHouseView target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is missing from the
    // searched views.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = (LinearLayout) view;
  }

  public static void reset(com.dalmevio.chow.widget.MultiHouseView target) {
    target.mLlContainer = null;
  }
}
