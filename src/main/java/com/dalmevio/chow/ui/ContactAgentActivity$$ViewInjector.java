/*
 * Copies the close icon and the agent grid found by id in source into ContactAgentActivity's
 * fields, failing when either id is missing; reset sets both fields back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.views.SlidingDrawerGridView;

public class ContactAgentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactAgentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.gv_agents, "field 'gvAgents'");
    target.gvAgents = (SlidingDrawerGridView) view;
  }

  public static void reset(ContactAgentActivity target) {
    target.ivClose = null;
    target.gvAgents = null;
  }
}
