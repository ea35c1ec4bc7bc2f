/*
 * Binds each view field of MypurchaseAdapter.ViewHolder to the view with the matching id under a
 * given source, and clears those fields again. inject fills all fourteen fields, each with one
 * lookup followed by a cast. reset sets the same fourteen fields back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

public class MypurchaseAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through finder.findRequiredView, so a layout that lacks one of these ids
   * fails here rather than leaving a null field. The quoted text names the field in that failure
   * message. The casts only succeed if the layout's element for each id is that class or a
   * subclass.
   */
  public static void inject(ButterKnife.Finder finder, final MypurchaseAdapter.ViewHolder target, Object source) {
    View view;
    // The agent photo must be a CircleImageView in the row layout, not a plain ImageView, or the
    // cast below throws ClassCastException.
    view = finder.findRequiredView(source, R.id.iv_mypurchase_agent_photo, "field 'ivMypurchaseAgentPhoto'");
    target.ivMypurchaseAgentPhoto = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.ll_mypurchase_photo, "field 'llMypurchasePhoto'");
    target.llMypurchasePhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_mypurchase_agent_name, "field 'tvMypurchaseAgentName'");
    target.tvMypurchaseAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mypurchase_agent_tel, "field 'tvMypurchaseAgentTel'");
    target.tvMypurchaseAgentTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_mypurchase_chat, "field 'ivMypurchaseChat'");
    target.ivMypurchaseChat = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_mypurchase_call, "field 'ivMypurchaseCall'");
    target.ivMypurchaseCall = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_mypurchase_menu, "field 'llMypurchaseMenu'");
    target.llMypurchaseMenu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_mypurchase_typelogo, "field 'tvMypurchaseTypelogo'");
    target.tvMypurchaseTypelogo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mypurchase_area, "field 'tvMypurchaseArea'");
    target.tvMypurchaseArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mypurchase_price, "field 'tvMypurchasePrice'");
    target.tvMypurchasePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mypurchase_square, "field 'tvMypurchaseSquare'");
    target.tvMypurchaseSquare = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mypurchase_housetype, "field 'tvMypurchaseHousetype'");
    target.tvMypurchaseHousetype = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mypurchase_spec, "field 'tvMypurchaseSpec'");
    target.tvMypurchaseSpec = (TextView) view;
    // The id spells "my_purchase" with an extra underscore, unlike the other ids, so it must match
    // the layout exactly as written here.
    view = finder.findRequiredView(source, R.id.tv_my_purchase_update, "field 'tvMyPurchaseUpdate'");
    target.tvMyPurchaseUpdate = (TextView) view;
  }

  /**
   * Nulls every field bound by inject, in the same order, so the holder stops holding references
   * to the row's views.
   */
  public static void reset(MypurchaseAdapter.ViewHolder target) {
    target.ivMypurchaseAgentPhoto = null;
    target.llMypurchasePhoto = null;
    target.tvMypurchaseAgentName = null;
    target.tvMypurchaseAgentTel = null;
    target.ivMypurchaseChat = null;
    target.ivMypurchaseCall = null;
    target.llMypurchaseMenu = null;
    target.tvMypurchaseTypelogo = null;
    target.tvMypurchaseArea = null;
    target.tvMypurchasePrice = null;
    target.tvMypurchaseSquare = null;
    target.tvMypurchaseHousetype = null;
    target.tvMypurchaseSpec = null;
    target.tvMyPurchaseUpdate = null;
  }
}
