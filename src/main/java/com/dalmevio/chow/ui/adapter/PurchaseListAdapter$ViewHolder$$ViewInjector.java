/*
 * Binds the ten views of one purchase list row into the fields of PurchaseListAdapter.ViewHolder,
 * and clears them again. ButterKnife.inject, called from the holder's constructor, reaches inject
 * here by this class's name, and reset undoes what inject set.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class PurchaseListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each id is looked up under source through the finder and cast to the field's widget type.
   * findRequiredView fails with the quoted field description if the inflated row has no view with
   * that id, so every id here must exist in purchase_list_item. A cast fails if the id names a
   * different widget type.
   */
  public static void inject(ButterKnife.Finder finder, PurchaseListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_purchase_area, "field 'mTvPurchaseArea'");
    target.mTvPurchaseArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_purchase_price, "field 'mTvPurchasePrice'");
    target.mTvPurchasePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_purchase_point, "field 'mTvPurchasePoint'");
    target.mTvPurchasePoint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_purchase_agent, "field 'mTvPurchaseAgent'");
    target.mTvPurchaseAgent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_purchase_agent, "field 'mLlPurchaseAgent'");
    target.mLlPurchaseAgent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_purchase_agent_point, "field 'mLlPurchaseAgentPoint'");
    target.mLlPurchaseAgentPoint = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_action_container, "field 'mLlActionContainer'");
    target.mLlActionContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_purchase_favorites, "field 'mLlPurchaseFavorites'");
    target.mLlPurchaseFavorites = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_purchase_match_auto, "field 'mTvPurchaseMatchAuto'");
    target.mTvPurchaseMatchAuto = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_purchase_agent_recommend, "field 'mTvPurchaseAgentRecommend'");
    target.mTvPurchaseAgentRecommend = (TextView) view;
  }

  /**
   * Sets every bound field to null so the holder no longer refers to the row's views; inject must
   * run again before the holder is used.
   */
  public static void reset(PurchaseListAdapter.ViewHolder target) {
    target.mTvPurchaseArea = null;
    target.mTvPurchasePrice = null;
    target.mTvPurchasePoint = null;
    target.mTvPurchaseAgent = null;
    target.mLlPurchaseAgent = null;
    target.mLlPurchaseAgentPoint = null;
    target.mLlActionContainer = null;
    target.mLlPurchaseFavorites = null;
    target.mTvPurchaseMatchAuto = null;
    target.mTvPurchaseAgentRecommend = null;
  }
}
