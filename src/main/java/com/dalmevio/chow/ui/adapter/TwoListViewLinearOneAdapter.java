/*
 * Lists District items by name and marks at most one of them in chow_red, while the others use
 * selector_filter_list_item. setSelectionItem stores the chosen district and refreshes the list.
 * getView then compares each row against the stored district, and resetData replaces the whole
 * list through the BaseListAdapter helpers before refreshing.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.District;

import java.util.ArrayList;

public class TwoListViewLinearOneAdapter extends BaseListAdapter<District> {
    private District mDistrict;

    public TwoListViewLinearOneAdapter(Context context) {
        super(context);
    }

    /**
     * Passing null removes the mark from every row on the next draw.
     */
    public void setSelectionItem(District district) {
        mDistrict = district;
        this.notifyDataSetChanged();
    }

    public District getDistrict() {
        return mDistrict;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_two_list_view_one_adapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final District district = getItem(position);
        viewHolder.mTvItem.setText(district.getDistrict());
        // Every branch sets a text color, so a recycled row that was red does not stay red when it
        // shows another district.
        if (mDistrict != null) {
            // A row matches only when both the district name and the district id equal the stored
            // ones. The stored district's name and id must be non-null, since equals is called on
            // them.
            if ((mDistrict.getDistrict().equals(district.getDistrict())) && (mDistrict.getDistrict_id().equals(district.getDistrict_id()))) {
                //被选中的项
                viewHolder.mTvItem.setTextColor(mContext.getResources().getColor(R.color.chow_red));
            } else {
                viewHolder.mTvItem.setTextColor(mContext.getResources().getColor(R.color.selector_filter_list_item));
            }
        } else {
            viewHolder.mTvItem.setTextColor(mContext.getResources().getColor(R.color.selector_filter_list_item));
        }
        return convertView;
    }

    /**
     * The current selection is kept, so it stays marked if an equal district appears in the new
     * list.
     */
    public void resetData(ArrayList<District> list) {
        clearAll();
        addALL(list);
        notifyDataSetChanged();
    }


    static class ViewHolder {
        @InjectView(R.id.tv_item)
        TextView mTvItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
