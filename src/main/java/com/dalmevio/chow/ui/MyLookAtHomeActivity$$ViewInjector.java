/*
 * Binds MyLookAtHomeActivity's five layout views into its fields in inject and clears them in
 * reset.
 */
package com.dalmevio.chow.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

@SuppressWarnings("all")
public class MyLookAtHomeActivity$$ViewInjector {
  /**
   * Each view is required: a missing id fails with the quoted field description, and
   * lv_mylookathome must be the app's XListView, the type the activity's pull-to-refresh calls
   * need.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.MyLookAtHomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
      target.llBack = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
      target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
      target.tvRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
      target.tvNodata = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lv_mylookathome, "field 'lvMylookathome'");
      target.lvMylookathome = (com.dalmevio.chow.views.XListView) view;
  }

  /**
   * After reset the activity holds no references to these views.
   */
  public static void reset(com.dalmevio.chow.ui.MyLookAtHomeActivity target) {
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvNodata = null;
    target.lvMylookathome = null;
  }
}
