/*
 * Binds the four view fields of HasReportViewHolder, used for rows with status HAS_REPORT, to
 * widgets of the row view through the ButterKnife finder; reset sets them back to null.
 * ButterKnife.inject in the holder's constructor finds this class by name.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewHouseSaleGridAdapter$HasReportViewHolder$$ViewInjector {
  /**
   * Throws from findRequiredView if any of the four ids is absent, and from the cast if a widget
   * has another type.
   */
  public static void inject(ButterKnife.Finder finder, NewHouseSaleGridAdapter.HasReportViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_has_report_house_title, "field 'tvHasReportHouseTitle'");
    target.tvHasReportHouseTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_has_report_house_price, "field 'tvHasReportHousePrice'");
    target.tvHasReportHousePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_has_report_house_agent_name, "field 'tvHasReportHouseAgentName'");
    target.tvHasReportHouseAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_has_report_house_content, "field 'llHasReportHouseContent'");
    target.llHasReportHouseContent = (LinearLayout) view;
  }

  public static void reset(NewHouseSaleGridAdapter.HasReportViewHolder target) {
    target.tvHasReportHouseTitle = null;
    target.tvHasReportHousePrice = null;
    target.tvHasReportHouseAgentName = null;
    target.llHasReportHouseContent = null;
  }
}
