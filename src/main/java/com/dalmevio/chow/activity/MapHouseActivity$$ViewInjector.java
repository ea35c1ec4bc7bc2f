/*
 * Looks up the map screen's views by id in the given source, stores each one in the activity field
 * of the same name, and can clear those fields again. inject needs the layout already in place in
 * the source. After reset the fields stay null until inject runs again.
 */
package com.dalmevio.chow.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.amap.api.maps2d.MapView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MapHouseActivity$$ViewInjector {
  /**
   * Binds each view from the layout to its field; findRequiredView throws if an id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final MapHouseActivity target, Object source) {
    View view;
    // The text after the id names the field, so the error raised for a missing view says which
    // field could not be bound.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    // Each cast throws ClassCastException if the view with that id has another type; here R.id.map
    // must be an AMap MapView.
    target.mapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_topcontainer, "field 'rlTopcontainer'");
    target.rlTopcontainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_searchbar, "field 'llSearchbar'");
    target.llSearchbar = (LinearLayout) view;
  }

  /** Clears every field bound in inject. */
  public static void reset(MapHouseActivity target) {
    // Only the references are dropped; the views themselves are left untouched.
    target.mapView = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llRight = null;
    target.llBack = null;
    target.rlTopcontainer = null;
    target.tvLine = null;
    target.llSearchbar = null;
  }
}
