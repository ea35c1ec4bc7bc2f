/*
 * Connects the two expandable lists of the tax result screen to their fields and later releases
 * them. inject looks up each required view by id in the source and casts it into the target's
 * field. reset sets both fields back to null.
 */
package com.dalmevio.chow.ui.calculator;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class TaxCalculatorResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.calculator.TaxCalculatorResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elv_sale_taxfee, "field 'elvSaleTaxfee'");
    target.elvSaleTaxfee = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.elv_buy_taxfee, "field 'elvBuyTaxfee'");
    target.elvBuyTaxfee = (ExpandableListView) view;
  }

  /**
   * Only clears the target's references and does not touch the views themselves.
   */
  public static void reset(com.dalmevio.chow.ui.calculator.TaxCalculatorResultActivity target) {
    target.elvSaleTaxfee = null;
    target.elvBuyTaxfee = null;
  }
}
