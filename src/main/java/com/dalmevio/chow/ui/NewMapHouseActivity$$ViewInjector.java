/*
 * Binds NewMapHouseActivity's view fields to the views found through a ButterKnife finder, and
 * clears them again. inject looks up each id as a required view, casts it to the field's type and
 * stores it. For the search and nearby icons it also attaches click listeners that call mapSearch
 * and nearbyClick on the target. reset nulls every field that inject set, so the target holds no
 * view references after unbinding.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.dalmevio.chow.R;
import com.dalmevio.chow.views.MyListView;

public class NewMapHouseActivity$$ViewInjector {
  /**
   * findRequiredView gets a description string for its error text when an id is missing. The cast
   * after each lookup throws ClassCastException if the layout's view has another type, for example
   * if R.id.lv_house were not a MyListView.
   */
  public static void inject(ButterKnife.Finder finder, final NewMapHouseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.radio_0, "field 'radio0'");
    target.radio0 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_1, "field 'radio1'");
    target.radio1 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_title, "field 'rgTitle'");
    target.rgTitle = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.layout_newmaphouse, "field 'layoutNewmaphouse'");
    target.layoutNewmaphouse = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.community_name, "field 'mCommunityName'");
    target.mCommunityName = (TextView) view;
    view = finder.findRequiredView(source, R.id.community_price, "field 'communityPrice'");
    target.communityPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.community_list, "field 'mCommunityList'");
    target.mCommunityList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'mapSearch'");
    target.search = (ImageView) view;
    // The anonymous listener captures the final target, so clicks always reach the activity passed
    // to inject. The clicked view p0 is not read.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.mapSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.nearby, "field 'nearby' and method 'nearbyClick'");
    target.nearby = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.nearbyClick();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_house, "field 'lvHouse'");
    target.lvHouse = (MyListView) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = (ListView) view;
    view = finder.findRequiredView(source, R.id.fl_list_containernew, "field 'flListContainer'");
    target.flListContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.filter_layoutmap, "field 'filterLayoutMap'");
    target.filterLayoutMap = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_listcontainer, "field 'llListcontainer'");
    target.llListcontainer = (LinearLayout) view;
  }

  /**
   * Nulls the same seventeen fields that inject assigned. The click listeners set on the search
   * and nearby views stay attached to those views.
   */
  public static void reset(NewMapHouseActivity target) {
    target.llBack = null;
    target.radio0 = null;
    target.radio1 = null;
    target.rgTitle = null;
    target.mMapView = null;
    target.layoutNewmaphouse = null;
    target.mCommunityName = null;
    target.communityPrice = null;
    target.flContainer = null;
    target.mCommunityList = null;
    target.search = null;
    target.nearby = null;
    target.lvHouse = null;
    target.pullRefreshList = null;
    target.flListContainer = null;
    target.filterLayoutMap = null;
    target.llListcontainer = null;
  }
}
