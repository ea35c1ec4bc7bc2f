/*
 * Shows first-level filter titles with one selected item and at most one disabled position, where
 * -1 means no disabled row. The disabled row gets a deep color that overrides the selection color.
 * It also reports itself as not enabled, so the list does not treat it as clickable.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;

import java.util.List;

public class FilterLevelOneAdapter<T extends IFilterEntitySelections> extends
        BaseListAdapter<T> {

    private String selectItem;// 选择的
    private int disablePosition = -1;


    public FilterLevelOneAdapter(Context ctx) {
        super(ctx);
    }

    public FilterLevelOneAdapter(Context ctx, List<T> object) {
        super(ctx);
        addALL(object);
    }

    public void setSelectItem(String item) {
        this.selectItem = item;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holderHold = null;
        if (convertView == null) {
            holderHold = new ViewHold();
            convertView = mInflater.inflate(R.layout.filter_item_level, null);
            // The row layout's root is the text view itself, so it is cast directly instead of
            // being looked up by id.
            holderHold.titleView = (TextView) convertView;

            convertView.setTag(holderHold);
        } else {
            holderHold = (ViewHold) convertView.getTag();
        }
        T entity = (T) getItem(position);
        // Rows use getTitle of the first warpEntity element, while removeDisableView checks
        // getFilterTitle of the item itself.
        String title = entity.warpEntity()[0].getTitle();
        holderHold.titleView.setText(title);

        if (title.equals(selectItem)) {
            holderHold.titleView.setTextColor(mContext.getResources()
                    .getColor(R.color.fumeilai_theme_orange));
        } else {
            holderHold.titleView.setTextColor(mContext.getResources()
                    .getColor(R.color.select_filter_list_item)
            );
        }
        // Runs after the selection color, so a disabled row stays deep-colored even when it is the
        // selected one.
        if (position == disablePosition) {
            holderHold.titleView.setTextColor(mContext.getResources().getColor(R.color.font_filter_deep));
        }
        return convertView;
    }
    public void resetData(List<T> data){
        getData().clear();
        addALL(data);
        notifyDataSetChanged();
    }

    public void setDisableByPosition(int position) {
        disablePosition = position;
        notifyDataSetChanged();
    }

    public void removeDisablePosition() {
        setDisableByPosition(-1);
    }

    /**
     * Clears any disabled position, then drops the first item only when its filter title equals
     * the fixed literal. The literal is on the left, so a null title is kept and does not throw.
     */
    public void removeDisableView() {
        setDisableByPosition(-1);
        String  title=((T) getItem(0)).getFilterTitle();
        if ("附近".equals(title)) {

            getData().remove(0);
            notifyDataSetChanged();
        }

    }

    private static class ViewHold {
        TextView titleView;
    }

    @Override
    public boolean isEnabled(int position) {
        return (position == disablePosition) ? false : super
                .isEnabled(position);
    }

}
