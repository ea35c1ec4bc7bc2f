/*
 * Adapter that draws text chat messages into chat_item_text rows. getView reuses the holder tagged
 * on the row and parses the stored text into a TextEntity. It renders the text with expression
 * spans, shows or hides the alter info line and the failure marker, then passes the row and the
 * entity's extra fields to dealWithConvertView. performClickFailure resends a failed message
 * through the base adapter's mControl.
 */
package com.dalmevio.chow.im.ui.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.entity.TextEntity;
import com.dalmevio.chow.im.ui.viewholder.BaseViewHolder;
import com.dalmevio.chow.im.utils.EALLMessageParser;
import com.dalmevio.chow.im.utils.KFExpressionUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

public class ChatTextAdapter extends BaseIMChatAdapter {
	/**
	 * Holds the row being bound at the moment. getView sets it before setHolderValue and
	 * initAlterInfoView read it, so those helpers only work inside a getView call.
	 */
	private ViewHolder viewHolder;
	private UserEntity userEntity;

	public ChatTextAdapter(Activity context, UserEntity userEntity) {
		super(context);
		this.userEntity = userEntity;
	}

	@Override
	protected UserEntity getUserEntity() {
		return userEntity;
	}

	@Override
	protected void performClickContent(EALLChatEntity item) {
	}

	@Override
	protected void performClickFailure(EALLChatEntity item, String user_id) {
		mControl.ReSendSingleTextMessage(mContext, item, user_id);
	}

	private int getLayoutId() {
		return R.layout.chat_item_text;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EALLChatEntity entity = getItem(position);
		if (convertView == null) {
			convertView = mInflater.inflate(getLayoutId(), parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		setHolderValue(position, entity, convertView);
		return convertView;
	}

	private void setHolderValue(int position, EALLChatEntity entity, View convertView) {
		String text = entity.getText();
		EALLMessageParser parser = new EALLMessageParser(text);
		// Allocator type 0 is read as a text message. The cast throws ClassCastException if the
		// parser returns another entity type.
		TextEntity textEntity = (TextEntity) parser.MessageAllocator(0);
		// Matches square brackets holding one or more characters from 一 to 龥. KFExpressionUtil
		// uses this token form to place spans.
		String zhengze = "\\[[一-龥]+\\]";
		// If rendering throws, the exception is printed and the comment shows the plain text.
		try {
			SpannableString spannableString = KFExpressionUtil.getExpressionString(mContext, textEntity.getText(),
					zhengze);
			viewHolder.mTvComment.setText(spannableString);
		} catch (Exception e) {
			e.printStackTrace();
			viewHolder.mTvComment.setText(textEntity.getText());
		}
		initAlterInfoView(textEntity);

		// Status -2 shows the failure view and every other status hides it, which also clears the
		// marker left on a recycled row.
		if (entity.getStatus() == -2)
			viewHolder.mFailure.setVisibility(View.VISIBLE);
		else
			viewHolder.mFailure.setVisibility(View.GONE);
		dealWithConvertView(position, convertView, textEntity.getExtra(), textEntity.getExtra_uid());
	}

	private void initAlterInfoView(TextEntity textEntity) {
		// An empty alter info hides the line, so a recycled row does not keep the text of an
		// earlier message.
		if (IsNullOrEmpty.isEmpty(textEntity.getAlter_info())) {
			viewHolder.mTvAlterInfo.setVisibility(View.GONE);
		} else {
			viewHolder.mTvAlterInfo.setVisibility(View.VISIBLE);
			viewHolder.mTvAlterInfo.setText(textEntity.getAlter_info());
		}
	}

	static class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.tv_comment)
		TextView mTvComment;
		@InjectView(R.id.tv_alter_info)
		TextView mTvAlterInfo;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
