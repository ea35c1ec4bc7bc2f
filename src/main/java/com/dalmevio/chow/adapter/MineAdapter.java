/*
 * Lists the menu entries as plain text rows, reusing a TextView convertView, and runs an entry's
 * action through ActionUtil when its row is tapped. A null menu becomes an empty list.
 */
package com.dalmevio.chow.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmevio.chow.entity.ButtonEntity;
import com.dalmevio.chow.util.ActionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The "me" screen's menu: one row per entry; a tap runs the entry's action. baseUri is the server
 * root the actions' uris hang on.
 */
public class MineAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ButtonEntity> menu;
    private final String baseUri;

    public MineAdapter(Activity activity, List<ButtonEntity> menu, String baseUri) {
        this.activity = activity;
        this.menu = menu == null ? new ArrayList<ButtonEntity>() : menu;
        this.baseUri = baseUri;
    }

    @Override
    public int getCount() {
        return menu.size();
    }

    @Override
    public Object getItem(int position) {
        return menu.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ButtonEntity entry = menu.get(position);
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        row.setPadding(30, 30, 30, 30);
        row.setTextSize(16);
        row.setText(entry.getName());
        // The listener is replaced on every bind, so a reused row runs the action of the entry it
        // now shows, not the one it was first made for.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries without an action ignore taps. The call passes no handler, row or form
                // map.
                if (entry.getAction() != null) {
                    new ActionUtil(activity, entry.getAction(), v, null, null, null, entry.getName()).ActionClick();
                }
            }
        });
        return row;
    }
}
