package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.Community;

import java.util.List;

/**
 * Rows of community names found by the community search (SelectBuildingAreaActivity).
 */
public class CommunityAdapter extends BaseListAdapter<Community> {

    public CommunityAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces all items with the given list; a null list empties the adapter.
     */
    public void update(List<Community> list) {
        super.clearAll();
        if (list != null) {
            super.addALL(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvName;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_community, null);
        }
        tvName = (TextView) convertView.findViewById(R.id.tv_community_name);
        tvName.setText(getItem(position).getCommunity());
        return convertView;
    }
}
