/*
 * Shows each PoiInfo of a search result in a two-line system row, name above address, reusing the
 * row view and its two text views through a ViewHolder tag. A tap reaches the hosting screen only
 * when the Context passed in is an EALLSendLocationActivity and the place has coordinates; in any
 * other Context the tap does nothing.
 */
package com.dalmevio.chow.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.dalmevio.chow.im.ui.activity.EALLSendLocationActivity;
import com.dalmevio.chow.im.utils.KFStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The places a location search found, name over address. Tapping one moves the send-location
 * map to it (EALLSendLocationActivity.setSelectedGeoPoint).
 */
public class LocationSearchAdapter extends BaseAdapter {
    private final Context ctx;
    private final List<PoiInfo> list;

    public LocationSearchAdapter(Context ctx, List<PoiInfo> list) {
        this.ctx = ctx;
        // A search with no result hands over null.
        this.list = list != null ? list : new ArrayList<PoiInfo>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id holds only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(ctx).inflate(android.R.layout.simple_list_item_2, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) view.findViewById(android.R.id.text1);
            holder.tvAddress = (TextView) view.findViewById(android.R.id.text2);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final PoiInfo info = list.get(position);
        // The limits 16 and 25 go to KFStringUtils.shortenMessage, so the name gets the tighter
        // cut.
        holder.tvName.setText(KFStringUtils.shortenMessage(info.name, 16));
        holder.tvAddress.setText(KFStringUtils.shortenMessage(info.address, 25));
        // A new listener is set on every bind, since a recycled view would otherwise still act on
        // its previous place.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ctx instanceof EALLSendLocationActivity && info.location != null) {
                    ((EALLSendLocationActivity) ctx).setSelectedGeoPoint(info);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvAddress;
    }
}
