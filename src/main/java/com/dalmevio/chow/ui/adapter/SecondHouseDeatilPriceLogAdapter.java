package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.PriceListEntity;

import java.util.List;

/**
 * Function:变价记录. One row per price change: the time and the price with its unit.
 */
public class SecondHouseDeatilPriceLogAdapter extends BaseListAdapter<PriceListEntity> {

    /**
     * The list is shown as it is, not copied; a null list shows no rows.
     */
    public SecondHouseDeatilPriceLogAdapter(Context context, List<PriceListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_secondhousedetailpricelog, parent, false);
        }
        PriceListEntity entity = getItem(position);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
        tvTime.setText(entity.getCreate_time());
        String price = entity.getPrice() == null ? "" : entity.getPrice();
        tvPrice.setText(entity.getUnit() == null ? price : price + entity.getUnit());
        return convertView;
    }
}
