/*
 * Adapter for a list of PoiInfo places in which one row is the selected place. The first row gets
 * a fixed title chosen by isInit and shows the full place name below it; other rows show a
 * shortened name. Each PoiInfo's hasCaterDetails field serves as the selection flag and drives the
 * check mark. Clicking a row moves the flag to it, reports the choice to EALLSendLocationActivity
 * when that is the context, and redraws the list.
 */
package com.dalmevio.chow.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.dalmevio.chow.R;
import com.dalmevio.chow.im.ui.activity.EALLSendLocationActivity;
import com.dalmevio.chow.im.utils.KFStringUtils;

import java.util.ArrayList;
import java.util.List;

public class EALLLocationAddressAdapter extends BaseAdapter {
    private Context ctx;
    private List<PoiInfo> list = new ArrayList<PoiInfo>();
    /**
     * Index of the PoiInfo that holds the selection flag. setCheckedPosition changes only this
     * index, not the flags.
     */
    private int checkedPosition = 0;
    private boolean isInit=true;

    public EALLLocationAddressAdapter(Context ctx, List<PoiInfo> list) {
        this.ctx = ctx;
        // The adapter keeps the caller's list, so the selection flags it sets are seen by anyone
        // holding that list.
        this.list = list;
        checkedPosition=0;
    }


    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public void setInit(boolean init) {
        isInit = init;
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
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        final PoiInfo info = list.get(position);
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(ctx).inflate(R.layout.address_list_item, null);
            viewHolder.ivAddress = (ImageView) view.findViewById(R.id.address_selection);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.address_title);
            viewHolder.tvAddress = (TextView) view.findViewById(R.id.address_detail);
            viewHolder.firstView=(TextView) view.findViewById(R.id.address_first);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Row 0 uses a fixed string title: location_str_1 while isInit is true and location_str_2
        // after setInit(false). It shows the full name in firstView.
        if (position == 0) {
            if (isInit) {
                viewHolder.tvTitle.setText(R.string.location_str_1);
            } else {
                viewHolder.tvTitle.setText(R.string.location_str_2);
            }
            viewHolder.firstView.setText(info.name);
            viewHolder.firstView.setVisibility(View.VISIBLE);
        } else {
            // KFStringUtils.shortenMessage cuts names with the limit 16 and addresses with the
            // limit 25.
            viewHolder.tvTitle.setText(KFStringUtils.shortenMessage(info.name, 16));
            viewHolder.firstView.setVisibility(View.GONE);
        }
        viewHolder.tvAddress.setText(KFStringUtils.shortenMessage(info.address, 25));
        if (info.hasCaterDetails) {
            viewHolder.ivAddress.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivAddress.setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The old row's flag is cleared before checkedPosition moves; otherwise two rows
                // would show the mark.
                list.get(checkedPosition).hasCaterDetails = false;
                checkedPosition=position;
                list.get(checkedPosition).hasCaterDetails = true;
                if(ctx instanceof EALLSendLocationActivity){
                    ((EALLSendLocationActivity)ctx).setCurrentPoiInfo(list.get(checkedPosition));
                }
                notifyDataSetChanged();
            }
        });

        return view;
    }

    static class ViewHolder {
        public TextView tvTitle;
        public TextView tvAddress;
        public ImageView ivAddress;
        public TextView  firstView;
    }

}
