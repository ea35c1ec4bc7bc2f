/*
 * Renders house-listing chat messages. getView inflates or reuses a chat_item_house row, and
 * setHolderValue parses the message as type 1 into a HouseDetailEntity. It fills the comment and
 * house text, toggles the failure marker and hands the rest to dealWithConvertView with no extra
 * line. A failed message is resent as a single text message.
 */
package com.dalmevio.chow.im.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.entity.HouseDetailEntity;
import com.dalmevio.chow.im.ui.viewholder.BaseViewHolder;
import com.dalmevio.chow.im.utils.EALLMessageParser;

/**
 * 房源类型适配器
 */
public class ChatHouseAdapter extends BaseIMChatAdapter {


    /**
     * Holder of the row being bound; getView assigns it just before setHolderValue reads it.
     */
    private ViewHolder viewHolder;
    private UserEntity userEntity;

    public ChatHouseAdapter(Activity context, UserEntity userEntity) {
        super(context);
        this.userEntity = userEntity;
    }


    @Override
    protected void performClickFailure(EALLChatEntity entity, String uid) {
        mControl.ReSendSingleTextMessage(mContext, entity, uid);
    }

    @Override
    protected void performClickContent(EALLChatEntity entity) {

    }

    @Override
    protected UserEntity getUserEntity() {
        return userEntity;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final EALLChatEntity entity = getItem(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chat_item_house, parent,
                    false);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        setHolderValue(position, entity, convertView);

        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.tv_comment)
        TextView mTvComment;
        @InjectView(R.id.tv_house_content)
        TextView mTvHouseContent;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }


    private void setHolderValue(int position, EALLChatEntity entity, View convertView) {

        String text = entity.getText();

        EALLMessageParser parser = new EALLMessageParser(text);
        HouseDetailEntity houseDetailEntity = (HouseDetailEntity) parser.MessageAllocator(1);

        // A parse result without usable fields makes these calls throw. The error is only logged,
        // and a reused row then keeps its previous text.
        try {
            viewHolder.mTvComment.setText(houseDetailEntity.getText());
            viewHolder.mTvHouseContent.setText(houseDetailEntity.getAlter_info());
        } catch (Exception e) {
            e.printStackTrace();

        }


        // Status -2 shows the failure marker; any other status hides it, which also clears it on a
        // reused row.
        if (entity.getStatus() == -2) {
            viewHolder.mFailure.setVisibility(View.VISIBLE);

        } else {

            viewHolder.mFailure.setVisibility(View.GONE);
        }


        // Empty extra and extra_uid keep the extra line hidden.
        dealWithConvertView(position, convertView, "", "");

    }


}
