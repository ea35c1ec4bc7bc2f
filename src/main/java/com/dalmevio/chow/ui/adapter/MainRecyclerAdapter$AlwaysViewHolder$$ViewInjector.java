/*
 * Wires the eight shortcut LinearLayouts of MainRecyclerAdapter.AlwaysViewHolder from the shortcut
 * row layout and clears them in reset; the adapter sets a click listener on each one after
 * binding.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainRecyclerAdapter$AlwaysViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so the layout must contain all eight ids, each as a LinearLayout.
   * Otherwise ButterKnife fails while the holder is being constructed, and the error names the
   * field in quotes.
   */
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.AlwaysViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_secondhouse, "field 'llSecondHouse'");
    target.llSecondHouse = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_newhouse, "field 'llNewHouse'");
    target.llNewHouse = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_renthouse, "field 'llRentHouse'");
    target.llRentHouse = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_salehouse, "field 'llSaleHouse'");
    target.llSaleHouse = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_maphouse, "field 'llMapHouse'");
    target.llMapHouse = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_glodagent, "field 'll_GlodAgent'");
    target.ll_GlodAgent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_querytaxation, "field 'llQueryTaxation'");
    target.llQueryTaxation = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_querydeal, "field 'll_QueryDeal'");
    target.ll_QueryDeal = (LinearLayout) view;
  }

  /**
   * Clears all eight references set by inject. Any field added to the holder needs a matching line
   * in both methods.
   */
  public static void reset(MainRecyclerAdapter.AlwaysViewHolder target) {
    target.llSecondHouse = null;
    target.llNewHouse = null;
    target.llRentHouse = null;
    target.llSaleHouse = null;
    target.llMapHouse = null;
    target.ll_GlodAgent = null;
    target.llQueryTaxation = null;
    target.ll_QueryDeal = null;
  }
}
