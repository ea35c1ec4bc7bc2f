/*
 * Binds the views of MapNearbyListActivity's layout to its fields and wires two click handlers, so
 * the activity can use them once inject has run against its content view. reset clears the same
 * seven fields and drops the activity's references to those views.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MapNearbyListActivity$$ViewInjector {
  /**
   * Each findRequiredView call looks up an id under source. When the id is absent, the description
   * string names the field and method in the error thrown, so the layout must contain all seven
   * ids.
   */
  public static void inject(ButterKnife.Finder finder, final MapNearbyListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'goBack'");
    target.mBack = (ImageView) view;
    // Clicks on the back image go to goBack and clicks on the goto_map image go to gotoMap; target
    // is final so the anonymous listeners can capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.goBack();
        }
      });
    view = finder.findRequiredView(source, R.id.goto_map, "field 'mGotoMap' and method 'gotoMap'");
    target.mGotoMap = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.gotoMap();
        }
      });
    target.mSectionContainer = (LinearLayout) finder.findRequiredView(source, R.id.section_container, "field 'mSectionContainer'");
    view = finder.findRequiredView(source, R.id.loading_failed_img, "field 'mLoadingFailedImg'");
    target.mLoadingFailedImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.load_failed, "field 'mLoadFailed'");
    target.mLoadFailed = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.loading_img, "field 'mLoadingImg'");
    target.mLoadingImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loading_rl, "field 'mLoadingRl'");
    target.mLoadingRl = (RelativeLayout) view;
  }

  public static void reset(MapNearbyListActivity target) {
    target.mBack = null;
    target.mGotoMap = null;
    target.mSectionContainer = null;
    target.mLoadingFailedImg = null;
    target.mLoadFailed = null;
    target.mLoadingImg = null;
    target.mLoadingRl = null;
  }
}
