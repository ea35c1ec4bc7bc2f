package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.TradingEntity;

/**
 * Rows of my trading (contract) list: the kind of deal ("出售" or another type) and the house it
 * is for. A tap opens the transaction detail from MyTradingActivity.
 */
public class TradingEntityAdapter extends BaseListAdapter<TradingEntity> {

    public TradingEntityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_trading, null);
            holder = new ViewHolder();
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_trading_type);
            holder.tvHouseId = (TextView) convertView.findViewById(R.id.tv_trading_house_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TradingEntity entity = getItem(position);
        holder.tvType.setText(entity.getType());
        holder.tvHouseId.setText(mContext.getString(R.string.trading_house_id, entity.getHouse_id()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvType;
        TextView tvHouseId;
    }
}
