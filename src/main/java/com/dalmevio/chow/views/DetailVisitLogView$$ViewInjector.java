/*
 * Binds the title layout, visit time, agent name and look-more text views of a DetailVisitLogView
 * from an inflated source, and routes clicks on the look-more view to lookMoreDetail. reset nulls
 * the four references but leaves the click listener set on the view itself.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailVisitLogView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.views.DetailVisitLogView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_visit_time, "field 'tvVisitTime'");
    target.tvVisitTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_agent_name, "field 'tvVisitAgentName'");
    target.tvVisitAgentName = (TextView) view;
    // The description names both the field and the method, so an error for a missing view mentions
    // both of them.
    view = finder.findRequiredView(source, R.id.tv_look_more_detail, "field 'tvLookMoreDetail' and method 'lookMoreDetail'");
    target.tvLookMoreDetail = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.lookMoreDetail();
        }
      });
  }

  public static void reset(com.dalmevio.chow.views.DetailVisitLogView target) {
    target.rlTitle = null;
    target.tvVisitTime = null;
    target.tvVisitAgentName = null;
    target.tvLookMoreDetail = null;
  }
}
