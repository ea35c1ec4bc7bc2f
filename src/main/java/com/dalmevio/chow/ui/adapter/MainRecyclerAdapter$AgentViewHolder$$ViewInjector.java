/*
 * Fills the six view fields of MainRecyclerAdapter.AgentViewHolder from the agent row layout and
 * nulls them in reset; the adapter then reads these fields when binding an agent entry.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.FlagCircleImageView;

public class MainRecyclerAdapter$AgentViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name when an id is missing. Each cast must also
   * match the layout: iv_account has to be a FlagCircleImageView, or the cast throws
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.AgentViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_account, "field 'flagCircleImageView'");
    target.flagCircleImageView = (FlagCircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'mAgentName'");
    target.mAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_agent_company, "field 'mAgentCompany'");
    target.mAgentCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhone'");
    target.mPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'mChat'");
    target.mChat = (TextView) view;
    view = finder.findRequiredView(source, R.id.wrap_layout, "field 'mWrapLayout'");
    target.mWrapLayout = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, in the same order, so the holder keeps no view references.
   */
  public static void reset(MainRecyclerAdapter.AgentViewHolder target) {
    target.flagCircleImageView = null;
    target.mAgentName = null;
    target.mAgentCompany = null;
    target.mPhone = null;
    target.mChat = null;
    target.mWrapLayout = null;
  }
}
