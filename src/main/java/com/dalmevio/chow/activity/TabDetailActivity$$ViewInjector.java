/*
 * Connects TabDetailActivity's view fields to the views in its layout by id. inject looks up each
 * id through the finder on source and casts the result to the field's type. reset sets the same
 * sixteen fields back to null. inject must run once the layout is in place; after reset, every one
 * of these fields reads as null.
 */
package com.dalmevio.chow.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.dalmevio.chow.tabviewpager.TabPageIndicator;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class TabDetailActivity$$ViewInjector {
  /**
   * Binds each view from the layout to its field; findRequiredView throws if an id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final TabDetailActivity target, Object source) {
    // One local is reused for every lookup, and each cast follows its lookup immediately. A view
    // of the wrong type therefore throws a ClassCastException at that field's cast.
    View view;
    // The description string names the field in the error that is thrown when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
    // The indicator is the project's own TabPageIndicator, so the layout must use that class under
    // R.id.indicator.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (TabPageIndicator) view;
    view = finder.findRequiredView(source, R.id.ll_bottombar_bar, "field 'llBottombarBar'");
    target.llBottombarBar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_bottombar_list, "field 'llBottombarList'");
    target.llBottombarList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu'");
    target.ivMenu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = (LinearLayout) view;
    // Both the toolbar frame and the content frame are bound, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.fl_toolbar, "field 'flToolbar'");
    target.flToolbar = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ll_toolbar_container, "field 'llToolbarContainer'");
    target.llToolbarContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_textcontainer, "field 'llTextcontainer'");
    target.llTextcontainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_detail_container, "field 'llDetailContainer'");
    target.llDetailContainer = (LinearLayout) view;
  }

  /** Clears every field bound in inject. */
  public static void reset(TabDetailActivity target) {
    // Fields are cleared in the same order that inject binds them, one for each lookup.
    target.pager = null;
    target.tvLine = null;
    target.indicator = null;
    target.llBottombarBar = null;
    target.llBottombarList = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivMenu = null;
    target.llRight = null;
    target.flToolbar = null;
    target.flContainer = null;
    target.llToolbarContainer = null;
    target.llTextcontainer = null;
    target.llDetailContainer = null;
  }
}
