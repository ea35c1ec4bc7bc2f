/*
 * Lists SelectionEntity rows as a single-choice list, showing each row's first filter title and
 * marking the chosen row by pressing its text view. The adapter keeps the chosen entity and its
 * position, and also sets each entity's own select flag. setSelect, resetSelectStatus and
 * resetData change that state and then call notifyDataSetChanged, so getView redraws the marks
 * from the flags.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.SelectionEntity;

import java.util.List;

public class ConfigPriceAdapter extends BaseListAdapter<SelectionEntity> {

    private SelectionEntity selectEntity;

    /**
     * -1 means nothing is chosen. It is kept in step with selectEntity so that a second tap can
     * clear the flag of the row chosen earlier.
     */
    private int selectIndex = -1;

    public ConfigPriceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_config_price, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SelectionEntity entity = getItem(position);

        // Only the first wrapped entity's title is shown for a row.
        holder.tvConfigText.setText(entity.warpEntity()[0].getFilterTitle());
        holder.tvConfigText.setPressed(entity.isSelect());
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_config_text)
        TextView tvConfigText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Selects the item at the given position; selecting the already selected item clears the selection.
     */
    public void setSelect(int position) {
        if (getCount() > 0) {
            // A tap counts as a repeat when the titles match, so a different entity with the same
            // title also clears the choice. On that path selectIndex still holds the earlier
            // position, which is the row whose flag gets cleared.
            if (selectEntity != null && selectEntity.getTitle().equals(getItem(position).getTitle())) {
                getData().get(selectIndex).setIsSelect(false);
                selectEntity = null;
                selectIndex = -1;
            } else {
                selectEntity = getItem(position);
                selectIndex = position;
                // Every flag is rewritten so that only the tapped row stays set. For example,
                // tapping row 2 after row 0 clears row 0 and sets row 2.
                for (int i = 0; i < getCount(); i++) {
                    getData().get(i).setIsSelect((i == position) ? true : false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the adapter's choice and every entity's flag, without checking whether anything was
     * chosen.
     */
    public void resetSelectStatus() {
        selectEntity = null;
        selectIndex = -1;
        for (int i = 0; i < getCount(); i++) {
            getData().get(i).setIsSelect(false);
        }
        notifyDataSetChanged();
    }

    public SelectionEntity getSelectEntity() {
        return selectEntity;
    }

    public void resetData(List<SelectionEntity> entities) {
        getData().clear();
        addALL(entities);
        notifyDataSetChanged();
    }
}
