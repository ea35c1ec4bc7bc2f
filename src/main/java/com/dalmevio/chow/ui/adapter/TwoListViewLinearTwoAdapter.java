/*
 * Lists BizArea items by name and marks in chow_red every item found in a selection list, so
 * several can be marked at once. setSelection appends to that list and refreshes. isExist does a
 * linear match on district id and biz area id, and getView uses it to pick each row's text color.
 * getSelectionList returns the live list itself, so a caller that changes it changes the marks.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;

import java.util.ArrayList;
import java.util.List;

public class TwoListViewLinearTwoAdapter extends BaseListAdapter<BizArea> {
    private ArrayList<BizArea> selectionList;

    public TwoListViewLinearTwoAdapter(Context context) {
        super(context);
        selectionList = new ArrayList<BizArea>();
    }

    public void setSelection(BizArea bizArea) {
        // No duplicate check is made, so selecting the same area twice stores two entries.
        selectionList.add(bizArea);
        this.notifyDataSetChanged();
    }

    /**
     * Empties the selection without calling notifyDataSetChanged, so rows already drawn keep red
     * text until the list is next refreshed.
     */
    public void clearSelection() {
        if (selectionList != null) {
            selectionList.clear();
        }
    }

    public ArrayList<BizArea> getSelectionList() {
        return selectionList;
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
        BizArea bizArea = getItem(position);
        viewHolder.mTvItem.setText(bizArea.getBiz_area());
        // Both branches set a color, so recycled rows do not carry over the red text from an
        // earlier item.
        if (isExist(bizArea)) {
            viewHolder.mTvItem.setTextColor(mContext.getResources().getColor(R.color.chow_red));
        } else {
            viewHolder.mTvItem.setTextColor(mContext.getResources().getColor(R.color.selector_filter_list_item));
        }
        return convertView;
    }


    /**
     * Selections survive a reset, so areas in the new list that match a stored entry show as
     * selected.
     */
    public void resetData(List<BizArea> list) {
        clearAll();
        addALL(list);
        notifyDataSetChanged();
    }

    public boolean isExist(BizArea bizArea) {
        if (selectionList != null && !selectionList.isEmpty()) {
            for (BizArea entity : selectionList) {
                // Names are ignored: an area with the same district id and biz area id matches
                // even if its name differs. The stored entries' ids must be non-null, since equals
                // is called on them.
                if ((entity.getDistrict_id().equals(bizArea.getDistrict_id())) && (entity.getBiz_area_id().equals(bizArea.getBiz_area_id()))) {
                    return true;
                }
            }
        }
        return false;
    }


    static class ViewHolder {
        @InjectView(R.id.tv_item)
        TextView mTvItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
