/*
 * Binds the check box and text view of one visit-time row to a VistTimeAdapter.ViewHolder by
 * resource id, casting each to its widget type; reset clears both fields again.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class VistTimeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VistTimeAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted field name is what findRequiredView reports when the id is missing from the row
    // layout.
    view = finder.findRequiredView(source, R.id.cb_vist_time, "field 'mCbVistTime'");
    target.mCbVistTime = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_vist_time, "field 'mTvVistTime'");
    target.mTvVistTime = (TextView) view;
  }

  public static void reset(VistTimeAdapter.ViewHolder target) {
    target.mCbVistTime = null;
    target.mTvVistTime = null;
  }
}
