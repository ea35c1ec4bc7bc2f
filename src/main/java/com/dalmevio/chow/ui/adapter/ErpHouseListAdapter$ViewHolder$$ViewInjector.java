/*
 * Binds and unbinds the twelve view fields of ErpHouseListAdapter.ViewHolder for ButterKnife.
 * inject looks up each view by its resource id in the given source through the Finder and casts it
 * into the matching holder field. reset nulls the same fields so the holder stops keeping the
 * row's views. Both methods must list the same fields, and each id must match the @InjectView
 * annotation on the holder field.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class ErpHouseListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from the source, and the quoted string names the
   * field in that error. Each cast assumes the layout element has the declared type, so a
   * different type throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ErpHouseListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover_photo, "field 'mIvCoverPhoto'");
    target.mIvCoverPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_community, "field 'mTvHouseCommunity'");
    target.mTvHouseCommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_sale_price, "field 'mTvHouseSalePrice'");
    target.mTvHouseSalePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_sale_diff, "field 'mTvHouseSaleDiff'");
    target.mTvHouseSaleDiff = (TextView) view;
    view = finder.findRequiredView(source, R.id.tag_value_new, "field 'mTagValueNew'");
    target.mTagValueNew = (TextView) view;
    view = finder.findRequiredView(source, R.id.tag_value_urengt, "field 'mTagValueUrengt'");
    target.mTagValueUrengt = (TextView) view;
    view = finder.findRequiredView(source, R.id.tag_value_five, "field 'mTagValueFive'");
    target.mTagValueFive = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_district, "field 'mTvDistrict'");
    target.mTvDistrict = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_flag_favorite, "field 'mIvFlagFavorite'");
    target.mIvFlagFavorite = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_flag_sale, "field 'mTvFlagSale'");
    target.mTvFlagSale = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_flag_valid, "field 'mTvFlagValid'");
    target.mTvFlagValid = (TextView) view;
  }

  /**
   * Releases the holder's view references: afterwards every field is null, and the holder must be
   * injected again before it is used.
   */
  public static void reset(ErpHouseListAdapter.ViewHolder target) {
    target.mIvCoverPhoto = null;
    target.mTvTitle = null;
    target.mTvHouseCommunity = null;
    target.mTvHouseSalePrice = null;
    target.mTvHouseSaleDiff = null;
    target.mTagValueNew = null;
    target.mTagValueUrengt = null;
    target.mTagValueFive = null;
    target.mTvDistrict = null;
    target.mIvFlagFavorite = null;
    target.mTvFlagSale = null;
    target.mTvFlagValid = null;
  }
}
