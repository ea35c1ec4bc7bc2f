/*
 * Binds the views of MyFavoriteActivity's layout into its fields and clears them again. inject
 * looks up each required view by id in source, casts it to the field's widget type and assigns it;
 * reset sets the same eight fields back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

@SuppressWarnings("all")
public class MyFavoriteActivity$$ViewInjector {
  /**
   * Each lookup fails with the quoted field description if its id is absent from source, and a
   * view of the wrong class fails at the cast, so layout and field types must match.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.MyFavoriteActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
      target.llBack = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
      target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
      target.tvRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tab0, "field 'tvTab0'");
      target.tvTab0 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1'");
      target.tvTab1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2'");
      target.tvTab2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_bottom_line, "field 'ivBottomLine'");
      target.ivBottomLine = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
      target.vPager = (android.support.v4.view.ViewPager) view;
  }

  public static void reset(com.dalmevio.chow.ui.MyFavoriteActivity target) {
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvTab0 = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.ivBottomLine = null;
    target.vPager = null;
  }
}
