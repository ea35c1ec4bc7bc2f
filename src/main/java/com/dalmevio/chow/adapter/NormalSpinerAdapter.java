package com.dalmevio.chow.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A drop-down list of texts; the selected one is shown in the main colour.
 */
public class NormalSpinerAdapter extends AbstractSpinerAdapter<String> {
    public NormalSpinerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        tv.setPadding(30, 20, 30, 20);
        tv.setText(mObjects.get(pos));
        tv.setSelected(pos == mSelectItem);
        return tv;
    }
}
