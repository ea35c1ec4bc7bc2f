/*
 * Binds each HouseBuyAgentEntity of the list given at construction to an item_agent_grid cell, and
 * recycles cells through a ViewHolder kept in the view's tag. FlagCircleImageView draws the head
 * from the entity's agent base data, and the name goes to the text view.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.widget.FlagCircleImageView;

import java.util.List;

/**
 * One cell per agent on ContactAgentActivity's grid: the agent's head (with the authorised
 * flag) and name. Taps are handled by the grid's item listener.
 */
public class AgentGridAdapter extends BaseListAdapter<HouseBuyAgentEntity> {

    /**
     * BaseListAdapter keeps a caller's ArrayList itself rather than copying it. Later changes to
     * that list show here once notifyDataSetChanged is called.
     */
    public AgentGridAdapter(Context context, List<HouseBuyAgentEntity> agents) {
        super(context, agents);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_agent_grid, parent, false);
            holder = new ViewHolder();
            holder.ivAvatar = (FlagCircleImageView) convertView.findViewById(R.id.iv_agent_avatar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_agent_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HouseBuyAgentEntity entity = getItem(position);
        // The head is filled on every bind, so a recycled cell takes the new agent's picture and
        // flag instead of keeping the old one.
        holder.ivAvatar.fillCircleHeadView(entity.getAgentBase());
        holder.tvName.setText(entity.getUser_name());
        return convertView;
    }

    static class ViewHolder {
        FlagCircleImageView ivAvatar;
        TextView tvName;
    }
}
