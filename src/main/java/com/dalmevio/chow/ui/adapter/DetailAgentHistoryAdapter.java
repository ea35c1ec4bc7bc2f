/*
 * Inflates an item_agent_visit_history row for each visit entity and fills in the agent's name and
 * the visit day. The two text views are looked up again on each bind, since there is no holder.
 * The list starts empty and is filled through BaseListAdapter's add methods.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SecondBuyHouseAgentVisistEntity;
import com.dalmevio.chow.util.FormatUtil;

/**
 * 经纪人带看记录: one row per visit, the agent's name and the day of the visit (see_time is a
 * timestamp in seconds).
 */
public class DetailAgentHistoryAdapter extends BaseListAdapter<SecondBuyHouseAgentVisistEntity> {

    public DetailAgentHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_agent_visit_history, parent, false);
        }
        SecondBuyHouseAgentVisistEntity entity = getItem(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_agent_name);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_see_time);
        tvName.setText(entity.getAgent_name());
        // A see_time of zero or less leaves the day blank instead of formatting it.
        tvTime.setText(entity.getSee_time() > 0
                ? FormatUtil.convertDateToStringWithoutWeek(entity.getSee_time()) : "");
        return convertView;
    }
}
