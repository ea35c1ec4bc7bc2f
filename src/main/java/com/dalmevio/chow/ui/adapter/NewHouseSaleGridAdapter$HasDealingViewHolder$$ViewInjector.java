/*
 * Fills the six view fields of HasDealingViewHolder, the holder for rows with status
 * HOUSE_DEALING, from the row view, and clears them again. inject runs when ButterKnife.inject,
 * called in the holder's constructor, finds this class by name; reset is its reverse.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewHouseSaleGridAdapter$HasDealingViewHolder$$ViewInjector {
  /**
   * Each lookup must succeed. findRequiredView throws for an absent id, naming the field from its
   * third argument, and a wrong widget type fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, NewHouseSaleGridAdapter.HasDealingViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dealing_house_title, "field 'tvDealingHouseTitle'");
    target.tvDealingHouseTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dealing_house_price, "field 'tvDealingHousePrice'");
    target.tvDealingHousePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dealing_house_agent_pre_name, "field 'tvDealingHouseAgentPreName'");
    target.tvDealingHouseAgentPreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dealing_house_agent_name, "field 'tvDealingHouseAgentName'");
    target.tvDealingHouseAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dealing_house_look_deal_info_detail, "field 'tvDealingHouseLookDealInfoDetail'");
    target.tvDealingHouseLookDealInfoDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_dealing_house_house_content, "field 'llDealingHouseHouseContent'");
    target.llDealingHouseHouseContent = (LinearLayout) view;
  }

  /**
   * Drops all six references set by inject.
   */
  public static void reset(NewHouseSaleGridAdapter.HasDealingViewHolder target) {
    target.tvDealingHouseTitle = null;
    target.tvDealingHousePrice = null;
    target.tvDealingHouseAgentPreName = null;
    target.tvDealingHouseAgentName = null;
    target.tvDealingHouseLookDealInfoDetail = null;
    target.llDealingHouseHouseContent = null;
  }
}
