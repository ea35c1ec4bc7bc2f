/*
 * Binds each view field of CommentActivity to its layout view by id, and clears those fields
 * again. inject looks up every id through the ButterKnife Finder against the given source and
 * casts the result to the field's declared type. reset sets the same nineteen fields back to null.
 * The two methods work from one field list, so adding or removing an @InjectView field in
 * CommentActivity needs a matching line in both.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

public class CommentActivity$$ViewInjector {
  /**
   * findRequiredView throws instead of returning null when an id is absent from source, and the
   * quoted text names the field in that error. Each cast assumes the layout uses a compatible
   * widget for that id; a mismatch fails with ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.CommentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_mypurchase_agent_photo, "field 'ivMypurchaseAgentPhoto'");
    // The agent photo is cast to the app's CircleImageView, so the layout must use that class for
    // this id and not a plain ImageView.
    target.ivMypurchaseAgentPhoto = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.ll_mypurchase_photo, "field 'llMypurchasePhoto'");
    target.llMypurchasePhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_mypurchase_agent_name, "field 'tvMypurchaseAgentName'");
    target.tvMypurchaseAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_mypurchase_chat, "field 'ivMypurchaseChat'");
    target.ivMypurchaseChat = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_mypurchase_call, "field 'ivMypurchaseCall'");
    target.ivMypurchaseCall = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_mypurchase_menu, "field 'llMypurchaseMenu'");
    target.llMypurchaseMenu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rb_professional_grade, "field 'rbProfessionalGrade'");
    // The three RatingBars bound here are filled from the loaded scores in CommentActivity and
    // read back on submit.
    target.rbProfessionalGrade = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_professional_text, "field 'tvProfessionalText'");
    target.tvProfessionalText = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_speed_grade, "field 'rbSpeedGrade'");
    target.rbSpeedGrade = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_speed_text, "field 'tvSpeedText'");
    target.tvSpeedText = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_service_grade, "field 'rbServiceGrade'");
    target.rbServiceGrade = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_service_text, "field 'tvServiceText'");
    target.tvServiceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_adddes, "field 'etAdddes'");
    target.etAdddes = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_agent_info, "field 'rlAgentInfo'");
    // rlAgentInfo is the container that CommentActivity hides when it has no valid agent.
    target.rlAgentInfo = (RelativeLayout) view;
  }

  /**
   * Drops every reference that inject set, so the activity stops holding its views; any later use
   * of these fields in CommentActivity finds null.
   */
  public static void reset(com.dalmevio.chow.ui.CommentActivity target) {
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llTop = null;
    target.ivMypurchaseAgentPhoto = null;
    target.llMypurchasePhoto = null;
    target.tvMypurchaseAgentName = null;
    target.ivMypurchaseChat = null;
    target.ivMypurchaseCall = null;
    target.llMypurchaseMenu = null;
    target.rbProfessionalGrade = null;
    target.tvProfessionalText = null;
    target.rbSpeedGrade = null;
    target.tvSpeedText = null;
    target.rbServiceGrade = null;
    target.tvServiceText = null;
    target.etAdddes = null;
    target.tvSubmit = null;
    target.rlAgentInfo = null;
  }
}
