/*
 * Fills the eight view fields of MultiHouseView.ViewHolder from one inflated list-item view and
 * clears them on reset. inject looks up each id in the source in turn and casts it to the field's
 * declared type, so the source must hold every id with a matching widget class. reset sets the
 * same eight fields back to null so the holder no longer refers to those views.
 */
package com.dalmevio.chow.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

/**
 * 这个类是ButterKnife自动生成的，不要手动修改！
 */
 public  class MultiHouseView$ViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.dalmevio.chow.widget.MultiHouseView.ViewHolder target, Object source) {
    View view;
    // Each lookup is required: an absent id stops injection there with an error naming the field,
    // so the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recommend_flag, "field 'mTvRecommendFlag'");
    target.mTvRecommendFlag = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_square_meters, "field 'mTvPriceSquareMeters'");
    target.mTvPriceSquareMeters = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce'");
    target.mTvIntroduce = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft'");
    target.mLlLeft = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_house, "field 'mIvHouse'");
    target.mIvHouse = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_middle_content, "field 'mRlMiddleContent'");
    target.mRlMiddleContent = (RelativeLayout) view;
  }

  public static void reset(com.dalmevio.chow.widget.MultiHouseView.ViewHolder target) {
    target.mTvAddress = null;
    target.mTvRecommendFlag = null;
    target.mTvPrice = null;
    target.mTvPriceSquareMeters = null;
    target.mTvIntroduce = null;
    target.mLlLeft = null;
    target.mIvHouse = null;
    target.mRlMiddleContent = null;
  }
}
