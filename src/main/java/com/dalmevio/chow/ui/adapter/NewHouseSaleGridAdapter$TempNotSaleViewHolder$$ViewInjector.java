/*
 * Binds the eight view fields of TempNotSaleViewHolder, used for rows with status
 * HOUSE_TEMP_NOT_SALE, to widgets of the row view, and nulls them again in reset.
 * ButterKnife.inject, called from the holder's constructor, finds this class by name and passes
 * the row as source.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewHouseSaleGridAdapter$TempNotSaleViewHolder$$ViewInjector {
  /**
   * Stops with an exception at the first id findRequiredView cannot find, naming the field from
   * the third argument, or at the first failed cast.
   */
  public static void inject(ButterKnife.Finder finder, NewHouseSaleGridAdapter.TempNotSaleViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_temp_not_sale_house_title, "field 'tvTempNotSaleHouseTitle'");
    target.tvTempNotSaleHouseTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_temp_not_sale_house_price, "field 'tvTempNotSaleHousePrice'");
    target.tvTempNotSaleHousePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_temp_not_sale_status, "field 'tvTempNotSaleStatus'");
    target.tvTempNotSaleStatus = (TextView) view;
    // This is the same id as in the HouseDealSuccessViewHolder injector. Lookup is limited to
    // source, so both layouts may use it.
    view = finder.findRequiredView(source, R.id.ll_house_deal_status_content, "field 'llHouseDealStatusContent'");
    target.llHouseDealStatusContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_temp_not_sale_house_agent_pre_name, "field 'tvTempNotSaleHouseAgentPreName'");
    target.tvTempNotSaleHouseAgentPreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_temp_not_sale_house_agent_name, "field 'tvTempNotSaleHouseAgentName'");
    target.tvTempNotSaleHouseAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_temp_not_sale_house_resale, "field 'tvTempNotSaleHouseResale'");
    target.tvTempNotSaleHouseResale = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_temp_not_sale_house_content, "field 'llTempNotSaleHouseContent'");
    target.llTempNotSaleHouseContent = (LinearLayout) view;
  }

  /**
   * Clears all eight references set by inject.
   */
  public static void reset(NewHouseSaleGridAdapter.TempNotSaleViewHolder target) {
    target.tvTempNotSaleHouseTitle = null;
    target.tvTempNotSaleHousePrice = null;
    target.tvTempNotSaleStatus = null;
    target.llHouseDealStatusContent = null;
    target.tvTempNotSaleHouseAgentPreName = null;
    target.tvTempNotSaleHouseAgentName = null;
    target.tvTempNotSaleHouseResale = null;
    target.llTempNotSaleHouseContent = null;
  }
}
