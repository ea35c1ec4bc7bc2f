/*
 * Binds the views that MyListActivity declares with @InjectView: inject looks up each required
 * view by resource id in the source and casts it into the matching field of the target, and reset
 * puts every one of those fields back to null. ButterKnife.inject(this) in MyListActivity.onCreate
 * reaches inject after setContentView, so all fourteen ids must exist in layout_mylist at that
 * point.
 */
package com.dalmevio.chow.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.view.ListViewCompat;

public class MyListActivity$$ViewInjector {
  /**
   * Each lookup goes through finder.findRequiredView, which fails with the quoted field
   * description when the id is absent, so a missing view stops binding at that field instead of
   * leaving a null behind. The cast then needs the view in the layout to be of the field's type,
   * for example ListViewCompat for R.id.listView and SwipeRefreshLayout for R.id.refresh, or a
   * ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.activity.MyListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_listContainer, "field 'llListContainer'");
    target.llListContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListViewCompat) view;
    view = finder.findRequiredView(source, R.id.rl_topcontainer, "field 'rlTopcontainer'");
    target.rlTopcontainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.viewContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'llNodata'");
    target.llNodata = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_no_data_desc, "field 'tvNoDataDesc'");
    target.tvNoDataDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_searchbar, "field 'llSearchbar'");
    target.llSearchbar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
  }

  /**
   * Sets the same fourteen fields to null in the same set as inject fills, so the activity holds
   * no references to its views after this runs; any field added to inject needs a matching line
   * here.
   */
  public static void reset(com.dalmevio.chow.activity.MyListActivity target) {
    target.llListContainer = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.listView = null;
    target.rlTopcontainer = null;
    target.viewContainer = null;
    target.llNodata = null;
    target.tvNoDataDesc = null;
    target.llSearchbar = null;
    target.ivRight = null;
    target.llRight = null;
    target.refresh = null;
    target.tvLine = null;
  }
}
