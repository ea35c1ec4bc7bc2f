/*
 * Binds the title view's fields. inject looks up nine required views by id in the source, casts
 * each one to its field's type and stores it in the target. It also wires clicks on the calculator
 * image to the target's onClick. reset nulls the same nine fields but does not remove that click
 * listener from the view.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailTitleView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.views.DetailTitleView target, Object source) {
    View view = finder.findRequiredView(source, R.id.tv_house_community, "field 'tvHouseCommunity'");
    target.tvHouseCommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_price, "field 'tvHousePrice'");
    target.tvHousePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_average, "field 'tvAverage'");
    target.tvAverage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_average_status, "field 'tvAverageStatus'");
    target.tvAverageStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_average_explain, "field 'tvAverageExplain'");
    target.tvAverageExplain = (TextView) view;
    // The description names both the field and the method, so a missing id reports both bindings.
    view = finder.findRequiredView(source, R.id.iv_calculate, "field 'ivCalculate' and method 'onClick'");
    target.ivCalculate = (ImageView) view;
    // The anonymous listener holds the final target and forwards each click's view to
    // target.onClick.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_price_info, "field 'llPriceInfo'");
    target.llPriceInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
    target.tvDiscount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_average, "field 'tvTitleAverage'");
    target.tvTitleAverage = (TextView) view;
  }

  /**
   * Nulls every bound field so the target stops referring to the inflated views.
   */
  public static void reset(com.dalmevio.chow.views.DetailTitleView target) {
    target.tvHouseCommunity = null;
    target.tvHousePrice = null;
    target.tvAverage = null;
    target.tvAverageStatus = null;
    target.tvAverageExplain = null;
    target.ivCalculate = null;
    target.llPriceInfo = null;
    target.tvDiscount = null;
    target.tvTitleAverage = null;
  }
}
