/*
 * Connects the item holder's image, price, room and name fields to their views in an inflated
 * house card, and nulls them in reset. Each lookup is required and cast to the field's declared
 * type, so the layout must contain all four ids with matching view classes.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DemandHouseDetailItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DemandHouseDetailItemAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_gallery, "field 'mIvGallery'");
    target.mIvGallery = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_room, "field 'mTvRoom'");
    target.mTvRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
  }

  public static void reset(DemandHouseDetailItemAdapter.ViewHolder target) {
    target.mIvGallery = null;
    target.mTvPrice = null;
    target.mTvRoom = null;
    target.tv_name = null;
  }
}
