/*
 * Binds the ten views of a HouseBuyAgentEntityAdapter row holder by required lookup of each id in
 * the source, casting each to its field's type. These include the FlagCircleImageView avatar, two
 * CallAndMsgLinearLayout parts and the DashedLine. reset sets the same ten fields back to null.
 * Every lookup is required, so whichever of the adapter's row layouts is inflated must contain all
 * ten ids, even those the adapter leaves alone for that screen.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CallAndMsgLinearLayout;
import com.dalmevio.chow.widget.DashedLine;
import com.dalmevio.chow.widget.FlagCircleImageView;

public class HouseBuyAgentEntityAdapter$ViewHolder$$ViewInjector {
  /**
   * A view that is present but of another class fails at its cast. For example, a plain
   * LinearLayout under ll_hide_call would fail the CallAndMsgLinearLayout cast.
   */
  public static void inject(ButterKnife.Finder finder, final HouseBuyAgentEntityAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = (FlagCircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_count, "field 'tvVisitCount'");
    target.tvVisitCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_hide_call, "field 'llHideCall'");
    target.llHideCall = (CallAndMsgLinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_call, "field 'llCall'");
    target.llCall = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_leave_msg, "field 'llLeaveMsg'");
    target.llLeaveMsg = (CallAndMsgLinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_message, "field 'llMessage'");
    target.llMessage = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.dl_line, "field 'dlLine'");
    target.dlLine = (DashedLine) view;
    view = finder.findRequiredView(source, R.id.tv_title_chat, "field 'tvTitleChat'");
    target.tvTitleChat = (TextView) view;
  }

  public static void reset(HouseBuyAgentEntityAdapter.ViewHolder target) {
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvCompany = null;
    target.tvVisitCount = null;
    target.llHideCall = null;
    target.llCall = null;
    target.llLeaveMsg = null;
    target.llMessage = null;
    target.dlLine = null;
    target.tvTitleChat = null;
  }
}
