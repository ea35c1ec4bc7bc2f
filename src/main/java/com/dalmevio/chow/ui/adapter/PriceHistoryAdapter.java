/*
 * Lists PriceHistoryEntity records, one row each with the sale price followed by "万", the
 * formatted price time and the signed change from getSale_price_diff. The change is shown with an
 * up or down arrow and a matching color. A sale price of 0 or less shows "价格面议" instead of a
 * figure. Rows reuse a ViewHolder kept in the convert view's tag.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.PriceHistoryEntity;
import com.dalmevio.chow.util.FormatUtil;

public class PriceHistoryAdapter extends BaseListAdapter<PriceHistoryEntity> {

    public PriceHistoryAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceHistoryAdapter.ViewHolder viewHolder;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_price_history_list, null);
            viewHolder = new PriceHistoryAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PriceHistoryAdapter.ViewHolder) convertView.getTag();
        }

        PriceHistoryEntity priceHistoryEntity = getItem(position);
        // A price of 0 or less replaces the figure with fixed text instead of showing 0.
        if (priceHistoryEntity.getSale_price() <= 0) {
            viewHolder.tvPrice.setText("价格面议");
        } else {
            viewHolder.tvPrice.setText(FormatUtil.getNoDecimalString(priceHistoryEntity.getSale_price()) + "万");
        }
        viewHolder.tvTime.setText(FormatUtil.convertLongToString(priceHistoryEntity.getPrice_time()));

        // 涨跌
        if (priceHistoryEntity.getSale_price() <= 0) {
            // A zero or negative price hides the change.
            viewHolder.tvDiff.setTextColor(mContext.getResources().getColor(
                    R.color.table_header_text));
            viewHolder.tvDiff.setText("--");
        } else if (priceHistoryEntity.getSale_price_diff() > 0) {
            // A positive change gets the up color and the arrow_up string after "万".
            viewHolder.tvDiff.setTextColor(mContext.getResources().getColor(
                    R.color.house_detail_price_up_yellow_color));
            viewHolder.tvDiff.setText(FormatUtil.getNoDecimalString(priceHistoryEntity.getSale_price_diff()) + "万" + mContext.getString(R.string.arrow_up));
        } else if (priceHistoryEntity.getSale_price_diff() < 0) {
            viewHolder.tvDiff.setTextColor(mContext.getResources().getColor(
                    R.color.house_detail_price_down_green_color));
            // The sign is carried by the arrow and the color, so the number is shown as its
            // absolute value. For example, a diff of -12 shows 12, then "万" and the arrow_down
            // string.
            viewHolder.tvDiff.setText(FormatUtil.getNoDecimalString(Math.abs(priceHistoryEntity.getSale_price_diff())) + "万" + mContext.getString(R.string.arrow_down));
        } else {
            // A change of exactly zero shows the same "--" and color as a missing price.
            viewHolder.tvDiff.setTextColor(mContext.getResources().getColor(
                    R.color.table_header_text));
            viewHolder.tvDiff.setText("--");
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_diff)
        TextView tvDiff;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
