/*
 * Binds the seventeen layout views that DetailActivity uses to their matching fields, and clears
 * those same fields again. inject looks up each view by resource id through the ButterKnife finder
 * and casts it to the field's widget type; reset sets the same set of fields to null. Both methods
 * must list exactly the fields that carry @InjectView in DetailActivity, so adding or removing a
 * bound view means changing both.
 */
package com.dalmevio.chow.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailActivity$$ViewInjector {
  /**
   * Searches for the views in source as the finder sees it, so the layout must already be set;
   * DetailActivity calls ButterKnife.inject right after setContentView. findRequiredView fails
   * with an error quoting the field description when an id is not found, so no field is ever left
   * silently null. A cast fails if the layout gives one of these ids a different widget class.
   */
  public static void inject(ButterKnife.Finder finder, final DetailActivity target, Object source) {
    View view;
    // The quoted description appears only in the error raised when R.id.iv_right is missing.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_toolbar_container, "field 'llToolbarContainer'");
    target.llToolbarContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu'");
    target.ivMenu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_textcontainer, "field 'llTextcontainer'");
    target.llTextcontainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fl_toolbar, "field 'flToolbar'");
    target.flToolbar = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ll_bottombar_bar, "field 'llBottombarBar'");
    target.llBottombarBar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_bottombar_list, "field 'llBottombarList'");
    target.llBottombarList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.scrcoll_detail, "field 'scrcollDetail'");
    target.scrcollDetail = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.rl_detail, "field 'rlDetail'");
    target.rlDetail = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.refresh_detail, "field 'refreshDetail'");
    target.refreshDetail = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_detail_container, "field 'llDetailContainer'");
    target.llDetailContainer = (LinearLayout) view;
  }

  /**
   * Clears every field that inject assigned, so the activity stops holding its views; inject must
   * run again before any of these fields is used.
   */
  public static void reset(DetailActivity target) {
    target.ivRight = null;
    target.llToolbarContainer = null;
    target.ivMenu = null;
    target.llTextcontainer = null;
    target.flToolbar = null;
    target.llRight = null;
    target.flContainer = null;
    target.llBottombarBar = null;
    target.llBottombarList = null;
    target.scrcollDetail = null;
    target.rlDetail = null;
    target.tvLine = null;
    target.refreshDetail = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llDetailContainer = null;
  }
}
