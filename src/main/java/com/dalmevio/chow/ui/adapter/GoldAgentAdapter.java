/*
 * Shows a list of agents as rows with an optional avatar, a name and a phone number, plus buttons
 * to phone the agent or open a chat. getView inflates item_goldagent only when there is no row to
 * recycle and keeps the looked-up views in a ViewHolder stored as the row's tag. It then rebinds
 * every view and both click listeners for the entry at that position. The list given to the
 * constructor is kept as-is and read by getCount, getItem and getView. Avatars load through the
 * shared ImageLoader with options built once in the constructor.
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
import com.dalmevio.chow.entity.AgentInfomationEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoldAgentAdapter extends BaseAdapter {
    private Context mContext;
    private List<AgentInfomationEntity> data;

    public GoldAgentAdapter(Context mContext, List<AgentInfomationEntity> data) {
        this.mContext = mContext;
        this.data = data;
        // Images are cached in memory and on disc. The same placeholder drawable shows while
        // loading, for an empty URI and on failure.
        DisplayImageOptions.Builder baseBuilder = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).showImageOnLoading(R.drawable.default_img_null).showImageForEmptyUri(R.drawable.default_img_null)
                .showImageOnFail(R.drawable.default_img_null);
        optionsNoFade = baseBuilder.build();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a place in the list and not to an
        // agent.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated with its
        // holder attached as the tag. A recycled row already carries its holder, so the view
        // lookups run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goldagent, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The like icon is hidden for every row each time it is bound.
        holder.ivZan.setVisibility(View.GONE);
        final AgentInfomationEntity entity = data.get(position);
        // Visibility is set in both branches because a recycled row may still show the state of
        // its previous entry. An empty avatar hides the photo rather than showing the placeholder.
        if (IsNullOrEmpty.isEmpty(entity.getAvatar())) {
            holder.ivAgentPhoto.setVisibility(View.GONE);
        } else {
            holder.ivAgentPhoto.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(entity.getAvatar(),
                    holder.ivAgentPhoto, optionsNoFade);
        }
        holder.tvAgentName.setText(entity.getUsername());
        holder.tvAgentTel.setText(entity.getTel());
        // Listeners are replaced on every bind, so a click acts on the entity now at this
        // position, not on one a recycled row showed before.
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty number only shows a short toast. Otherwise ACTION_CALL places
                // the call directly to "tel:" followed by the number exactly as stored.
                if (entity.getTel() == null || entity.getTel().equals("")) {
                    Toast.makeText(mContext, "经纪人没有留下联系方式", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                            + entity.getTel()));
                    mContext.startActivity(intent);
                }
            }
        });

        holder.ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // Only a positive decimal id opens the chat; zero or below, null or non-numeric
                // ids do nothing.
                if(String.valueOf(entity.getId()).matches("0*[1-9]\\d*")){
                    // The chat opens with the entry's im value, name and avatar; the id tested
                    // above is not passed on.
                    NavigateManager.gotoEmChatActivity(mContext,entity.getIm(),entity.getUsername(),entity.getAvatar());
                }
            }
        });

        return convertView;
    }


    static
    class ViewHolder {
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
        @InjectView(R.id.iv_chat)
        ImageView ivChat;
        @InjectView(R.id.iv_call)
        ImageView ivCall;
        @InjectView(R.id.ll_menu)
        LinearLayout llMenu;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Built in the constructor and shared by every row's avatar load.
     */
    private DisplayImageOptions optionsNoFade;
}
