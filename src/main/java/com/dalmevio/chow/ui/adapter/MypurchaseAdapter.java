/*
 * Fills a list row for each client entry with the agent's avatar, name and phone, and with the
 * housing request: area, budget, floor area, room layout, a type tag and a description. getView
 * reuses a recycled row through the ViewHolder kept in its tag and rebinds every field from the
 * entry at that position. Click handlers are attached per row. The call icon dials the agent, the
 * chat icon opens a chat, and the exact type string picks where the update button and the
 * description text lead.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.MyClientEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MypurchaseAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept as passed in. getCount and getView read it on every call, so it must be non-null.
     */
    private List<MyClientEntity> data;

    public MypurchaseAdapter(Context mContext, List<MyClientEntity> data) {
        this.mContext = mContext;
        this.data = data;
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
        // The row id is just its position, so ids are not stable if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means a fresh row: it is inflated once and its holder is cached in
        // the tag. A recycled row takes its holder back from the tag, so every field below must be
        // set on every call, or stale values from an earlier entry show through.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_mypurchase, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MyClientEntity entity = data.get(position);
        // 设置经纪人头像
        if (IsNullOrEmpty.isEmpty(entity.getUserInfo().getAvatar())) {
            // A null or empty avatar shows the default agent head. Setting it explicitly also
            // replaces an image left over from a recycled row.
            viewHolder.ivMypurchaseAgentPhoto
                    .setImageResource(R.drawable.default_agent_head);
        } else {
            ImageLoader.getInstance().displayImage(entity.getUserInfo().getAvatar(), viewHolder.ivMypurchaseAgentPhoto);
        }

        // 设置经纪人姓名和电话
        viewHolder.tvMypurchaseAgentName.setText(entity.getUserInfo()
                .getUsername());
        viewHolder.tvMypurchaseAgentTel.setText(entity.getUserInfo().getTel());

        // 设置意向区域
        viewHolder.tvMypurchaseArea.setText(entity.getPrefer_region());
        // 设置预算
        viewHolder.tvMypurchasePrice.setText(entity.getPrice());
        // 设置建筑面积
        viewHolder.tvMypurchaseSquare.setText(entity.getArea());
        // 设置户型
        viewHolder.tvMypurchaseHousetype.setText(entity.getRoom());
        // 设置户型标签
        if (entity.getType() != null && !entity.getType().equals("")) {
            // The tag is shown only for a non-null, non-empty type. Its background is red when the
            // type contains "购" (buy) and the remark color when it contains "租" (rent).
            viewHolder.tvMypurchaseTypelogo.setText(entity.getType());
            viewHolder.tvMypurchaseTypelogo.setVisibility(View.VISIBLE);

            if (entity.getType().contains("购")) {
                viewHolder.tvMypurchaseTypelogo
                        .setBackgroundResource(R.color.text_red);
            } else if (entity.getType().contains("租")) {
                viewHolder.tvMypurchaseTypelogo
                        .setBackgroundResource(R.color.remark_color);
            }
        } else {
            viewHolder.tvMypurchaseTypelogo.setVisibility(View.GONE);
        }

        // 设置购买情况
        viewHolder.tvMypurchaseSpec.setText(entity.getDesc());
        // The paint belongs to this TextView, so the underline stays with the view when the row is
        // recycled.
        viewHolder.tvMypurchaseSpec.getPaint().setFlags(
                Paint.UNDERLINE_TEXT_FLAG);

        // The listener is replaced on each bind, so a recycled row dials the current entry's
        // agent, not a previous one.
        viewHolder.ivMypurchaseCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getUserInfo().getTel() != null
                        && !entity.getUserInfo().getTel().equals("")) {
                    // ACTION_CALL places the call directly rather than opening the dialer, which
                    // on Android needs the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri
                            .parse("tel:" + entity.getUserInfo().getTel()));
                    mContext.startActivity(intent);
                } else {
                    // A null or empty phone number only shows a short toast saying the agent left
                    // no contact details.
                    Toast.makeText(mContext, "经纪人没有留下联系方式", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        viewHolder.ivMypurchaseChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat opens only for a positive agent id; a null or non-numeric id opens
                // nothing.
                if (String.valueOf(entity.getUserInfo().getId()).matches("0*[1-9]\\d*")) {
                    // Passes the agent's IM account, name and avatar through to the chat screen.
                    NavigateManager.gotoEmChatActivity(mContext, entity.getUserInfo()
                            .getIm(), entity.getUserInfo()
                            .getUsername(), entity.getUserInfo()
                            .getAvatar());
                }
            }
        });
        // The type is compared exactly here, unlike the contains checks above. "求购" and "求租"
        // (seeking to buy or rent) make both the update button and the description open the
        // request editor with the whole entity. "已购" (bought) opens the completed purchase by id,
        // and "已租" (rented) opens the rental by id.
        if ("求购".equals(entity.getType()) || "求租".equals(entity.getType())) {
            viewHolder.tvMyPurchaseUpdate.setText("修改需求");
            viewHolder.tvMyPurchaseUpdate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.gotoPurchaseUpdateActivity(mContext, entity);
                }
            });
            viewHolder.tvMypurchaseSpec.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.gotoPurchaseUpdateActivity(mContext, entity);
                }
            });
        } else if ("已购".equals(entity.getType())) {
            viewHolder.tvMyPurchaseUpdate.setText("成交详情");
            viewHolder.tvMyPurchaseUpdate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.gotoMyCompletedHouse(mContext, entity.getId());
                }
            });
            viewHolder.tvMypurchaseSpec.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.gotoMyCompletedHouse(mContext, entity.getId());
                }
            });
        } else if ("已租".equals(entity.getType())) {
            viewHolder.tvMyPurchaseUpdate.setText("成交详情");
            viewHolder.tvMyPurchaseUpdate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.gotoMyRentHouseActivity(mContext, entity.getId());
                }
            });
            viewHolder.tvMypurchaseSpec.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.gotoMyRentHouseActivity(mContext, entity.getId());
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_mypurchase_agent_photo)
        CircleImageView ivMypurchaseAgentPhoto;
        @InjectView(R.id.ll_mypurchase_photo)
        LinearLayout llMypurchasePhoto;
        @InjectView(R.id.tv_mypurchase_agent_name)
        TextView tvMypurchaseAgentName;
        @InjectView(R.id.tv_mypurchase_agent_tel)
        TextView tvMypurchaseAgentTel;
        @InjectView(R.id.iv_mypurchase_chat)
        ImageView ivMypurchaseChat;
        @InjectView(R.id.iv_mypurchase_call)
        ImageView ivMypurchaseCall;
        @InjectView(R.id.ll_mypurchase_menu)
        LinearLayout llMypurchaseMenu;

        @InjectView(R.id.tv_mypurchase_typelogo)
        TextView tvMypurchaseTypelogo;
        @InjectView(R.id.tv_mypurchase_area)
        TextView tvMypurchaseArea;
        @InjectView(R.id.tv_mypurchase_price)
        TextView tvMypurchasePrice;
        @InjectView(R.id.tv_mypurchase_square)
        TextView tvMypurchaseSquare;
        @InjectView(R.id.tv_mypurchase_housetype)
        TextView tvMypurchaseHousetype;
        @InjectView(R.id.tv_mypurchase_spec)
        TextView tvMypurchaseSpec;
        @InjectView(R.id.tv_my_purchase_update)
        TextView tvMyPurchaseUpdate;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
