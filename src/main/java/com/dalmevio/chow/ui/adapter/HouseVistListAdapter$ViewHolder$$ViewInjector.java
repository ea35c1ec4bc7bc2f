/*
 * Binds the 23 view fields of HouseVistListAdapter.ViewHolder to the views of one list row, and
 * clears them again. ButterKnife.inject, called from the ViewHolder constructor with the row's
 * root view, dispatches to inject here. inject passes that root view as source, finds each id
 * through the finder and casts the result into the matching field. reset sets the same fields back
 * to null. The class keeps no state of its own; everything it touches lives on the holder passed
 * in.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.FlagCircleImageView;

public class HouseVistListAdapter$ViewHolder$$ViewInjector {
    /**
     * Every lookup is required: ButterKnife's findRequiredView throws when the id is absent from
     * source, and its error message names the field through the quoted description. Each layout
     * the adapter inflates, notification_visit and house_vist_list_item, must therefore contain
     * all 23 ids. The order of the lookups carries no meaning, because each pair writes only its
     * own field.
     */
    public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.adapter.HouseVistListAdapter.ViewHolder target, Object source) {
        View view;
        // The cast on the next line throws ClassCastException if the layout declares a different
        // view class under this id, for example a plain ImageView where a FlagCircleImageView is
        // expected.
        view = finder.findRequiredView(source, R.id.iv_agent_head, "field 'mIvAgentHead'");
        target.mIvAgentHead = (FlagCircleImageView) view;
        view = finder.findRequiredView(source, R.id.hv_user_name, "field 'mHvUserName'");
        target.mHvUserName = (TextView) view;
        view = finder.findRequiredView(source, R.id.hv_company, "field 'mHvCompany'");
        target.mHvCompany = (TextView) view;
        view = finder.findRequiredView(source, R.id.hv_user_view, "field 'mHvUserView'");
        target.mHvUserView = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.hv_bonus_name, "field 'mHvBonusName'");
        target.mHvBonusName = (TextView) view;
        view = finder.findRequiredView(source, R.id.hv_unit, "field 'mHvUnit'");
        target.mHvUnit = (TextView) view;
        view = finder.findRequiredView(source, R.id.hv_bonus_view, "field 'mHvBonusView'");
        target.mHvBonusView = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.hv_customer, "field 'mHvCustomer'");
        target.mHvCustomer = (TextView) view;
        view = finder.findRequiredView(source, R.id.hv_customer_text, "field 'mHvCustomerText'");
        target.mHvCustomerText = (TextView) view;
        view = finder.findRequiredView(source, R.id.hv_customer_view, "field 'mHvCustomerView'");
        target.mHvCustomerView = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_note, "field 'mTvNote'");
        target.mTvNote = (TextView) view;
        view = finder.findRequiredView(source, R.id.hv_create_time, "field 'mHvCreateTime'");
        target.mHvCreateTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.create_time_view, "field 'mCreateTimeView'");
        target.mCreateTimeView = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.hv_agent_reward, "field 'mHvAgentReward'");
        target.mHvAgentReward = (TextView) view;
        view = finder.findRequiredView(source, R.id.hv_agent_comment, "field 'mHvAgentComment'");
        target.mHvAgentComment = (TextView) view;
        view = finder.findRequiredView(source, R.id.hv_agent_symbol, "field 'mHvAgentSymbol'");
        target.mHvAgentSymbol = (TextView) view;
        view = finder.findRequiredView(source, R.id.hv_agent_status1, "field 'mHvAgentStatus1'");
        target.mHvAgentStatus1 = (TextView) view;
        // hv_status_view1 is cast to LinearLayout while hv_status_view2 below is cast to
        // RelativeLayout. Each layout must keep those exact classes under those ids.
        view = finder.findRequiredView(source, R.id.hv_status_view1, "field 'mHvStatusView1'");
        target.mHvStatusView1 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.hv_agent_status2, "field 'mHvAgentStatus2'");
        target.mHvAgentStatus2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.hv_status_view2, "field 'mHvStatusView2'");
        target.mHvStatusView2 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.main_view, "field 'mMainView'");
        target.mMainView = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.hv_date, "field 'mHvDate'");
        target.mHvDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_report_visit, "field 'mTvReportVisit'");
        target.mTvReportVisit = (TextView) view;
    }

    /**
     * Nulls the same 23 fields that inject fills, dropping the holder's references to the row's
     * views. mVisitTitle is neither set by inject nor cleared here; the adapter assigns it by
     * hand, for notification rows only.
     */
    public static void reset(com.dalmevio.chow.ui.adapter.HouseVistListAdapter.ViewHolder target) {
        target.mIvAgentHead = null;
        target.mHvUserName = null;
        target.mHvCompany = null;
        target.mHvUserView = null;
        target.mHvBonusName = null;
        target.mHvUnit = null;
        target.mHvBonusView = null;
        target.mHvCustomer = null;
        target.mHvCustomerText = null;
        target.mHvCustomerView = null;
        target.mTvNote = null;
        target.mHvCreateTime = null;
        target.mCreateTimeView = null;
        target.mHvAgentReward = null;
        target.mHvAgentComment = null;
        target.mHvAgentSymbol = null;
        target.mHvAgentStatus1 = null;
        target.mHvStatusView1 = null;
        target.mHvAgentStatus2 = null;
        target.mHvStatusView2 = null;
        target.mMainView = null;
        target.mHvDate = null;
        target.mTvReportVisit = null;
    }
}
