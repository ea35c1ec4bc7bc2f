/*
 * Binds the time label, agent name label and chat and call icons of one visit log row into
 * SecondHouseDetailVisitAdapter.ViewHolder; reset sets them back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class SecondHouseDetailVisitAdapter$ViewHolder$$ViewInjector {
  /**
   * Each id must exist in the row layout with the widget type it is cast to; otherwise
   * findRequiredView fails with the quoted field description.
   */
  public static void inject(ButterKnife.Finder finder, SecondHouseDetailVisitAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_agentname, "field 'tvAgentname'");
    target.tvAgentname = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_secondchat, "field 'ivSecondchat'");
    target.ivSecondchat = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_secondtel, "field 'ivSecondtel'");
    target.ivSecondtel = (ImageView) view;
  }

  public static void reset(SecondHouseDetailVisitAdapter.ViewHolder target) {
    target.tvTime = null;
    target.tvAgentname = null;
    target.ivSecondchat = null;
    target.ivSecondtel = null;
  }
}
