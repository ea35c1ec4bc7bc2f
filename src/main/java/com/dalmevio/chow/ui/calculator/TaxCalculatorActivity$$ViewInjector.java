/*
 * Binds each widget of the tax calculator screen to the matching field of a TaxCalculatorActivity,
 * and later clears those fields. inject looks up every view by resource id through the ButterKnife
 * Finder, which resolves it against the given source object, then casts it to the field's declared
 * widget type. reset sets the same fields back to null. The activity calls
 * ButterKnife.inject(this) in onCreate right after setContentView, so every field is filled before
 * the activity's setup code reads it.
 */
package com.dalmevio.chow.ui.calculator;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class TaxCalculatorActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so an id that is absent from the source's view tree stops
   * injection instead of leaving the field null. The quoted string names the field in the
   * resulting error. Each cast must match the widget type in the layout, or a ClassCastException
   * is thrown. The single local view is reused for every lookup, and no lookup depends on another,
   * so the order of the pairs does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.calculator.TaxCalculatorActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinner_property_nature, "field 'spinnerPropertyNature'");
    target.spinnerPropertyNature = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, R.id.spinner_property_year, "field 'spinnerPropertyYear'");
    target.spinnerPropertyYear = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, R.id.spinner_only_house, "field 'spinnerOnlyHouse'");
    target.spinnerOnlyHouse = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, R.id.tv_purchase_price_title, "field 'tvPurchasePriceTitle'");
    target.tvPurchasePriceTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_purchase_price, "field 'etPurchasePrice'");
    target.etPurchasePrice = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_purchase_price_unit, "field 'tvPurchasePriceUnit'");
    target.tvPurchasePriceUnit = (android.widget.TextView) view;
    // The RelativeLayout rows are bound alongside their title, input and unit widgets, so each
    // input row can be reached as a whole.
    view = finder.findRequiredView(source, R.id.rl_purchase_price, "field 'rlPurchasePrice'");
    target.rlPurchasePrice = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_plot_rate_title, "field 'tvPlotRateTitle'");
    target.tvPlotRateTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_plot_rate, "field 'etPlotRate'");
    target.etPlotRate = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.rl_plot_rate, "field 'rlPlotRate'");
    target.rlPlotRate = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_building_area_title, "field 'tvBuildingAreaTitle'");
    target.tvBuildingAreaTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_building_area, "field 'etBuildingArea'");
    target.etBuildingArea = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_building_area_unit, "field 'tvBuildingAreaUnit'");
    target.tvBuildingAreaUnit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_building_area, "field 'rlBuildingArea'");
    target.rlBuildingArea = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.spinner_region, "field 'spinnerRegion'");
    target.spinnerRegion = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, R.id.tv_transaction_price_title, "field 'tvTransactionPriceTitle'");
    target.tvTransactionPriceTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_transaction_price, "field 'etTransactionPrice'");
    target.etTransactionPrice = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_transaction_price_unit, "field 'tvTransactionPriceUnit'");
    target.tvTransactionPriceUnit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_transaction_price, "field 'rlTransactionPrice'");
    target.rlTransactionPrice = (android.widget.RelativeLayout) view;
    // submitCalculator is bound as a TextView, not a Button, because the activity only needs it as
    // a click target.
    view = finder.findRequiredView(source, R.id.submit_calculator, "field 'submitCalculator'");
    target.submitCalculator = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.spinner_first_time_purchase, "field 'spinnerFirstTimePurchase'");
    target.spinnerFirstTimePurchase = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, R.id.spinner_property_owner, "field 'spinnerPropertyOwner'");
    target.spinnerPropertyOwner = (android.widget.Spinner) view;
    // The root ScrollView is bound so that the activity can attach the touch listener that hides
    // the soft keyboard.
    view = finder.findRequiredView(source, R.id.sv_rootview, "field 'svRootview'");
    target.svRootview = (android.widget.ScrollView) view;
  }

  /**
   * Nulls exactly the 23 fields that inject assigns, dropping the activity's references to its
   * views. Any activity code that runs after this and reads one of these fields will get null.
   */
  public static void reset(com.dalmevio.chow.ui.calculator.TaxCalculatorActivity target) {
    target.spinnerPropertyNature = null;
    target.spinnerPropertyYear = null;
    target.spinnerOnlyHouse = null;
    target.tvPurchasePriceTitle = null;
    target.etPurchasePrice = null;
    target.tvPurchasePriceUnit = null;
    target.rlPurchasePrice = null;
    target.tvPlotRateTitle = null;
    target.etPlotRate = null;
    target.rlPlotRate = null;
    target.tvBuildingAreaTitle = null;
    target.etBuildingArea = null;
    target.tvBuildingAreaUnit = null;
    target.rlBuildingArea = null;
    target.spinnerRegion = null;
    target.tvTransactionPriceTitle = null;
    target.etTransactionPrice = null;
    target.tvTransactionPriceUnit = null;
    target.rlTransactionPrice = null;
    target.submitCalculator = null;
    target.spinnerFirstTimePurchase = null;
    target.spinnerPropertyOwner = null;
    target.svRootview = null;
  }
}
