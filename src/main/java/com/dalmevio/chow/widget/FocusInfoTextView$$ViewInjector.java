/*
 * Binds the three TextView fields of a FocusInfoTextView to the views with ids tv_left, tv_count
 * and tv_right found in a source, and clears them again in reset.
 */
package com.dalmevio.chow.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class FocusInfoTextView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.widget.FocusInfoTextView target, Object source) {
    View view;
    // Each lookup is required, and the last argument names the field so that a failed lookup can
    // report which one is missing.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = (android.widget.TextView) view;
  }

  public static void reset(com.dalmevio.chow.widget.FocusInfoTextView target) {
    target.mTvLeft = null;
    target.mTvCount = null;
    target.mTvRight = null;
  }
}
