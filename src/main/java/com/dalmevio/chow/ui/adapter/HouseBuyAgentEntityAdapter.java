/*
 * Shows agent rows for several house screens, choosing the row layout and a few tweaks by the
 * class of the activity passed in. getView inflates one of three layouts when a row is first made
 * and keeps its views in a tag-held ViewHolder. It then binds the name, company, avatar and the
 * call and message parts from the entity at that position. Data access and the inflater come from
 * the generic base class.
 */
package com.dalmevio.chow.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.ui.HouseBuyDetailActivity;
import com.dalmevio.chow.ui.HouseBuyListActivity;
import com.dalmevio.chow.ui.HouseRentDetailActivity;
import com.dalmevio.chow.ui.VisitHouseRentActivity;
import com.dalmevio.chow.ui.VisitedAgentsActivity;
import com.dalmevio.chow.widget.CallAndMsgLinearLayout;
import com.dalmevio.chow.widget.DashedLine;
import com.dalmevio.chow.widget.FlagCircleImageView;

public class HouseBuyAgentEntityAdapter extends BaseListAdapter<HouseBuyAgentEntity> {
    /**
     * Kept as an Activity so getView can test its concrete class and hand it to the call, message
     * and avatar widgets. It is set only in the constructor, so every row of one adapter sees the
     * same screen.
     */
    private Activity mActivity;

    public HouseBuyAgentEntityAdapter(Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup root) {
        ViewHolder holder;
        if (view == null) {
            // The layout is picked only when a row is created, and a recycled row keeps it. That
            // holds because the activity never changes. The buy and rent detail screens share
            // item_buy_house_agent, and both visited screens share item_visited_agent. The buy
            // list and any other activity get item_agent_buy_house_layout.
            if (mActivity instanceof HouseBuyDetailActivity) {
                view = mInflater.inflate(R.layout.item_buy_house_agent, null);
            } else if (mActivity instanceof VisitedAgentsActivity) {
                view = mInflater.inflate(R.layout.item_visited_agent, null);
            } else if (mActivity instanceof HouseBuyListActivity) {
                view = mInflater.inflate(R.layout.item_agent_buy_house_layout, null);
            } else if (mActivity instanceof HouseRentDetailActivity) {
                view = mInflater.inflate(R.layout.item_buy_house_agent, null);
            } else if (mActivity instanceof VisitHouseRentActivity) {
                view = mInflater.inflate(R.layout.item_visited_agent, null);
            } else {
                view = mInflater.inflate(R.layout.item_agent_buy_house_layout, null);
            }
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final HouseBuyAgentEntity entity = getItem(position);
        holder.tvUserName.setText(entity.getUser_name());
        holder.tvCompany.setText(entity.getCompany_name());
        // The call and message parts each get the activity and this position's entity, so their
        // actions follow the row as it is rebound.
        holder.llHideCall.setParameters(mActivity, getItem(position));
        holder.llLeaveMsg.setParameters(mActivity, getItem(position));
        holder.ivUserAvatar.fillCircleHeadView(entity.getAgentBase(), mActivity, true);
        // These tweaks are set only for matching activities and never reset, which holds because
        // all rows share one activity; other screens get none of them. On the buy detail screen, a
        // single agent makes the dashed line INVISIBLE, so it keeps its space. With two or more
        // agents, every row shows the line.
        if (mActivity instanceof HouseBuyDetailActivity) {
            if (getCount() == 1) {
                holder.dlLine.setVisibility(View.INVISIBLE);
            } else {
                holder.dlLine.setVisibility(View.VISIBLE);
            }
            holder.tvTitleChat.setText(R.string.title_chat);
        } else if (mActivity instanceof VisitedAgentsActivity) {
            holder.tvVisitCount.setVisibility(View.GONE);
        } else if (mActivity instanceof HouseRentDetailActivity) {
            holder.tvTitleChat.setText(R.string.title_chat);
        } else if (mActivity instanceof VisitHouseRentActivity) {
            holder.tvVisitCount.setVisibility(View.GONE);
        }
        return view;
    }

    static
    class ViewHolder {
        @InjectView(R.id.iv_user_avatar)
        FlagCircleImageView ivUserAvatar;
        @InjectView(R.id.tv_user_name)
        TextView tvUserName;
        @InjectView(R.id.tv_company)
        TextView tvCompany;
        @InjectView(R.id.tv_visit_count)
        TextView tvVisitCount;
        @InjectView(R.id.ll_hide_call)
        CallAndMsgLinearLayout llHideCall;
        @InjectView(R.id.ll_call)
        LinearLayout llCall;
        @InjectView(R.id.ll_leave_msg)
        CallAndMsgLinearLayout llLeaveMsg;
        @InjectView(R.id.ll_message)
        LinearLayout llMessage;
        @InjectView(R.id.dl_line)
        DashedLine dlLine;
        @InjectView(R.id.tv_title_chat)
        TextView tvTitleChat;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
