/*
 * Binds the twenty-five view fields of MyRentHouseActivity to views of its layout, and clears them
 * again. inject is reached via ButterKnife.inject(this) in the activity's onCreate, after
 * setContentView, with the activity as source. reset nulls the same fields, so the activity stops
 * referencing its views. A field added to the activity with @InjectView needs matching lines in
 * both methods.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

public class MyRentHouseActivity$$ViewInjector {
    /**
     * Each lookup fails with an error naming the quoted field if the id is missing from the
     * layout. Each cast fails if the layout uses another view class under that id; fl_housetitle,
     * for instance, must be a FrameLayout, and iv_agent_photo must be a CircleImageView.
     */
    public static void inject(ButterKnife.Finder finder, final MyRentHouseActivity target, Object source) {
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
        // iv_zan, iv_chat and iv_call are the three buttons the activity wires to its comment,
        // chat and call handlers. Renaming one means changing the layout, the activity annotation
        // and this lookup together.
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
        view = finder.findRequiredView(source, R.id.tv_housetitle, "field 'tvHousetitle'");
        target.tvHousetitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.fl_housetitle, "field 'flHousetitle'");
        target.flHousetitle = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.tv_housespec, "field 'tvHousespec'");
        target.tvHousespec = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
        target.tvArea = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_floor, "field 'tvFloor'");
        target.tvFloor = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_direction, "field 'tvDirection'");
        target.tvDirection = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_purpose, "field 'tvPurpose'");
        target.tvPurpose = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_complete_date, "field 'tvCompleteDate'");
        target.tvCompleteDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_end_data, "field 'tvEndData'");
        target.tvEndData = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_line1, "field 'tvLine1'");
        target.tvLine1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_line2, "field 'tvLine2'");
        target.tvLine2 = (TextView) view;
    }

    /**
     * Clears the fields in the same order that inject set them. Only the references are dropped;
     * the views themselves are left unchanged.
     */
    public static void reset(MyRentHouseActivity target) {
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
        target.tvHousetitle = null;
        target.tvPrice = null;
        target.flHousetitle = null;
        target.tvHousespec = null;
        target.tvArea = null;
        target.tvFloor = null;
        target.tvDirection = null;
        target.tvPurpose = null;
        target.tvCompleteDate = null;
        target.tvEndData = null;
        target.tvLine1 = null;
        target.tvLine2 = null;
    }
}
