/*
 * Renders picture chat messages. Each row parses the message as type 3 into an ImageEntity, loads
 * the picture from a local file or from its URL, and shows the failure and sending states. The
 * image's extra label is passed on to dealWithConvertView. Tapping the picture opens
 * ImagePagerActivity on that single image, and a failed message is re-uploaded through the
 * control.
 */
package com.dalmevio.chow.im.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.entity.ImageEntity;
import com.dalmevio.chow.im.ui.viewholder.BaseViewHolder;
import com.dalmevio.chow.im.utils.EALLMessageParser;
import com.dalmevio.chow.im.utils.GetImage;
import com.dalmevio.chow.ui.ImagePagerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 图片类型适配器
 */
public class ChatImageAdapter extends BaseIMChatAdapter {


    /**
     * Holder of the row being bound; getView assigns it right before setHolderValue uses it.
     */
    private ViewHolder viewHolder;
    private UserEntity userEntity;

    public ChatImageAdapter(Activity context, UserEntity userEntity) {
        super(context);
        this.userEntity = userEntity;
    }


    @Override
    protected UserEntity getUserEntity() {
        return userEntity;
    }

    @Override
    protected void performClickContent(EALLChatEntity entity) {
        EALLMessageParser parser = new EALLMessageParser(entity.getText());
        ImageEntity iEntity = (ImageEntity) parser.MessageAllocator(3);
        ArrayList<String> dateArrayList = new ArrayList<String>();
        ImageEntity imageEntity;
        if (iEntity.getUrl().startsWith("http")) {
            imageEntity = new ImageEntity(iEntity.getUrl());
        } else {
            imageEntity = new ImageEntity("file://" + iEntity.getUrl());
        }

        dateArrayList.add(imageEntity.getUrl());
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        // The pager receives a one-element list under "date" and starts at index 0.
        intent.putExtra("date", dateArrayList);
        intent.putExtra("position", 0);
        intent.putExtra("title", "返回");
        mContext.startActivity(intent);

    }

    @Override
    protected void performClickFailure(EALLChatEntity entity, String uid) {
        // Re-uploads the failed image, passing the conversation host as uid.
        mControl.ReUploadImage(mContext, entity, uid);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final EALLChatEntity entity = getItem(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chat_item_image, parent,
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


        @InjectView(R.id.image_view)
        ImageView mImageView;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }


    private void setHolderValue(int position, EALLChatEntity entity, View convertView) {
        String text = entity.getText();
        EALLMessageParser parser = new EALLMessageParser(text);
        ImageEntity iEntity = (ImageEntity) parser.MessageAllocator(3);
        // Any GetImage.getType result other than 0 or -1 loads the URL as a local file. A result
        // of 0 or -1 loads the URL as given and also asks the control to download it as "jpg";
        // download errors are only logged.
        int imgType = GetImage.getType(iEntity.getUrl());
        if (imgType != 0
                && imgType != -1) {

            ImageLoader.getInstance().displayImage(
                    "file://" + iEntity.getUrl(),
                    viewHolder.mImageView,
                    optionMsgImage);
        } else {
            ImageLoader.getInstance().displayImage(
                    iEntity.getUrl(),
                    viewHolder.mImageView,
                    optionMsgImage);
            try {
                mControl.downloadFile(iEntity, iEntity.getUrl(), "jpg", null, entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Status -2 shows the failure marker and status 0 the progress bar; both are set on every
        // bind so reused rows are reset.
        if (entity.getStatus() == -2) {
            viewHolder.mFailure.setVisibility(View.VISIBLE);

        } else {

            viewHolder.mFailure.setVisibility(View.GONE);
        }


        if (entity.getStatus()== 0) {//发送中
            viewHolder.mPbSend.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mPbSend.setVisibility(View.GONE);
        }

        // Image messages pass their own extra and extra_uid, so the extra line appears when the
        // parsed entity carries a label.
        dealWithConvertView(position, convertView, iEntity.getExtra(), iEntity.getExtra_uid());

    }


}
