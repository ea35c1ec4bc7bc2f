/*
 * Connects the seven widgets of the row layout used for status GRAB_DEAL_NOT_REAL_PROSPECTING to
 * the matching fields of GrabDealNotHasReportViewHolder, and can clear them again.
 * ButterKnife.inject is called from the holder's constructor; it finds this class by its name and
 * runs inject with the row view as source. reset undoes inject by nulling the same fields. The
 * holder's field names and this class's name must stay in step with each other.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewHouseSaleGridAdapter$GrabDealNotHasReportViewHolder$$ViewInjector {
  /**
   * Looks up each id in source in turn. findRequiredView throws when an id is missing and quotes
   * the field text passed as its third argument. A view of another widget type fails the cast. A
   * failure partway leaves the fields already assigned in place.
   */
  public static void inject(ButterKnife.Finder finder, NewHouseSaleGridAdapter.GrabDealNotHasReportViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_grab_deal_not_has_real_prospection_house_deal_status, "field 'tvGrabDealNotHasRealProspectionHouseDealStatus'");
    target.tvGrabDealNotHasRealProspectionHouseDealStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_grab_deal_not_has_real_prospection_house_title, "field 'tvGrabDealNotHasRealProspectionHouseTitle'");
    target.tvGrabDealNotHasRealProspectionHouseTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_grab_deal_not_has_real_prospection_house_price, "field 'tvGrabDealNotHasRealProspectionHousePrice'");
    target.tvGrabDealNotHasRealProspectionHousePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_grab_deal_not_has_real_prospection_house_agent_name, "field 'tvGrabDealNotHasRealProspectionHouseAgentName'");
    target.tvGrabDealNotHasRealProspectionHouseAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_grab_deal_not_has_real_prospection_editer_price, "field 'tvGrabDealNotHasRealProspectionEditerPrice'");
    target.tvGrabDealNotHasRealProspectionEditerPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_grab_deal_not_has_real_prospection_cancle_sale, "field 'tvGrabDealNotHasRealProspectionCancleSale'");
    target.tvGrabDealNotHasRealProspectionCancleSale = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_grab_deal_not_has_real_prospection_hosue_content, "field 'llGrabDealNotHasRealProspectionHosueContent'");
    target.llGrabDealNotHasRealProspectionHosueContent = (LinearLayout) view;
  }

  /**
   * Sets every field filled by inject back to null, so the holder no longer references the row's
   * views.
   */
  public static void reset(NewHouseSaleGridAdapter.GrabDealNotHasReportViewHolder target) {
    target.tvGrabDealNotHasRealProspectionHouseDealStatus = null;
    target.tvGrabDealNotHasRealProspectionHouseTitle = null;
    target.tvGrabDealNotHasRealProspectionHousePrice = null;
    target.tvGrabDealNotHasRealProspectionHouseAgentName = null;
    target.tvGrabDealNotHasRealProspectionEditerPrice = null;
    target.tvGrabDealNotHasRealProspectionCancleSale = null;
    target.llGrabDealNotHasRealProspectionHosueContent = null;
  }
}
