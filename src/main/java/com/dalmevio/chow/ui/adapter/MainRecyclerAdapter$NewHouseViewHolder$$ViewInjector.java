/*
 * Connects the eight views of a new-house recommendation row to
 * MainRecyclerAdapter.NewHouseViewHolder and clears them in reset. The adapter fills the cover
 * image, name, address, price block and two tags from these fields and hangs the row's click on
 * mWrapLayout.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainRecyclerAdapter$NewHouseViewHolder$$ViewInjector {
  /**
   * The field names differ from some ids: mTvTitle comes from tv_house_name and mLSalePrice from
   * layout_sale_price. The adapter hides mLSalePrice as a whole when there is no unit price, so
   * both it and tv_house_sale_price must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.NewHouseViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover_photo, "field 'mIvCoverPhoto'");
    target.mIvCoverPhoto = (ImageView) view;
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
   * Drops all eight view references, matching inject one for one.
   */
  public static void reset(MainRecyclerAdapter.NewHouseViewHolder target) {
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
