package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.chow.entity.Community;

/**
 * Community suggestions for the text typed in a search box, one community name a row. Screens
 * read the tapped row back with getItem.
 */
public class SearchHotAdapter extends BaseListAdapter<Community> {

    public SearchHotAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(android.R.id.text1);
        name.setText(getItem(position).getCommunity());
        return convertView;
    }
}
