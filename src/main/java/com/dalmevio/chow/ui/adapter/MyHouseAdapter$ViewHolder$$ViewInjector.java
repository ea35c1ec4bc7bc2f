/*
 * Binds the fourteen child views of a MyHouseAdapter row to its ViewHolder fields when the
 * holder's constructor calls ButterKnife.inject, and reset clears all of them.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MyHouseAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call fails with a message naming the quoted field when the id is absent
   * from source, so the row view passed in must define all fourteen ids. Each cast needs the
   * matching widget class as well: tv_* ids must be TextViews, fl_image a FrameLayout and
   * container a RelativeLayout, or a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final MyHouseAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'tvHouseTitle'");
    target.tvHouseTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_flag_sale, "field 'tvFlagSale'");
    target.tvFlagSale = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_flag_valid, "field 'tvFlagValid'");
    target.tvFlagValid = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_spec, "field 'tvHouseSpec'");
    target.tvHouseSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_sale_price, "field 'tvHouseSalePrice'");
    target.tvHouseSalePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_updown, "field 'ivUpdown'");
    target.ivUpdown = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_community, "field 'tvCommunity'");
    target.tvCommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_avg_price, "field 'tvAvgPrice'");
    target.tvAvgPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item_tagcontainer, "field 'llItemTagcontainer'");
    target.llItemTagcontainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_cover_photo, "field 'ivCoverPhoto'");
    target.ivCoverPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_housetype, "field 'tvHousetype'");
    target.tvHousetype = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_image, "field 'flImage'");
    target.flImage = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (RelativeLayout) view;
  }

  /**
   * Sets every field to null so the holder no longer references any view; using the holder
   * afterwards needs a new inject.
   */
  public static void reset(MyHouseAdapter.ViewHolder target) {
    target.tvHouseTitle = null;
    target.tvFlagSale = null;
    target.tvFlagValid = null;
    target.tvHouseSpec = null;
    target.tvHouseSalePrice = null;
    target.tvUnit = null;
    target.ivUpdown = null;
    target.tvCommunity = null;
    target.tvAvgPrice = null;
    target.llItemTagcontainer = null;
    target.ivCoverPhoto = null;
    target.tvHousetype = null;
    target.flImage = null;
    target.container = null;
  }
}
