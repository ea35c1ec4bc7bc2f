/*
 * Binds the ten view fields of NotRealProspectingViewHolder, the holder for rows with status
 * NOT_REAL_PROSPECTING, to widgets in the row view, and clears them again. ButterKnife.inject is
 * called in the holder's constructor; it finds this class by its name and runs inject with the row
 * as source. reset sets the same fields to null. The widget set matches
 * HasRealProspectiongViewHolder's plus one extra text view for the remaining days.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.TodoAndDoneAgentInfoView;

public class NewHouseSaleGridAdapter$NotRealProspectingViewHolder$$ViewInjector {
  /**
   * Looks up ids one at a time. An absent id makes findRequiredView throw with the field text from
   * its third argument, and earlier fields remain assigned.
   */
  public static void inject(ButterKnife.Finder finder, NewHouseSaleGridAdapter.NotRealProspectingViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_not_real_prospection_house_title, "field 'tvNotRealProspectionHouseTitle'");
    target.tvNotRealProspectionHouseTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_not_real_prospection_house_price, "field 'tvNotRealProspectionHousePrice'");
    target.tvNotRealProspectionHousePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_not_real_prospection_house_deal_status, "field 'tvNotRealProspectionHouseDealStatus'");
    target.tvNotRealProspectionHouseDealStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_not_real_prospection_house_deal_time, "field 'tvNotRealProspectionHouseDealTime'");
    target.tvNotRealProspectionHouseDealTime = (TextView) view;
    // This is the view that initView fills with the entity's remaining days.
    view = finder.findRequiredView(source, R.id.tv_not_real_prospection_house_book_deal_time, "field 'tvNotRealProspectionHouseBookDealTime'");
    target.tvNotRealProspectionHouseBookDealTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_not_real_prospection_house_agent_name, "field 'tvNotRealProspectionHouseAgentName'");
    target.tvNotRealProspectionHouseAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_not_real_prospection_hosue_content, "field 'llNotRealProspectionHosueContent'");
    target.llNotRealProspectionHosueContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_not_real_prospection_editer_price, "field 'tvNotRealProspectionEditerPrice'");
    target.tvNotRealProspectionEditerPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_not_real_prospection_cancle_sale, "field 'tvNotRealProspectionCancleSale'");
    target.tvNotRealProspectionCancleSale = (TextView) view;
    view = finder.findRequiredView(source, R.id.agent_info_list, "field 'agentInfoList'");
    target.agentInfoList = (TodoAndDoneAgentInfoView) view;
  }

  /**
   * Nulls all ten fields set by inject.
   */
  public static void reset(NewHouseSaleGridAdapter.NotRealProspectingViewHolder target) {
    target.tvNotRealProspectionHouseTitle = null;
    target.tvNotRealProspectionHousePrice = null;
    target.tvNotRealProspectionHouseDealStatus = null;
    target.tvNotRealProspectionHouseDealTime = null;
    target.tvNotRealProspectionHouseBookDealTime = null;
    target.tvNotRealProspectionHouseAgentName = null;
    target.llNotRealProspectionHosueContent = null;
    target.tvNotRealProspectionEditerPrice = null;
    target.tvNotRealProspectionCancleSale = null;
    target.agentInfoList = null;
  }
}
