/*
 * Lists groups as rows with an icon and a name, marking as selected the row whose name equals the
 * current type string. getView reuses the row's tag-held ViewHolder or inflates group_item, then
 * sets the selected state, text and icon from the entity at that position. The context and item
 * access come from the base class.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.GroupItemEntity;

import java.util.ArrayList;

public class GroupAdapter extends BaseListAdapter {

    /**
     * Name of the group shown as selected. After setTypeString, rows pick up the new value only
     * when they are bound again.
     */
    private String typeString;

    public GroupAdapter(Context context, ArrayList<GroupItemEntity> entities, String typeString) {
        super(context, entities);
        this.typeString = typeString;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    @Override
    public View getView(int position, View view, ViewGroup root) {
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Passing root with attachToRoot false keeps group_item's layout parameters without
            // adding the row to the parent here.
            view = LayoutInflater.from(mContext).inflate(R.layout.group_item, root, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        GroupItemEntity grpEntity = (GroupItemEntity) getItem(position);
        // Both views are set in each branch so a recycled row drops the selected state of the
        // group it showed before. The match is an exact, case-sensitive comparison of names.
        if (typeString.equals(grpEntity.getName())) {
            viewHolder.tvGroupName.setSelected(true);
            viewHolder.ivGroupIcon.setSelected(true);
        } else {
            viewHolder.tvGroupName.setSelected(false);
            viewHolder.ivGroupIcon.setSelected(false);
        }
        viewHolder.tvGroupName.setText(grpEntity.getName());
        viewHolder.ivGroupIcon.setImageResource(grpEntity.getResDrawable());
        return view;
    }

    static
    class ViewHolder {
        @InjectView(R.id.iv_group_icon)
        ImageView ivGroupIcon;
        @InjectView(R.id.tv_group_name)
        TextView tvGroupName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
