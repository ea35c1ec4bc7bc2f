/*
 * Binds the nine header views of AgentInfoActivity by id and nulls them in reset. inject resolves
 * each id on the given source through the ButterKnife finder and casts it to the field's type; a
 * missing id makes findRequiredView fail with the quoted field description.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

public class AgentInfoActivity$$ViewInjector {
  /**
   * AgentInfoActivity passes its inflated header view as source, not the content view, so every id
   * here must exist in that header layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.AgentInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_agent_star, "field 'rbAgentStar'");
    target.rbAgentStar = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_call_msg, "field 'llCallMsg'");
    target.llCallMsg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_evaluate_agent, "field 'tvEvaluateAgent'");
    target.tvEvaluateAgent = (TextView) view;
  }

  /**
   * Clears each field set by inject so the activity stops holding the header views.
   */
  public static void reset(com.dalmevio.chow.ui.AgentInfoActivity target) {
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvCompany = null;
    target.rbAgentStar = null;
    target.ivCall = null;
    target.ivMsg = null;
    target.llCallMsg = null;
    target.tvIntroduce = null;
    target.tvEvaluateAgent = null;
  }
}
