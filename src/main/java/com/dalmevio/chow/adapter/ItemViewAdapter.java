/*
 * Shows one row per map in strMaps, building each row with an ItemView from that map plus the
 * whole templeEntities list.
 */
package com.dalmevio.chow.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalmevio.chow.entity.TempleEntity;
import com.dalmevio.chow.view.ItemView;

import java.util.List;
import java.util.Map;

public class ItemViewAdapter extends BaseAdapter {

    private List<Map<String,Object>> strMaps;
    private List<List<TempleEntity>> templeEntities;
    private Activity activity;

    public ItemViewAdapter(Activity context, List<Map<String,Object>> strMap, List<List<TempleEntity>> templeEntities) {
        this.strMaps = strMap;
        this.templeEntities = templeEntities;
        this.activity = context;
    }

    @Override
    public int getCount() {
        // The count follows strMaps only; the size of templeEntities is never compared with it.
        return strMaps.size();
    }

    @Override
    public Object getItem(int position) {
        return strMaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ItemView is built for every call and convertView is ignored; every row receives
        // the full templeEntities list rather than an entry for its position.
        ItemView itemView = new ItemView (activity, strMaps.get(position), templeEntities);
        return itemView.initItemView (strMaps.get(position), templeEntities);
    }

}
