/*
 * Binds the twenty view fields of MyPurchaseUpdateActivity to views in its layout, and clears them
 * again later. inject is reached through ButterKnife.inject(this) in the activity's onCreate,
 * after setContentView, so each id can be found in the inflated content view; the activity itself
 * serves as source. reset drops the same fields back to null. Keep both methods listing the same
 * fields: a field that inject sets but reset skips keeps its view referenced after reset.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

public class MyPurchaseUpdateActivity$$ViewInjector {
    /**
     * Looks up each id in source and assigns the view to the matching package-private field of
     * target. findRequiredView stops with an error naming the quoted field when the id is absent.
     * Each cast throws ClassCastException if the layout declares another view class under that id,
     * for example a TextView under et_mypurchase_area.
     */
    public static void inject(ButterKnife.Finder finder, final MyPurchaseUpdateActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
        target.llBack = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) view;
        // The photo is held as a CircleImageView, so the layout must declare that widget class for
        // this id; a plain ImageView would fail the cast.
        view = finder.findRequiredView(source, R.id.iv_mypurchase_agent_photo, "field 'ivMypurchaseAgentPhoto'");
        target.ivMypurchaseAgentPhoto = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.ll_mypurchase_photo, "field 'llMypurchasePhoto'");
        target.llMypurchasePhoto = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_mypurchase_agent_name, "field 'tvMypurchaseAgentName'");
        target.tvMypurchaseAgentName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mypurchase_agent_tel, "field 'tvMypurchaseAgentTel'");
        target.tvMypurchaseAgentTel = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_ll_mypurchase_chat, "field 'ivLlMypurchaseChat'");
        target.ivLlMypurchaseChat = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_mypurchase_call, "field 'ivMypurchaseCall'");
        target.ivMypurchaseCall = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_mypurchase_menu, "field 'llMypurchaseMenu'");
        target.llMypurchaseMenu = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.et_mypurchase_area, "field 'etMypurchaseArea'");
        target.etMypurchaseArea = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_mypurchase_price01, "field 'etMypurchasePrice01'");
        target.etMypurchasePrice01 = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_purchaseprice01, "field 'tvPurchaseprice01'");
        target.tvPurchaseprice01 = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_mypurchase_price02, "field 'etMypurchasePrice02'");
        target.etMypurchasePrice02 = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_purchaseprice02, "field 'tvPurchaseprice02'");
        target.tvPurchaseprice02 = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_mypurchase_square01, "field 'etMypurchaseSquare01'");
        target.etMypurchaseSquare01 = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_mypurchase_square02, "field 'etMypurchaseSquare02'");
        target.etMypurchaseSquare02 = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_mypurchase_housetype01, "field 'etMypurchaseHousetype01'");
        target.etMypurchaseHousetype01 = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_mypurchase_housetype02, "field 'etMypurchaseHousetype02'");
        target.etMypurchaseHousetype02 = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_my_purchase_update, "field 'tvMyPurchaseUpdate'");
        target.tvMyPurchaseUpdate = (TextView) view;
    }

    /**
     * Nulls every field that inject assigned, in the same order, so the activity stops holding its
     * view tree; the views themselves are not changed.
     */
    public static void reset(MyPurchaseUpdateActivity target) {
        target.llBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivMypurchaseAgentPhoto = null;
        target.llMypurchasePhoto = null;
        target.tvMypurchaseAgentName = null;
        target.tvMypurchaseAgentTel = null;
        target.ivLlMypurchaseChat = null;
        target.ivMypurchaseCall = null;
        target.llMypurchaseMenu = null;
        target.etMypurchaseArea = null;
        target.etMypurchasePrice01 = null;
        target.tvPurchaseprice01 = null;
        target.etMypurchasePrice02 = null;
        target.tvPurchaseprice02 = null;
        target.etMypurchaseSquare01 = null;
        target.etMypurchaseSquare02 = null;
        target.etMypurchaseHousetype01 = null;
        target.etMypurchaseHousetype02 = null;
        target.tvMyPurchaseUpdate = null;
    }
}
