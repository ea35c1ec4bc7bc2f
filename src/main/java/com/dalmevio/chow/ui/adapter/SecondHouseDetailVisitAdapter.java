/*
 * Lists visit log entries, one row each, from a list the caller passes in and the adapter keeps by
 * reference. Each row shows its creation time. When the entry has user info, the row also shows
 * the agent name and wires a call icon and a chat icon to that agent. getCount, getItem and
 * getView all read the same list, so changes to it appear only after notifyDataSetChanged.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.FollowVisitEntity;
import com.dalmevio.chow.ui.control.NavigateManager;

import java.util.List;

/**
 * Function:带看日志
 */

public class SecondHouseDetailVisitAdapter extends BaseAdapter {
    private Context mContext;
    private List<FollowVisitEntity> data;

    public SecondHouseDetailVisitAdapter(Context context, List<FollowVisitEntity> list) {
        this.mContext = context;
        this.data = list;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id follows the row's place in the list, not its
        // entry.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when none is recycled, and its holder is kept in the tag for
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_secondhousedetailvisitlog, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The rows are recycled. Only the time is always set; the name and both icon listeners are
        // set when the entry has user info and cleared when it has none.
        final FollowVisitEntity entity = data.get(position);
        //设置时间
        viewHolder.tvTime.setText(entity.getCreate_time());
        if (entity.getUserInfo() != null) {
            //设置经纪人姓名
            viewHolder.tvAgentname.setText(entity.getUserInfo().getUsername());
            //设置打电话图标点击事件
            viewHolder.ivSecondtel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The number is read when the icon is tapped. If it is null or "", a toast
                    // says the agent left no contact. Otherwise the platform call action starts
                    // with a "tel:" URI, which dials directly and needs the CALL_PHONE permission.
                    if (entity.getUserInfo().getTel()!=null && !entity.getUserInfo().getTel().equals("")){
                        Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:"+entity.getUserInfo().getTel()));
                        mContext.startActivity(intent);
                    }else{
                        Toast.makeText(mContext, "经纪人没有留下联系方式", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            //设置环信图标的点击事件
            viewHolder.ivSecondchat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chat opens only for a user id above 0; an empty or non-numeric id opens
                    // nothing.
                    if(String.valueOf(entity.getUserInfo().getId()).matches("0*[1-9]\\d*")){
                        // Opens the chat screen with the user's im value, username and avatar, all
                        // read at tap time.
                        NavigateManager.gotoEmChatActivity(mContext,entity.getUserInfo().getIm(),entity.getUserInfo().getUsername(),entity.getUserInfo().getAvatar());
                    }
                }
            });
        } else {
            viewHolder.tvAgentname.setText("");
            viewHolder.ivSecondtel.setOnClickListener(null);
            viewHolder.ivSecondchat.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Holds the row's four views so that a recycled row needs no lookups; ButterKnife.inject fills
     * them from the annotated ids.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_agentname)
        TextView tvAgentname;
        @InjectView(R.id.iv_secondchat)
        ImageView ivSecondchat;
        @InjectView(R.id.iv_secondtel)
        ImageView ivSecondtel;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
