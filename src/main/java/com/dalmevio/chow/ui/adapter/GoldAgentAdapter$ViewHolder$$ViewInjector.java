/*
 * Binds the eight views of one GoldAgentAdapter row holder. inject looks up each view by its id in
 * the source through the Finder, casts it to the holder field's type and stores it. reset sets the
 * same eight fields back to null, so the holder no longer keeps the views.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

public class GoldAgentAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, and the quoted string names the field for the failure message. So an
   * id missing from the inflated layout stops inject instead of leaving the field null, and a view
   * of another class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final GoldAgentAdapter.ViewHolder target, Object source) {
    View view;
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
  }

  /**
   * Clears exactly the fields inject sets; it does not touch listeners already set on those views.
   */
  public static void reset(GoldAgentAdapter.ViewHolder target) {
    target.ivAgentPhoto = null;
    target.llPhoto = null;
    target.tvAgentName = null;
    target.tvAgentTel = null;
    target.ivZan = null;
    target.ivChat = null;
    target.ivCall = null;
    target.llMenu = null;
  }
}
