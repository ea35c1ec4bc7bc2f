/*
 * Lists visit records, each row showing the agent's name, department and company, the formatted
 * visit time, and a nested list of houses. getView fills the agent fields, then builds a fresh
 * HouseListAdapter for the row's houses. It adds each of that adapter's views to the row's
 * container and gives each one a click that opens the house detail screen through NavigateManager.
 * The nested house views are rebuilt on every bind rather than recycled.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentInfoEntity;
import com.dalmevio.chow.entity.ErpHouseListEntity;
import com.dalmevio.chow.entity.VisitDemandHouseEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.widget.FlagCircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class VisitDemandHouseEntityAdapter extends BaseListAdapter<VisitDemandHouseEntity> {
    private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
            .showImageOnLoading(R.drawable.default_img_null).showImageForEmptyUri(R.drawable.default_img_null)
            .showImageOnFail(R.drawable.default_img_null).build();

    public VisitDemandHouseEntityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_visit_demand_house_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VisitDemandHouseEntity visitDemandHouseEntity = getItem(position);
        // The agent info must be non-null, since its fields are read directly below.
        final AgentInfoEntity agentEntity = visitDemandHouseEntity.getAgent_info();
        final ArrayList<ErpHouseListEntity> erpHouseList = visitDemandHouseEntity.getHouse_info();
        holder.tvAgentName.setText(agentEntity.getName());
        // A department D and a company C give the text (D-C).
        holder.tvAgentCompany.setText("(" + agentEntity.getDept_name() + "-" + agentEntity.getCompany() + ")");
        // The visit date is passed as a long to FormatUtil with the pattern shown, and a fixed
        // suffix is then appended.
        holder.tvVisitTime.setText(FormatUtil.convertLongToStringDate(visitDemandHouseEntity.getVisit_date(), "yyyy年M月dd日 HH:mm") + " 带看");

        // The flag image is hidden for every row of this list.
        holder.ivAgentFlag.setVisibility(View.GONE);
        holder.rlAgentInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        HouseListAdapter erpHouseListAdapter = new HouseListAdapter(mContext, true);
        erpHouseListAdapter.addALL(erpHouseList);
        // A recycled row still holds the house views of its earlier item, so they are removed
        // before the new ones are added.
        holder.llContainer.removeAllViews();
        if (null != erpHouseList && erpHouseList.size() > 0) {
            for (int i = 0; i < erpHouseList.size(); i++) {
                // Each house view is made with no convertView and no parent, so none is reused; a
                // null view is skipped.
                View view = erpHouseListAdapter.getView(i, null, null);
                if (view != null) {
                    holder.llContainer.addView(view);
                    // finalI copies the loop index because the anonymous listener can only capture
                    // an effectively final value, so each click opens the detail for the house at
                    // its own index.
                    final int finalI = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigateManager.gotoHouseBuyDetailActivity(mContext, erpHouseList.get(finalI).getId());
                        }
                    });
                }
            }
        }
        return convertView;
    }

    /**
     * Holds one row's views, filled by ButterKnife.inject from the annotated ids. getView keeps
     * one instance in each row's tag.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_agent_name)
        TextView tvAgentName;
        @InjectView(R.id.tv_agent_company)
        TextView tvAgentCompany;
        @InjectView(R.id.tv_visit_time)
        TextView tvVisitTime;
        @InjectView(R.id.iv_agent_flag)
        FlagCircleImageView ivAgentFlag;
        @InjectView(R.id.ll_container)
        LinearLayout llContainer;
        @InjectView(R.id.rl_agent_info)
        RelativeLayout rlAgentInfo;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
