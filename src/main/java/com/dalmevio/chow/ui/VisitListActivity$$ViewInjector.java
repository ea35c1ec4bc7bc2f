/*
 * Binds fourteen views of a VisitListActivity by resource id into its package-visible fields.
 * These include the title bar views, the agent photo and text fields, three image views and the
 * list view. reset sets each of the same fields back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

public class VisitListActivity$$ViewInjector {
  /**
   * Lookups run in the order written. findRequiredView throws, naming the quoted field, at the
   * first id missing from the source, which leaves earlier fields set and later ones unset. The
   * casts require the layout's views to be of the declared types, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final VisitListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_agent_photo, "field 'ivAgentPhoto'");
    target.ivAgentPhoto = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'");
    target.llPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'tvAgentName'");
    target.tvAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_agent_tel, "field 'tvAgentTel'");
    target.tvAgentTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
    target.ivZan = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat'");
    target.ivChat = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.llMenu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_mylist, "field 'lvMylist'");
    target.lvMylist = (ListView) view;
  }

  /**
   * Drops every view reference the activity holds through these fourteen fields, and touches
   * nothing else.
   */
  public static void reset(VisitListActivity target) {
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llTop = null;
    target.ivAgentPhoto = null;
    target.llPhoto = null;
    target.tvAgentName = null;
    target.tvAgentTel = null;
    target.ivZan = null;
    target.ivChat = null;
    target.ivCall = null;
    target.llMenu = null;
    target.llBottom = null;
    target.lvMylist = null;
  }
}
