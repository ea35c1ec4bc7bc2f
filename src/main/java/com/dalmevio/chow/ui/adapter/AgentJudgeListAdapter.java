/*
 * Shows a list of reviews about agents. Each row holds the review text and, when a valid agent is
 * attached, the agent's photo, name and phone with call and chat buttons. The adapter reads
 * straight from the list given to its constructor, so count and positions follow that list. Rows
 * are recycled through a ViewHolder whose fields ButterKnife binds from the row view. Each bind
 * sets the visibility of the agent block again, so a reused row does not show stale data. Tapping
 * call dials the agent's number, and tapping chat opens a chat with the agent's IM id.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentJudgeListEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AgentJudgeListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is kept by reference, so its later changes show after
     * notifyDataSetChanged.
     */
    private List<AgentJudgeListEntity> data;

    public AgentJudgeListAdapter(Context context, List<AgentJudgeListEntity> list) {
        mContext = context;
        data = list;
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
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so layout params on the item layout's root are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_agentjudgelist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvContent.setText(data.get(position).getContent());
        // The zan icon is hidden in every row, in both branches below.
        viewHolder.ivZan.setVisibility(View.GONE);

        // The agent block shows only when user info exists and its id, as text, is a positive
        // integer, leading zeros allowed. So "12" and "007" pass, but "0" and "-3" fail.
        if (data.get(position).getUserInfo() != null && String.valueOf(data.get(position).getUserInfo().getId()).matches("0*[1-9]\\d*")) {
            // a recycled row may have had the agent block hidden
            viewHolder.llAgent.setVisibility(View.VISIBLE);
            // Universal Image Loader fetches the avatar into the photo view in the background.
            ImageLoader.getInstance().displayImage(data.get(position).getUserInfo().getAvatar(), viewHolder.ivAgentPhoto);
            viewHolder.tvAgentName.setText(data.get(position).getUserInfo().getUsername());
            viewHolder.tvAgentTel.setText(data.get(position).getUserInfo().getTel());
            viewHolder.ivZan.setVisibility(View.GONE);
            // Listeners are attached again on every bind, so a recycled row acts on its current
            // position, captured as final.
            viewHolder.ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Dials only when the phone is neither null nor empty, otherwise shows a
                    // toast. ACTION_CALL places the call directly, which needs the call-phone
                    // permission.
                    if (data.get(position).getUserInfo().getTel() != null && !data.get(position).getUserInfo().getTel().equals("")) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.get(position).getUserInfo().getTel()));
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "经纪人没有留下联系方式", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            viewHolder.ivChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserEntity userEntity = new UserEntity();
                    // The chat target is the agent's IM id, and phone, name and avatar go along
                    // for display in the chat screen.
                    userEntity.setTarget(data.get(position).getUserInfo().getIm());
                    userEntity.setUser_tel(data.get(position).getUserInfo().getTel());
                    userEntity.setNickname(data.get(position).getUserInfo().getUsername());
                    userEntity.setImg(data.get(position).getUserInfo().getAvatar());
                    NavigateManager.Chat.gotoChat(mContext, userEntity);
                }
            });
        } else {
            // Rows without a valid agent show only the review text.
            viewHolder.llAgent.setVisibility(View.GONE);
        }


        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_agent_photo)
        CircleImageView ivAgentPhoto;
        @InjectView(R.id.ll_photo)
        LinearLayout llPhoto;
        @InjectView(R.id.tv_agent_name)
        TextView tvAgentName;
        @InjectView(R.id.tv_agent_tel)
        TextView tvAgentTel;
        @InjectView(R.id.iv_zan)
        ImageView ivZan;
        @InjectView(R.id.tv_line1)
        TextView tvLine1;
        @InjectView(R.id.iv_chat)
        ImageView ivChat;
        @InjectView(R.id.tv_line2)
        TextView tvLine2;
        @InjectView(R.id.iv_call)
        ImageView ivCall;
        @InjectView(R.id.ll_menu)
        LinearLayout llMenu;
        @InjectView(R.id.ll_agent)
        LinearLayout llAgent;
        @InjectView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
