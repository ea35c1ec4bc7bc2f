/*
 * Binds each view field of NewHouseListAdapter.ViewHolder to the view with the matching id under a
 * source, and nulls those eight fields again in reset.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewHouseListAdapter$ViewHolder$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail, with the quoted field name in its message. A view of
   * the wrong class makes the cast throw.
   */
  public static void inject(ButterKnife.Finder finder, final NewHouseListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover_photo, "field 'mIvCoverPhoto'");
    target.mIvCoverPhoto = (ImageView) view;
    // The title field is bound to the house-name id, so field and id names differ here.
    view = finder.findRequiredView(source, R.id.tv_house_name, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_address, "field 'mTvHouseAddress'");
    target.mTvHouseAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_sale_price, "field 'mTvHouseSalePrice'");
    target.mTvHouseSalePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tag_purpose, "field 'mTagPurpose'");
    target.mTagPurpose = (TextView) view;
    view = finder.findRequiredView(source, R.id.tag_decoration, "field 'mTagDecoration'");
    target.mTagDecoration = (TextView) view;
    view = finder.findRequiredView(source, R.id.wrap_layout, "field 'mWrapLayout'");
    target.mWrapLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_sale_price, "field 'mLSalePrice'");
    target.mLSalePrice = (LinearLayout) view;
  }

  /**
   * Drops all eight view references bound by inject.
   */
  public static void reset(NewHouseListAdapter.ViewHolder target) {
    target.mIvCoverPhoto = null;
    target.mTvTitle = null;
    target.mTvHouseAddress = null;
    target.mTvHouseSalePrice = null;
    target.mTagPurpose = null;
    target.mTagDecoration = null;
    target.mWrapLayout = null;
    target.mLSalePrice = null;
  }
}
