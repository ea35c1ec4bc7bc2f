/*
 * Binds the price, time and change text views of PriceHistoryAdapter.ViewHolder by id through
 * ButterKnife's Finder, throwing on any absent view. reset sets all three back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class PriceHistoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PriceHistoryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_diff, "field 'tvDiff'");
    target.tvDiff = (TextView) view;
  }

  /**
   * Clears the holder's references to the old row views.
   */
  public static void reset(PriceHistoryAdapter.ViewHolder target) {
    target.tvPrice = null;
    target.tvTime = null;
    target.tvDiff = null;
  }
}
