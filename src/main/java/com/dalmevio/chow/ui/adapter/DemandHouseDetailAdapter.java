/*
 * Feeds a vertical list whose first row summarises a housing demand and whose later rows are
 * horizontal strips of houses. Key 0 of a position-keyed map holds the demand entity. Binding the
 * header stores that entity in a field, and the later rows read it, so the header must be bound
 * first. Position 1 lists matched houses and position 2 agent-recommended ones. Each bind of a
 * detail row creates a fresh item adapter and horizontal layout manager.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;
import com.dalmevio.chow.ui.manager.MyLinearLayoutManager;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.Map;

public class DemandHouseDetailAdapter extends RecyclerView.Adapter {

    /**
     * Values keyed by position: only key 0 is read, as the header's entity, while the number of
     * keys sets the row count.
     */
    private Map<Integer, Object> mEntities;
    /**
     * Set when the header binds and read by the detail rows for their titles, counts and item
     * adapters.
     */
    private NewDemandHouseDetailEntity entity;
    private Context mContext;
    /**
     * View type for position 0; every other position gets DETAIL_TYPE.
     */
    private int HEADER_TYPE = 0;
    private int DETAIL_TYPE = 1;

    public DemandHouseDetailAdapter(Map<Integer, Object> entities, Context context) {
        mEntities = entities;
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_TYPE;
        }
        return DETAIL_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder = null;
        if (type == HEADER_TYPE) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_demand_house_header, viewGroup, false);
            holder = new ViewHeaderHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_demand_house_detail, viewGroup, false);
            holder = new ViewHolder(inflate);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

        if (vh instanceof ViewHeaderHolder) {
            ViewHeaderHolder holder = (ViewHeaderHolder) vh;
            // The header reads the map value at its own position, which is 0 given
            // getItemViewType; the cast fails if that value is not a demand detail entity.
            entity = (NewDemandHouseDetailEntity) mEntities.get(position);
            initView(entity, holder);
        }
        if (vh instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) vh;
            if (position == 1) {
                holder.mTvTitle.setText(mContext.getString(R.string.demand_house_detail_activity_favourite_house));
                // The "look more" figure is the total count minus the houses already listed, e.g.
                // a total of 12 with 5 listed shows 7; a null list counts as 0.
                holder.tvLookMore.setText(mContext.getString(R.string.demand_house_detail_activity_look_more,
                        (entity.getMatch_house_count() - (entity.getMatch_house_list() == null ? 0 : entity.getMatch_house_list().size())) + ""));
                // A null or empty matched list hides the title bar; otherwise it is shown.
                if ((entity.getMatch_house_list()==null) || (entity.getMatch_house_list()!=null && entity.getMatch_house_list().size() == 0)){
                    holder.rl_title.setVisibility(View.GONE);
                } else {
                    holder.rl_title.setVisibility(View.VISIBLE);
                }
            } else if (position == 2) {
                // Same as position 1, using the recommended count and list.
                holder.mTvTitle.setText(mContext.getString(R.string.demand_house_agent_recommend_house));
                holder.tvLookMore.setText(mContext.getString(R.string.demand_house_detail_activity_look_more,
                        (entity.getRecommend_house_count() - (entity.getRecommend_house_list() == null ? 0 : entity.getRecommend_house_list().size())) + ""));
                if ((entity.getRecommend_house_list()==null) || (entity.getRecommend_house_list()!=null && entity.getRecommend_house_list().size() == 0)){
                    holder.rl_title.setVisibility(View.GONE);
                } else {
                    holder.rl_title.setVisibility(View.VISIBLE);
                }
            }
            // The row position is passed as the item adapter's type, so 1 and 2 line up with its
            // MATCH_HOUSE_LIST and RECOMMEND_HOUSE_LIST constants.
            DemandHouseDetailItemAdapter adapter = new DemandHouseDetailItemAdapter(entity, mContext, position);
            MyLinearLayoutManager manager = new MyLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            holder.mItemRecyclerView.setLayoutManager(manager);
            holder.mItemRecyclerView.setAdapter(adapter);
        }
    }

    private void initView(NewDemandHouseDetailEntity entity, ViewHeaderHolder holder) {
        StringBuffer district = new StringBuffer("");
        // When both district and business area equal the no-limit string, only the district is
        // shown; otherwise both are joined with a hyphen, e.g. district A and area B give "A-B".
        if (entity.getDistrict().equals(mContext.getString(R.string.purchase_demand_activity_no_limit))
                && entity.getBiz_area().equals(mContext.getString(R.string.purchase_demand_activity_no_limit))) {
            district.append(entity.getDistrict());
        } else {
            district.append(entity.getDistrict());
            district.append("-");
            district.append(entity.getBiz_area());
        }
        holder.mTvDistrict.setText(district);
        // The budget shows only the integer part of the expected price inside the budget format
        // string.
        holder.mTvBudget.setText(mContext.getString(R.string.purchase_detail_budget_unit,
                getExactPrice(entity.getExpect_price())));

        // With no favorites, the label and its divider line are hidden instead of being filled.
        if (!IsNullOrEmpty.isEmpty(entity.getFavorites())) {
            holder.mTvLabelValue.setText(getLabels(entity));
        } else {
            holder.mTvLabel.setVisibility(View.GONE);
            holder.mTvLabelLine.setVisibility(View.GONE);
        }

    }

    /**
     * 需求类型字符串拼接
     */
    private String getLabels(NewDemandHouseDetailEntity entity) {
        StringBuffer stringBuffer = new StringBuffer("");
        if (entity != null && !IsNullOrEmpty.isEmpty(entity.getFavorites())) {
            String labels = entity.getFavorites();
            // Semicolon separators become two spaces, e.g. "a;b" gives "a  b".
            stringBuffer.append(labels.replaceAll(";", "  "));
        }
        return stringBuffer.toString();
    }

    /**
     * 去除小数点，保留整数
     */
    private String getExactPrice(String expectPrice) {
        StringBuffer price = new StringBuffer("");
        if (!IsNullOrEmpty.isEmpty(expectPrice)) {
            // Keeps only the text before the first dot with no rounding, e.g. "350.75" gives
            // "350"; input that IsNullOrEmpty reports as empty gives an empty string.
            if (expectPrice.contains(".")) {
                int index = expectPrice.indexOf(".");
                price.append(expectPrice.substring(0, index));
            } else {
                price.append(expectPrice);
            }
        }
        return price.toString();
    }

    @Override
    public int getItemCount() {
        // One row per map key: the header plus the detail rows.
        return mEntities.keySet().size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_house_title)
        TextView mTvTitle;
        @InjectView(R.id.tv_look_more)
        TextView tvLookMore;
        @InjectView(R.id.item_recycler_view)
        RecyclerView mItemRecyclerView;
        @InjectView(R.id.rl_title)
        RelativeLayout rl_title;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Declared as an inner class, so each header holder also holds a reference to its adapter.
     */
    class ViewHeaderHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_district)
        TextView mTvDistrict;
        @InjectView(R.id.tv_budget)
        TextView mTvBudget;
        @InjectView(R.id.tv_label)
        TextView mTvLabel;
        @InjectView(R.id.tv_label_value)
        TextView mTvLabelValue;
        @InjectView(R.id.rl_label)
        RelativeLayout mRlLabel;
        @InjectView(R.id.tv_label_line)
        View mTvLabelLine;
        @InjectView(R.id.tv_suit_house)
        TextView mTvSuitHouse;

        ViewHeaderHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
