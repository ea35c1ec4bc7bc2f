package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.FlagCircleImageView;

/**
 * Binds the six row fields by id. ivAgentFlag is cast to FlagCircleImageView, so the view with
 * that id must be one. Any missing id makes binding fail.
 */
public class VisitDemandHouseEntityAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VisitDemandHouseEntityAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'tvAgentName'");
    target.tvAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_agent_company, "field 'tvAgentCompany'");
    target.tvAgentCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_time, "field 'tvVisitTime'");
    target.tvVisitTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_agent_flag, "field 'ivAgentFlag'");
    target.ivAgentFlag = (FlagCircleImageView) view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_agent_info, "field 'rlAgentInfo'");
    target.rlAgentInfo = (RelativeLayout) view;
  }

  /**
   * Clears every bound reference so the holder no longer holds the row's views.
   */
  public static void reset(VisitDemandHouseEntityAdapter.ViewHolder target) {
    target.tvAgentName = null;
    target.tvAgentCompany = null;
    target.tvVisitTime = null;
    target.ivAgentFlag = null;
    target.llContainer = null;
    target.rlAgentInfo = null;
  }
}
