/*
 * Fills the seven view fields that UpdatePriceActivity marks with @InjectView, then clears them
 * again. inject looks up each id in source through the Finder and casts the result to the field's
 * type, and reset sets the same seven fields back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.views.MyListView;

public class UpdatePriceActivity$$ViewInjector {
  /**
   * Each cast assumes the layout gives that id the matching widget class. The quoted text names
   * the field in the error raised when a required view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.UpdatePriceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_newprice, "field 'etNewprice'");
    target.etNewprice = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_mylistView, "field 'lvMylistView'");
    target.lvMylistView = (MyListView) view;
  }

  /**
   * After reset the fields are null, so the activity's views cannot be used until inject runs
   * again.
   */
  public static void reset(com.dalmevio.chow.ui.UpdatePriceActivity target) {
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llTop = null;
    target.etNewprice = null;
    target.tvSure = null;
    target.lvMylistView = null;
  }
}
