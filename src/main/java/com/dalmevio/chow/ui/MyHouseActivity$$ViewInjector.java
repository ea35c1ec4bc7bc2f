/*
 * Binds MyHouseActivity's five layout views into its fields by id and cast in inject, and nulls
 * the same fields in reset.
 */
package com.dalmevio.chow.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

@SuppressWarnings("all")
public class MyHouseActivity$$ViewInjector {
  /**
   * Each lookup fails with the quoted field description when source lacks the id; lv_myhouse must
   * be a ListView and the rest must be the classes cast here.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.MyHouseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
      target.llBack = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
      target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
      target.tvRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
      target.tvNodata = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lv_myhouse, "field 'lvMyhouse'");
      target.lvMyhouse = (android.widget.ListView) view;
  }

  /**
   * Once reset, the activity no longer holds these views.
   */
  public static void reset(com.dalmevio.chow.ui.MyHouseActivity target) {
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvNodata = null;
    target.lvMyhouse = null;
  }
}
