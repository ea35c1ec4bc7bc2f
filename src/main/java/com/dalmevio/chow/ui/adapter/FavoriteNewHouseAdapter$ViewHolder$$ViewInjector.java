/*
 * Connects FavoriteNewHouseAdapter.ViewHolder to its row views. inject finds each of the nine
 * views by resource id in the source and casts it into the matching field, and reset sets those
 * fields back to null. Both methods must cover the same fields.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class FavoriteNewHouseAdapter$ViewHolder$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with the quoted field name in its message. A view
   * whose type differs from its field throws ClassCastException on the cast.
   */
  public static void inject(ButterKnife.Finder finder, final FavoriteNewHouseAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover_photo, "field 'ivCoverPhoto'");
    target.ivCoverPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_house_sale_price, "field 'tvHouseSalePrice'");
    target.tvHouseSalePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_sale_price, "field 'layoutSalePrice'");
    target.layoutSalePrice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_house_name, "field 'tvHouseName'");
    target.tvHouseName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_flag_favorite, "field 'ivFlagFavorite'");
    target.ivFlagFavorite = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_house_address, "field 'tvHouseAddress'");
    target.tvHouseAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tag_purpose, "field 'tagPurpose'");
    target.tagPurpose = (TextView) view;
    view = finder.findRequiredView(source, R.id.tag_decoration, "field 'tagDecoration'");
    target.tagDecoration = (TextView) view;
    view = finder.findRequiredView(source, R.id.wrap_layout, "field 'wrapLayout'");
    target.wrapLayout = (LinearLayout) view;
  }

  /**
   * After this the holder keeps no view references until inject runs again.
   */
  public static void reset(FavoriteNewHouseAdapter.ViewHolder target) {
    target.ivCoverPhoto = null;
    target.tvHouseSalePrice = null;
    target.layoutSalePrice = null;
    target.tvHouseName = null;
    target.ivFlagFavorite = null;
    target.tvHouseAddress = null;
    target.tagPurpose = null;
    target.tagDecoration = null;
    target.wrapLayout = null;
  }
}
