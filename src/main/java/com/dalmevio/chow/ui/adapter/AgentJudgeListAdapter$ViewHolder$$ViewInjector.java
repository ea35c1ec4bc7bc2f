/*
 * Binds the twelve child views of an agent review row to the holder's fields and clears them
 * again. inject looks up each id as a required view in the source and casts it to the field's
 * type. reset sets the same twelve fields back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

/**
 * A class for calling into a given view hierarchy.
 */
public class AgentJudgeListAdapter$ViewHolder$$ViewInjector {
    /**
     * The source is the row view handed to the holder's constructor. A missing id makes
     * findRequiredView fail, with the description string naming the field.
     */
    public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.adapter.AgentJudgeListAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_agent_photo, "field 'ivAgentPhoto'");
        // The photo view is cast to CircleImageView, so the layout must declare that type at
        // iv_agent_photo or the cast throws.
        target.ivAgentPhoto = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'");
        target.llPhoto = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'tvAgentName'");
        target.tvAgentName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_agent_tel, "field 'tvAgentTel'");
        target.tvAgentTel = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
        target.ivZan = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_line1, "field 'tvLine1'");
        target.tvLine1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat'");
        target.ivChat = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_line2, "field 'tvLine2'");
        target.tvLine2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
        target.ivCall = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
        target.llMenu = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_agent, "field 'llAgent'");
        target.llAgent = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) view;
    }

    /**
     * After this the holder holds no view references, so the fields must be injected again before
     * the holder is used.
     */
    public static void reset(com.dalmevio.chow.ui.adapter.AgentJudgeListAdapter.ViewHolder target) {
        target.ivAgentPhoto = null;
        target.llPhoto = null;
        target.tvAgentName = null;
        target.tvAgentTel = null;
        target.ivZan = null;
        target.tvLine1 = null;
        target.ivChat = null;
        target.tvLine2 = null;
        target.ivCall = null;
        target.llMenu = null;
        target.llAgent = null;
        target.tvContent = null;
    }
}
