/*
 * Backs a list of community search results with one padded TextView per entry, reusing convertView
 * when it is already a TextView. Position doubles as the item id.
 */
package com.dalmevio.chow.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmevio.chow.entity.CommunitySearchEntity;

import java.util.List;

/**
 * The communities matching the search text: "community (district region)".
 */
public class CommunitySearchAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<CommunitySearchEntity> items;

    public CommunitySearchAdapter(Activity activity, List<CommunitySearchEntity> items) {
        this.activity = activity;
        this.items = items;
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
        CommunitySearchEntity e = items.get(position);
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        tv.setPadding(30, 24, 30, 24);
        // Two spaces go before the bracket and one between district and region. For example,
        // community "Oak Court", district "East" and region "North" reads "Oak Court  (East
        // North)". A null field prints as "null".
        tv.setText(e.getCommunity() + "  (" + e.getDistrict() + " " + e.getRegion() + ")");
        return tv;
    }
}
