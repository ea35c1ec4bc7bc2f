/*
 * Supplies the rows of a horizontal list. Each getView call builds a new ItemView from that row's
 * value map and the template lists; convertView is not reused. When the detail entity has an
 * hclick action, a tap hands ActionUtil the view, the handler, that row's map and the shared form
 * map.
 */
package com.dalmevio.chow.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.TempleEntity;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.view.ItemView;

import java.util.List;
import java.util.Map;

/**
 * The cards of a horizontal list: each row drawn by ItemView from the templates; a tap runs the
 * entity's click action with the row's values.
 */
public class HorizonListViewAdapter extends BaseAdapter {
    private final List<List<TempleEntity>> temples;
    private final Activity activity;
    private final List<Map<String, Object>> rows;
    private final Map mMap;
    private final Handler handler;
    private final DetailDataEntity entity;

    public HorizonListViewAdapter(List<List<TempleEntity>> temples, Activity activity, List<Map<String, Object>> rows, Map mMap,
                                  Handler handler, DetailDataEntity entity) {
        this.temples = temples;
        this.activity = activity;
        this.rows = rows;
        this.mMap = mMap;
        this.handler = handler;
        this.entity = entity;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row map goes both to the ItemView constructor and to initItemView, and
        // initItemView's result is the view returned.
        View view = new ItemView(activity, rows.get(position), temples).initItemView(rows.get(position), temples);
        if (entity.getHclick() != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured position is looked up in the live rows list at tap time, so the
                    // action gets whatever row sits at that index when the tap happens.
                    new ActionUtil(activity, entity.getHclick(), v, handler, rows.get(position), mMap, null).ActionClick();
                }
            });
        }
        return view;
    }
}
