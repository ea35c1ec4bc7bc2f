/*
 * Turns each purchase demand entity into one list row showing area, expected price, favorites, the
 * linked agent and counts of matched and recommended houses. getView reuses a recycled row through
 * the ViewHolder kept in its tag, resets the optional parts, then shows each part only when the
 * entity has data for it. The match and recommend labels open the recommend house list through
 * NavigateManager with a PurchaseRecommendHouseListFragment type key, the entity and the label
 * text.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;
import com.dalmevio.chow.ui.control.NavigateManager;

public class PurchaseListAdapter extends BaseListAdapter<NewDemandHouseDetailEntity> {
    public PurchaseListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when none is recycled; its holder goes into the tag so later
        // binds skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.purchase_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final NewDemandHouseDetailEntity entity = getItem(position);

        // A recycled row keeps the visibility left by its previous entity, so the optional parts
        // are reset here before the checks below decide what to show.
        viewHolder.mLlPurchaseAgent.setVisibility(View.GONE);
        viewHolder.mLlPurchaseAgentPoint.setVisibility(View.GONE);
        viewHolder.mTvPurchaseMatchAuto.setVisibility(View.VISIBLE);
        viewHolder.mTvPurchaseAgentRecommend.setVisibility(View.VISIBLE);
        viewHolder.mLlPurchaseFavorites.setVisibility(View.GONE);

        StringBuffer sb = new StringBuffer("");
        // If either part is null the area stays empty. If both equal the "no limit" string, only
        // the district is shown. Otherwise they are joined, so district "A" and area "B" give
        // "A-B".
        if (entity.getDistrict() != null && entity.getBiz_area() != null) {
            if (mContext.getString(R.string.purchase_demand_activity_no_limit).equals(entity.getDistrict()) && mContext.getString(R.string.purchase_demand_activity_no_limit).equals(entity.getBiz_area())) {
                sb.append(entity.getDistrict());
            } else {
                sb.append(entity.getDistrict());
                sb.append("-");
                sb.append(entity.getBiz_area());
            }
        }
        viewHolder.mTvPurchaseArea.setText(sb);

        // The unit 万元 is appended as is, so an expected price of 150 reads "150万元".
        viewHolder.mTvPurchasePrice.setText(entity.getExpect_price()+"万元");

        if(!TextUtils.isEmpty(entity.getFavorites())) {
            viewHolder.mLlPurchaseFavorites.setVisibility(View.VISIBLE);
            viewHolder.mTvPurchasePoint.setText(entity.getFavorites());
        }

        // The click reads the agent id from the entity when tapped.
        if (entity.getAgent_info() != null) {
            viewHolder.mLlPurchaseAgent.setVisibility(View.VISIBLE);
            viewHolder.mTvPurchaseAgent.setText(entity.getAgent_info().getAgent_name());
            viewHolder.mTvPurchaseAgent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.gotoAgentInfoActivity(mContext, entity.getAgent_info().getAgent_id());
                }
            });
        } else {
            viewHolder.mLlPurchaseAgentPoint.setVisibility(View.GONE);
        }

        // The labels are hidden only when both counts are 0. If either count is above 0, both
        // labels are filled from their format strings, including the one whose count is 0.
        if (entity.getRecommend_house_count() == 0 && entity.getMatch_house_count() == 0) {
            viewHolder.mLlActionContainer.setVisibility(View.GONE);
        } else {
            viewHolder.mLlActionContainer.setVisibility(View.VISIBLE);
            viewHolder.mTvPurchaseMatchAuto.setText(String.format(mContext.getString(R.string.purchase_match_auto_num), entity.getMatch_house_count()));
            viewHolder.mTvPurchaseAgentRecommend.setText(String.format(mContext.getString(R.string.purchase_recommend_num), entity.getRecommend_house_count()));
        }

        // The label text is read after formatting so each click passes what the row shows. The
        // listeners are set on every bind so they capture this row's entity, not the one the
        // recycled view showed before.
        final String matchPointText = viewHolder.mTvPurchaseMatchAuto.getText().toString();
        final String recommendPointText = viewHolder.mTvPurchaseAgentRecommend.getText().toString();

        viewHolder.mTvPurchaseMatchAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateManager.goToPurchaseRecommendHouseListContainer(mContext, PurchaseRecommendHouseListFragment.KEY_MATCH_AUTO, entity, matchPointText);
            }
        });

        viewHolder.mTvPurchaseAgentRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateManager.goToPurchaseRecommendHouseListContainer(mContext, PurchaseRecommendHouseListFragment.KEY_RECOMMEND, entity, recommendPointText);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_purchase_area)
        TextView mTvPurchaseArea;

        @InjectView(R.id.tv_purchase_price)
        TextView mTvPurchasePrice;

        @InjectView(R.id.tv_purchase_point)
        TextView mTvPurchasePoint;

        @InjectView(R.id.tv_purchase_agent)
        TextView mTvPurchaseAgent;

        @InjectView(R.id.ll_purchase_agent)
        LinearLayout mLlPurchaseAgent;

        @InjectView(R.id.ll_purchase_agent_point)
        LinearLayout mLlPurchaseAgentPoint;

        @InjectView(R.id.ll_action_container)
        LinearLayout mLlActionContainer;

        @InjectView(R.id.ll_purchase_favorites)
        LinearLayout mLlPurchaseFavorites;

        @InjectView(R.id.tv_purchase_match_auto)
        TextView mTvPurchaseMatchAuto;

        @InjectView(R.id.tv_purchase_agent_recommend)
        TextView mTvPurchaseAgentRecommend;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
