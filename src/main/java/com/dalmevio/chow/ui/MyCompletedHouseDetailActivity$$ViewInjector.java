/*
 * Binds the twenty-one views of the completed-house detail screen into
 * MyCompletedHouseDetailActivity and clears them again. inject fetches each required view from
 * source by resource id through the finder and casts it to the field's declared type. Besides the
 * platform widgets, this includes the app's CircleImageView for the agent photo and MyListView for
 * the progress events. The string given with each lookup names the field in the error raised when
 * that view is missing. reset sets the same twenty-one fields back to null, so the activity
 * releases its view references.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.views.MyListView;
import com.dalmevio.chow.widget.CircleImageView;

public class MyCompletedHouseDetailActivity$$ViewInjector {
    /**
     * Views are looked up in field order. The first missing id throws, and the fields after it
     * remain unassigned.
     */
    public static void inject(final ButterKnife.Finder finder, final com.dalmevio.chow.ui.MyCompletedHouseDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
        target.llBack = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
        target.layoutTop = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_housetitle, "field 'tvHousetitle'");
        target.tvHousetitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_houseprice, "field 'tvHouseprice'");
        target.tvHouseprice = (TextView) view;
        view = finder.findRequiredView(source, R.id.fl_housetitle, "field 'flHousetitle'");
        target.flHousetitle = (FrameLayout) view;
        // The layout must place a CircleImageView, or a subclass, at iv_agent_photo, or this cast
        // throws.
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
        // Holds the progress-event list; the activity gives it the transfer adapter once data
        // arrives.
        view = finder.findRequiredView(source, R.id.lv_event, "field 'lvEvent'");
        target.lvEvent = (MyListView) view;
        view = finder.findRequiredView(source, R.id.ll_layout_jindu, "field 'llLayoutJindu'");
        target.llLayoutJindu = (LinearLayout) view;
        // Must be a ScrollView in the layout for this cast to succeed.
        view = finder.findRequiredView(source, R.id.sv_jindu, "field 'svJindu'");
        target.svJindu = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.tv_line1, "field 'tvLine1'");
        target.tvLine1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_line2, "field 'tvLine2'");
        target.tvLine2 = (TextView) view;
    }

    /**
     * Nulls exactly the fields inject assigns, in the same order. The two methods must be kept in
     * step when the layout's bound views change.
     */
    public static void reset(com.dalmevio.chow.ui.MyCompletedHouseDetailActivity target) {
        target.llBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.layoutTop = null;
        target.tvHousetitle = null;
        target.tvHouseprice = null;
        target.flHousetitle = null;
        target.ivAgentPhoto = null;
        target.llPhoto = null;
        target.tvAgentName = null;
        target.tvAgentTel = null;
        target.ivZan = null;
        target.ivChat = null;
        target.ivCall = null;
        target.llMenu = null;
        target.llBottom = null;
        target.lvEvent = null;
        target.llLayoutJindu = null;
        target.svJindu = null;
        target.tvLine1 = null;
        target.tvLine2 = null;
    }
}
