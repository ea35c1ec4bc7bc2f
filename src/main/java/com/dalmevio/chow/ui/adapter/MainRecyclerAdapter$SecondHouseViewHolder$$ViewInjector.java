/*
 * Connects the thirteen views of a second-hand house row to
 * MainRecyclerAdapter.SecondHouseViewHolder and clears them in reset. During binding the adapter
 * writes the title, community, price, unit, average price and spec text, rebuilds the tag strip
 * inside llItemTagcontainer, hides mIvUpdown and mTvType, and sets the row click on mContainer.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainRecyclerAdapter$SecondHouseViewHolder$$ViewInjector {
  /**
   * Some field names do not follow their ids: mTvTitle comes from tv_house_title,
   * mTvHouseCommunity from tv_community and mTvType from tv_housetype. Every id is required, so a
   * layout without, for example, tv_flag_valid fails when the holder is built, even though the
   * adapter never writes to that field. container must be a RelativeLayout and
   * ll_item_tagcontainer a LinearLayout.
   */
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.SecondHouseViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover_photo, "field 'mIvCoverPhoto'");
    target.mIvCoverPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_community, "field 'mTvHouseCommunity'");
    target.mTvHouseCommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_sale_price, "field 'mTvHouseSalePrice'");
    target.mTvHouseSalePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item_tagcontainer, "field 'llItemTagcontainer'");
    target.llItemTagcontainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_house_spec, "field 'mTvHouseSpec'");
    target.mTvHouseSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_updown, "field 'mIvUpdown'");
    target.mIvUpdown = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_housetype, "field 'mTvType'");
    target.mTvType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_avg_price, "field 'mTvAvgPrice'");
    target.mTvAvgPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_flag_sale, "field 'mTvFlagSale'");
    target.mTvFlagSale = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_flag_valid, "field 'mTvFlagValid'");
    target.mTvFlagValid = (TextView) view;
  }

  /**
   * Nulls all thirteen fields, so any field added to the holder has to be added to both inject and
   * reset.
   */
  public static void reset(MainRecyclerAdapter.SecondHouseViewHolder target) {
    target.mIvCoverPhoto = null;
    target.mTvTitle = null;
    target.mTvHouseCommunity = null;
    target.mTvHouseSalePrice = null;
    target.mTvUnit = null;
    target.llItemTagcontainer = null;
    target.mTvHouseSpec = null;
    target.mIvUpdown = null;
    target.mTvType = null;
    target.mTvAvgPrice = null;
    target.mContainer = null;
    target.mTvFlagSale = null;
    target.mTvFlagValid = null;
  }
}
