/*
 * Lists house valuations as cards, each with a one-line description and either an estimated price
 * or a no-estimate label. getView reuses the card's tag-held ViewHolder or inflates
 * house_evaluate_list_card, then fills it from the entity at that position. removeItem deletes an
 * entry from the base class's data list.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseEvaluateEntity;
import com.dalmevio.chow.util.FormatUtil;

public class HouseEvaluateListAdapter extends BaseListAdapter<HouseEvaluateEntity> {

    private Context mContext;

    public HouseEvaluateListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Nothing here redraws the list, so the removed card stays on screen until the adapter is
     * refreshed.
     */
    public void removeItem(HouseEvaluateEntity entity) {
        getData().remove(entity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.house_evaluate_list_card, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        HouseEvaluateEntity entity = getItem(position);
        // The description is the community, a space, then FormatUtil's floor text and area text
        // appended directly, with no separator added here.
        StringBuffer sb = new StringBuffer();
        sb.append(entity.getCommunity()).append(" ");
        sb.append(FormatUtil.getFloor(entity.getFloor(), entity.getFloor_total()));
        sb.append(FormatUtil.getBuildingAreaString(entity.getBuilding_area()));
        holder.mTvDescribe.setText(sb.toString());
        // Only a positive valuation is shown, written as the value followed by 万元. Zero or below
        // shows 暂无估价 and empties the price text, so a recycled card keeps no old price.
        if (entity.getAuto_valuated() > 0) {
            holder.mTvHousePriceTitle.setText("估价:");
            holder.mTvHousePrice.setText(entity.getAuto_valuated() + "万元");
        } else {
            holder.mTvHousePriceTitle.setText("暂无估价");
            holder.mTvHousePrice.setText("");
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_describe)
        TextView mTvDescribe;
        @InjectView(R.id.tv_house_price)
        TextView mTvHousePrice;
        @InjectView(R.id.tv_title_valuation_price)
        TextView mTvHousePriceTitle;
        @InjectView(R.id.rl_price)
        RelativeLayout mRlHousePrice;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
