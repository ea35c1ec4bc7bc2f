/*
 * Shows each SearchEntity as a padded text row in its own colour, reusing convertView when it is a
 * TextView. Position serves as the id.
 */
package com.dalmevio.chow.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmevio.chow.entity.SearchEntity;

import java.util.List;

/**
 * The house types of the search screen's drop-down, each in its colour.
 */
public class SearchItemAdapter extends BaseAdapter {
    private final List<SearchEntity> items;
    private final Activity activity;

    public SearchItemAdapter(List<SearchEntity> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        tv.setPadding(30, 20, 30, 20);
        tv.setText(items.get(position).getName());
        // The value from getColor goes straight to setTextColor, so it is read as a packed ARGB
        // int, not a resource id. An alpha of zero makes the text invisible.
        tv.setTextColor(items.get(position).getColor());
        return tv;
    }
}
