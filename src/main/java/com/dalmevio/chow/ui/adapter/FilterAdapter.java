/*
 * Shows filter choices as one text row each and colors the row whose title matches the selected
 * item. getView reuses rows through a ViewHolder in the view tag. It takes each title from the
 * first element of the entity's warpEntity array.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;

import java.util.List;

public class FilterAdapter<T extends IFilterEntitySelections> extends BaseListAdapter<T> {
    private String selectItem;

    public FilterAdapter(Context ctx) {
        super(ctx);
    }

    public FilterAdapter(Context ctx, List<T> object) {
        super(ctx);
        addALL(object);
    }

    /**
     * A null item highlights nothing, since equals with null is false. The redraw recolors every
     * visible row.
     */
    public void setSelectItem(String item) {
        this.selectItem = item;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holderHold = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.filter_item_level, null);
            holderHold = new ViewHolder(convertView);
            convertView.setTag(holderHold);
        } else {
            holderHold = (ViewHolder) convertView.getTag();
        }
        T entity = (T) getItem(position);

        String title = entity.warpEntity()[0].getFilterTitle();

        holderHold.mTvItem.setText(title);
        // Every row gets a color, not only the selected one, because a recycled row may still
        // carry the highlight.
        if (title.equals(selectItem)) {
            holderHold.mTvItem.setTextColor(mContext.getResources()
                    .getColor(R.color.main_color));
        } else {
            holderHold.mTvItem.setTextColor(mContext.getResources()
                    .getColor(R.color.select_filter_list_item));
        }

        return convertView;
    }
    /**
     * Clears the list returned by getData, refills it from data, then redraws.
     */
    public void resetData(List<T> data){
        getData().clear();
        addALL(data);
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
