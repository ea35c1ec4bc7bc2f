package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.TodoAndDoneAgentInfoView;

public class NewHouseSaleGridAdapter$HasRealProspectiongViewHolder$$ViewInjector {
  /**
   * Resolves ids one after another through the finder. A missing id makes findRequiredView throw
   * with the field text from its third argument, and fields assigned before the failure stay set.
   */
  public static void inject(ButterKnife.Finder finder, NewHouseSaleGridAdapter.HasRealProspectiongViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_has_real_prospection_house_title, "field 'tvHasRealProspectionHouseTitle'");
    target.tvHasRealProspectionHouseTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_has_real_prospection_house_price, "field 'tvHasRealProspectionHousePrice'");
    target.tvHasRealProspectionHousePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_has_real_prospection_house_deal_status, "field 'tvHasRealProspectionHouseDealStatus'");
    target.tvHasRealProspectionHouseDealStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_has_real_prospection_house_deal_time, "field 'tvHasRealProspectionHouseDealTime'");
    target.tvHasRealProspectionHouseDealTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_has_real_prospection_house_agent_name, "field 'tvHasRealProspectionHouseAgentName'");
    target.tvHasRealProspectionHouseAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_has_real_prospection_hosue_content, "field 'llHasRealProspectionHosueContent'");
    target.llHasRealProspectionHosueContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_has_real_prospection_editer_price, "field 'tvHasRealProspectionEditerPrice'");
    target.tvHasRealProspectionEditerPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_has_real_prospection_cancle_sale, "field 'tvHasRealProspectionCancleSale'");
    target.tvHasRealProspectionCancleSale = (TextView) view;
    // The agent_info_list id also appears in NotRealProspectingViewHolder. Ids only need to be
    // unique within one row, because each lookup is scoped to source.
    view = finder.findRequiredView(source, R.id.agent_info_list, "field 'agentInfoList'");
    target.agentInfoList = (TodoAndDoneAgentInfoView) view;
  }

  /**
   * Nulls each of the nine fields set by inject.
   */
  public static void reset(NewHouseSaleGridAdapter.HasRealProspectiongViewHolder target) {
    target.tvHasRealProspectionHouseTitle = null;
    target.tvHasRealProspectionHousePrice = null;
    target.tvHasRealProspectionHouseDealStatus = null;
    target.tvHasRealProspectionHouseDealTime = null;
    target.tvHasRealProspectionHouseAgentName = null;
    target.llHasRealProspectionHosueContent = null;
    target.tvHasRealProspectionEditerPrice = null;
    target.tvHasRealProspectionCancleSale = null;
    target.agentInfoList = null;
  }
}
