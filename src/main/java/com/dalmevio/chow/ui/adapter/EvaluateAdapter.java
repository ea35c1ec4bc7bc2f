package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AppInfoEntity;

import java.util.List;

/**
 * Grid of the installed app markets in the "rate us" panel: each cell is the market's icon above
 * its label, in the same cell layout as the share panel.
 */
public class EvaluateAdapter extends BaseAdapter {
    private List<AppInfoEntity> mList;
    private LayoutInflater mInflater;

    public EvaluateAdapter(Context context, List<AppInfoEntity> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public AppInfoEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tView = (TextView) (convertView == null ? mInflater.inflate(R.layout.share_item, null) : convertView);
        AppInfoEntity entity = getItem(position);
        tView.setText(entity.getAppLabel());
        tView.setCompoundDrawablesWithIntrinsicBounds(null, entity.getAppIcon(), null, null);
        return tView;
    }
}
