/*
 * Binds eight TextViews in a DetailRptCountView by id on inject: counts for in sale, deals, price
 * rises, price falls, visits, buyers, and the visit and buyer diffs. findRequiredView fails with
 * the quoted field description if an id is missing.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailRptCountView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.views.DetailRptCountView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_in_sale, "field 'tvInSale'");
    target.tvInSale = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deal, "field 'tvDeal'");
    target.tvDeal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_rise, "field 'tvPriceRise'");
    target.tvPriceRise = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_fall, "field 'tvPriceFall'");
    target.tvPriceFall = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit, "field 'tvVisit'");
    target.tvVisit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_diff, "field 'tvVisitDiff'");
    target.tvVisitDiff = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_buying, "field 'tvBuying'");
    target.tvBuying = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_buying_diff, "field 'tvBuyingDiff'");
    target.tvBuyingDiff = (TextView) view;
  }

  /**
   * Clears all eight bound fields so that they no longer hold the views.
   */
  public static void reset(com.dalmevio.chow.views.DetailRptCountView target) {
    target.tvInSale = null;
    target.tvDeal = null;
    target.tvPriceRise = null;
    target.tvPriceFall = null;
    target.tvVisit = null;
    target.tvVisitDiff = null;
    target.tvBuying = null;
    target.tvBuyingDiff = null;
  }
}
