/*
 * Binds the views of MapHouseActivity using a ButterKnife.Finder and a source object. Each view is
 * looked up by id, cast to its declared type and stored in the activity's package-visible field.
 * Five of these views, plus the cover view, get click listeners that forward to no-argument
 * activity methods. reset later sets the stored fields back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.dalmevio.chow.R;

public class MapHouseActivity$$ViewInjector {
  /**
   * inject must run after the activity's layout is set, because every lookup here is required and
   * none is optional.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.MapHouseActivity target, Object source) {
    View view;
    // If the id is absent, findRequiredView fails instead of returning null, and the quoted
    // description names the field or method in its error message.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.nearby, "field 'mNearby' and method 'nearbyClick'");
    target.mNearby = (ImageView) view;
    // The listener captures the final target, so every click on this view calls nearbyClick on the
    // same activity instance that inject was given.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.nearbyClick();
        }
      });
    view = finder.findRequiredView(source, R.id.choose_district, "field 'mChooseDistrict' and method 'chooseDistrict'");
    target.mChooseDistrict = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.chooseDistrict();
        }
      });
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'back'");
    target.mBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.search, "field 'mapSearch' and method 'mapSearch'");
    // This view's field and its click method share the name mapSearch, as the description string
    // shows.
    target.mapSearch = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.mapSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.change_list, "field 'mChangeList' and method 'changeList'");
    target.mChangeList = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.changeList();
        }
      });
    view = finder.findRequiredView(source, R.id.community_name, "field 'mCommunityName'");
    target.mCommunityName = (TextView) view;
    view = finder.findRequiredView(source, R.id.community_list, "field 'mCommunityList'");
    target.mCommunityList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.community_price, "field 'mCommunityPrice'");
    target.mCommunityPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'");
    target.mFlContainer = (FrameLayout) view;
    // The cover view is bound only to a click handler and has no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.cover, "method 'clickCover'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickCover();
        }
      });
  }

  /**
   * Only field references are cleared here; the click listeners installed by inject stay on the
   * views.
   */
  public static void reset(com.dalmevio.chow.ui.MapHouseActivity target) {
    target.mMapView = null;
    target.mNearby = null;
    target.mChooseDistrict = null;
    target.mBack = null;
    target.mapSearch = null;
    target.mChangeList = null;
    target.mCommunityName = null;
    target.mCommunityList = null;
    target.mCommunityPrice = null;
    target.mFlContainer = null;
  }
}
