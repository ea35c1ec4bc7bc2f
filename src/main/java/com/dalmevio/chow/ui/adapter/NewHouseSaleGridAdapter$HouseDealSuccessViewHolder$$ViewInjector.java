/*
 * Fills the eight view fields of HouseDealSuccessViewHolder, used for rows with status
 * HOUSE_DEAL_SUCCESS, from the row view and clears them in reset. ButterKnife.inject, called from
 * the holder's constructor, finds this class by name and hands it the row as source.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewHouseSaleGridAdapter$HouseDealSuccessViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call throws if its id is missing from source, quoting the third
   * argument. A cast fails if the widget type differs from the field's type.
   */
  public static void inject(ButterKnife.Finder finder, NewHouseSaleGridAdapter.HouseDealSuccessViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_deal_success_house_title, "field 'tvDealSuccessHouseTitle'");
    target.tvDealSuccessHouseTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deal_success_house_price, "field 'tvDealSuccessHousePrice'");
    target.tvDealSuccessHousePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_deal_status, "field 'tvHouseDealStatus'");
    target.tvHouseDealStatus = (TextView) view;
    // ll_house_deal_status_content is also bound by the TempNotSaleViewHolder injector. Each
    // lookup only searches the row given as source.
    view = finder.findRequiredView(source, R.id.ll_house_deal_status_content, "field 'llHouseDealStatusContent'");
    target.llHouseDealStatusContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_deal_success_house_agent_pre_name, "field 'tvDealSuccessHouseAgentPreName'");
    target.tvDealSuccessHouseAgentPreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deal_success_house_agent_name, "field 'tvDealSuccessHouseAgentName'");
    target.tvDealSuccessHouseAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deal_success_house_look_deal_info_detail, "field 'tvDealSuccessHouseLookDealInfoDetail'");
    target.tvDealSuccessHouseLookDealInfoDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_deal_success_house_content, "field 'llDealSuccessHouseContent'");
    target.llDealSuccessHouseContent = (LinearLayout) view;
  }

  /**
   * Releases all eight view references set by inject.
   */
  public static void reset(NewHouseSaleGridAdapter.HouseDealSuccessViewHolder target) {
    target.tvDealSuccessHouseTitle = null;
    target.tvDealSuccessHousePrice = null;
    target.tvHouseDealStatus = null;
    target.llHouseDealStatusContent = null;
    target.tvDealSuccessHouseAgentPreName = null;
    target.tvDealSuccessHouseAgentName = null;
    target.tvDealSuccessHouseLookDealInfoDetail = null;
    target.llDealSuccessHouseContent = null;
  }
}
