/*
 * Builds the desktop grid's cells from DeskMenuEntity items. Each getView call lays out a fresh
 * vertical cell with a 40dp icon above a name, loads the icon URL through the shared ImageLoader
 * and wires a click to ActionUtil. The list is held as given; a null list becomes an empty one, so
 * getCount returns 0.
 */
package com.dalmevio.chow.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.entity.DeskMenuEntity;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The desktop's grid of entries: icon, name and badge; a tap runs the entry's action.
 */
public class DeskTopAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<DeskMenuEntity> data;

    public DeskTopAdapter(Activity activity, List<DeskMenuEntity> data) {
        this.activity = activity;
        this.data = data == null ? new ArrayList<DeskMenuEntity>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DeskMenuEntity entity = data.get(position);
        LinearLayout item = new LinearLayout(activity);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 20, 0, 20);
        ImageView icon = new ImageView(activity);
        int size = DisplayUtil.dip2px(activity, 40);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));
        // A null or empty icon leaves the ImageView blank instead of asking the loader for it.
        if (!IsNullOrEmpty.isEmpty(entity.getIcon())) {
            ImageLoader.getInstance().displayImage(entity.getIcon(), icon);
        }
        TextView name = new TextView(activity);
        // A count above zero is appended in brackets: name "Mail" with count 3 shows "Mail(3)". A
        // count of 0 or less shows the name alone.
        name.setText(entity.getCount() > 0 ? entity.getName() + "(" + entity.getCount() + ")" : entity.getName());
        name.setGravity(Gravity.CENTER);
        item.addView(name);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries without an action ignore taps. The ActionUtil call gets no handler, row
                // or form map, only the tapped view and the entry's name.
                if (entity.getAction() != null) {
                    new ActionUtil(activity, entity.getAction(), v, null, null, null, entity.getName()).ActionClick();
                }
            }
        });
        return item;
    }
}
