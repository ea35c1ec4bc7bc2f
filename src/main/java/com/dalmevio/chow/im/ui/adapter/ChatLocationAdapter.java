/*
 * Renders shared-location chat messages. Each row parses the message as type 5 into a
 * ShareLocationEntity, shows its name and address, and passes its extra label to
 * dealWithConvertView. Tapping the bubble parses the message again and opens
 * ShowLocationPageActivity with location type 5, the coordinates and a sender name.
 */
package com.dalmevio.chow.im.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.activity.ShowLocationPageActivity;
import com.dalmevio.chow.im.ui.entity.ShareLocationEntity;
import com.dalmevio.chow.im.ui.viewholder.BaseViewHolder;
import com.dalmevio.chow.im.utils.EALLMessageParser;

/**
 * 定位类型适配器
 */
public class ChatLocationAdapter extends BaseIMChatAdapter {


    /**
     * Holder of the row being bound; getView assigns it right before setHolderValue reads it.
     */
    private ViewHolder viewHolder;
    private UserEntity userEntity;

    public ChatLocationAdapter(Activity context, UserEntity userEntity) {
        super(context);
        this.userEntity = userEntity;
    }


    @Override
    protected UserEntity getUserEntity() {
        return userEntity;
    }

    @Override
    protected void performClickFailure(EALLChatEntity entity, String uid) {

    }


    @Override
    protected void performClickContent(EALLChatEntity entity) {

        EALLMessageParser parser = new EALLMessageParser(entity.getText());
        ShareLocationEntity sEntity = (ShareLocationEntity) parser.MessageAllocator(5);

        //在地图，查看共享位置
        Intent intent = new Intent(mContext, ShowLocationPageActivity.class);
        intent.putExtra("location_type", 5);
        // Status -1 messages are laid out as incoming, so the map gets the conversation partner's
        // nickname; any other status gets the R.string.nin string.
        if (entity.getStatus() == -1) {

            intent.putExtra("nickname", userEntity.getNickname());
        } else {

            intent.putExtra("nickname", mContext.getString(R.string.nin));
        }


        // Latitude and longitude are stored as strings and parsed here; a non-numeric value throws
        // NumberFormatException before the activity is started.
        intent.putExtra("lat", Double.parseDouble(sEntity.getLat()));
        intent.putExtra("lon", Double.parseDouble(sEntity.getLon()));
        mContext.startActivity(intent);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final EALLChatEntity entity = getItem(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chat_item_location, parent,
                    false);
            viewHolder = new ViewHolder(convertView);


            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        setHolderValue(position, convertView, entity);

        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {

        @InjectView(R.id.share_name)
        TextView mShareName;
        @InjectView(R.id.share_address)
        TextView mShareAddress;


        ViewHolder(View view) {

            ButterKnife.inject(this, view);

        }
    }


    private void setHolderValue(int position, View convertView, EALLChatEntity entity) {
        String text = entity.getText();
        EALLMessageParser parser = new EALLMessageParser(text);
        ShareLocationEntity sEntity = (ShareLocationEntity) parser.MessageAllocator(5);
        // Name and address are set on every bind, overwriting whatever a reused row showed.
        viewHolder.mShareName.setText(sEntity.getName());
        viewHolder.mShareAddress.setText(sEntity.getAddress());

        // The location's own extra and extra_uid decide whether the extra line is shown.
        dealWithConvertView(position, convertView, sEntity.getExtra(), sEntity.getExtra_uid());
    }


}
