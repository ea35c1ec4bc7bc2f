/*
 * Binds the nine view fields of DetailLocationView to the views with matching ids found in a
 * source, and clears them again. inject looks up each id through the Finder's findRequiredView,
 * casts the result to the field's declared type and assigns it; reset nulls the same fields so the
 * target no longer holds those views. The description string passed with each lookup names the
 * field the id belongs to.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.LocationImageView;

public class DetailLocationView$$ViewInjector {
  /**
   * Every lookup is required, so a layout lacking any of these ids cannot be bound; each cast also
   * assumes the id names a view of the field's type, e.g. iv_map_layout must be a
   * LocationImageView. mapClick is kept as a plain View with no cast.
   */
  public static void inject(ButterKnife.Finder finder, final DetailLocationView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_community, "field 'tvCommunity'");
    target.tvCommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_community_detail, "field 'tvCommunityDetail'");
    target.tvCommunityDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_community, "field 'rlCommunity'");
    target.rlCommunity = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_house_address, "field 'tvHouseAddress'");
    target.tvHouseAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_map_layout, "field 'ivMapLayout'");
    target.ivMapLayout = (LocationImageView) view;
    view = finder.findRequiredView(source, R.id.iv_marker, "field 'ivMarker'");
    target.ivMarker = (ImageView) view;
    view = finder.findRequiredView(source, R.id.map_click, "field 'mapClick'");
    target.mapClick = view;
    view = finder.findRequiredView(source, R.id.ll_map, "field 'llMap'");
    target.llMap = (LinearLayout) view;
  }

  /**
   * Nulls the fields in the same order inject sets them; afterwards the target's view fields can't
   * be used until inject runs again.
   */
  public static void reset(DetailLocationView target) {
    target.tvCommunity = null;
    target.tvCommunityDetail = null;
    target.rlCommunity = null;
    target.tvHouseAddress = null;
    target.llAddress = null;
    target.ivMapLayout = null;
    target.ivMarker = null;
    target.mapClick = null;
    target.llMap = null;
  }
}
