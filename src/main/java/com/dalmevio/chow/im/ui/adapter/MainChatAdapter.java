/*
 * Shows a single chat list by handing each message to a child adapter chosen by its message type.
 * The parsed type codes 0, 1, 3, 4 and 5 go to the text, house, image, voice and location
 * adapters. Any other code gets a placeholder layout. addALL fills this adapter's list and the
 * matching child list, so getView can find the item inside its child before asking that child for
 * a view. The time-header and grouping flags are worked out here from neighbouring items and
 * copied into the child just before each render.
 */
package com.dalmevio.chow.im.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.utils.EALLMessageParser;

import java.util.List;

public class MainChatAdapter extends BaseIMChatAdapter implements BaseIMChatAdapter.RemoveMsgListener, BaseIMChatAdapter.RefreshMsgListener {



	/**
	 * Each child adapter keeps only its own message type, while getData() of this adapter holds
	 * every message in display order.
	 */
	private ChatTextAdapter textAdapter;
	private ChatImageAdapter imageAdapter;
	private ChatVoiceAdapter voiceAdapter;
	private ChatLocationAdapter locationAdapter;
	private ChatHouseAdapter houseDetailAdapter;
    private UserEntity userEntity;
    public MainChatAdapter(Activity context, UserEntity userEntity) {
		super(context);
        this.userEntity= userEntity;

        textAdapter = new ChatTextAdapter(context, userEntity);
		imageAdapter = new ChatImageAdapter(context, userEntity);
		voiceAdapter = new ChatVoiceAdapter(context, userEntity);
		locationAdapter = new ChatLocationAdapter(context, userEntity);
		houseDetailAdapter = new ChatHouseAdapter(context, userEntity);
		// This registers this adapter as the remove and refresh listener on all five children, so
		// it must run after they are created.
		setListener();
	}

    /**
     * 设置监听消息删除和消息刷新
     */
    public void setListener() {
		textAdapter.setRemoveMsgListener(this);
		textAdapter.setRefreshMsgListener(this);
		imageAdapter.setRemoveMsgListener(this);
		imageAdapter.setRefreshMsgListener(this);
		locationAdapter.setRemoveMsgListener(this);
		locationAdapter.setRefreshMsgListener(this);
		voiceAdapter.setRefreshMsgListener(this);
		voiceAdapter.setRemoveMsgListener(this);
		houseDetailAdapter.setRemoveMsgListener(this);
		houseDetailAdapter.setRefreshMsgListener(this);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EALLChatEntity item = getItem(position);
		// The message type is parsed again from the stored text on every call, and nothing is
		// cached.
		int type = new EALLMessageParser(item.getText()).getMessageType();
		View v = null;
		switch (type) {
			case 0:
				// Both flags are written into the child right before its getView call, so they
				// match this position and not the one it last drew.
				textAdapter.showTime = this.getShowTime(position);
				textAdapter.showContinue = this.getShowContinue(position, textAdapter.showTime);
				// The child is addressed by the item's index in its own list, which only works if
				// addALL put the item there. The null convertView means a new row is built every
				// time.
				v = textAdapter.getView(textAdapter.getData().indexOf(item), null, null);
				break;
			case 1:
				houseDetailAdapter.showTime = this.getShowTime(position);
				houseDetailAdapter.showContinue = this.getShowContinue(position, houseDetailAdapter.showTime);
				v = houseDetailAdapter.getView(houseDetailAdapter.getData().indexOf(item), null, null);
				break;
			case 3:
				imageAdapter.showTime = this.getShowTime(position);
				imageAdapter.showContinue = this.getShowContinue(position, imageAdapter.showTime);
				v = imageAdapter.getView(imageAdapter.getData().indexOf(item), null, null);
				break;
			case 4:
				voiceAdapter.showTime = this.getShowTime(position);
				voiceAdapter.showContinue = this.getShowContinue(position, voiceAdapter.showTime);
				v = voiceAdapter.getView(voiceAdapter.getData().indexOf(item), null, null);
				break;
			case 5:
				locationAdapter.showTime = this.getShowTime(position);
				locationAdapter.showContinue = this.getShowContinue(position, locationAdapter.showTime);
				v = locationAdapter.getView(locationAdapter.getData().indexOf(item), null, null);
				break;
			default:
				// Types with no child adapter, 2 for example, fall through to this generic layout.
				v = mInflater.inflate(R.layout.chat_item_unknown, null);
				break;
		}
		return v;
	}

	@Override
	public void addALL(List<EALLChatEntity> lists) {
		// The parent list gets every item, including unknown types, and only recognised types are
		// copied into a child list.
		super.addALL(lists);
		for (int i = 0; i < lists.size(); i++) {
			EALLChatEntity item = lists.get(i);
			int type = new EALLMessageParser(item.getText()).getMessageType();
			switch (type) {
				case 0:
					textAdapter.add(item);
					break;
				case 1:
					houseDetailAdapter.add(item);
					break;
				case 3:
					imageAdapter.add(item);
					break;
				case 4:
					voiceAdapter.add(item);
					break;
				case 5:
					locationAdapter.add(item);
					break;
				default:
					break;
			}
		}

	}

	@Override
	public void remove(EALLChatEntity item) {
		// Only this adapter's list shrinks, and the child adapters keep their copy of the item.
		getData().remove(item);
		notifyDataSetChanged();
	}
	@Override
	public void clearAll() {
		// Clearing the parent and all five children together keeps them in step for the next
		// addALL.
		super.clearAll();
		textAdapter.clearAll();
		imageAdapter.clearAll();
		voiceAdapter.clearAll();
		locationAdapter.clearAll();
		houseDetailAdapter.clearAll();
	}

	@Override
	public void refresh() {
		this.notifyDataSetChanged();
	}

	@Override
	protected UserEntity getUserEntity() {
		return userEntity;
	}

	@Override
	protected void performClickContent(EALLChatEntity item)
    {
		// Clicks use the same type routing as getView, and unknown types are ignored.
		int type = new EALLMessageParser(item.getText()).getMessageType();
		switch (type) {
			case 0:
				textAdapter.performClickContent(item);
				break;
			case 1:
				houseDetailAdapter.performClickContent(item);
				break;
			case 3:
				imageAdapter.performClickContent(item);
				break;
			case 4:
				voiceAdapter.performClickContent(item);
				break;
			case 5:
				locationAdapter.performClickContent(item);
				break;
			default:
				break;
		}
	}

	@Override
	protected void performClickFailure(EALLChatEntity item, String imUid) {
		int type = new EALLMessageParser(item.getText()).getMessageType();
		switch (type) {
			case 0:
				textAdapter.performClickFailure(item,imUid);
				break;
			case 1:
				houseDetailAdapter.performClickFailure(item,imUid);
				break;
			case 3:
				imageAdapter.performClickFailure(item,imUid);
				break;
			case 4:
				voiceAdapter.performClickFailure(item,imUid);
				break;
			case 5:
				locationAdapter.performClickFailure(item,imUid);
				break;
			default:
				break;
		}
	}

	public void unregisterMySensorListener(){
		// Only the voice child takes part in this call.
		voiceAdapter.unregisterMySensorListener();
	}

	/**
	 * 判断本地局部聊天框，是否需要显示时间样式
	 */
	public boolean getShowTime(int position) {
		// Position 0 always gets a time header because it has no predecessor.
		boolean showTime = true;
		if (position > 0) {
			EALLChatEntity currentItem = this.getItem(position);
			EALLChatEntity previousItem = this.getItem(position - 1);
			// Dates are stored as numeric strings and compared as milliseconds, and a non-numeric
			// date throws NumberFormatException.
			long distance = Long.parseLong(currentItem.getDate()) - Long.parseLong(previousItem.getDate());
			long five_minute = 5 * 60 * 1000L;
			// With a gap of exactly 300000 ms the header is hidden, and with 300001 ms it is
			// shown.
			if (distance > five_minute) {
				showTime = true;
			} else {
				showTime = false;
			}
		}
		return showTime;
	}

	/**
	 * 判断本局部聊天框，是否需要显示间隔样式
	 */
	public boolean getShowContinue(int position, boolean showTime) {
		boolean showContinue = false;
		if (position > 0)
		{
			int previousType = this.getItem(position - 1).getStatus();
			int currentType = this.getItem(position).getStatus();
			// The rows group only when both statuses are -1, or when neither is -1.
			if (((-1 == previousType) && (-1 == currentType)) || ((-1 != previousType) && (-1 != currentType)))
			{
				// A time header ends a group. So the previous status -1, the current -1 and
				// showTime false give true, and showTime true gives false.
				showContinue = (showTime) ? false : true;
			}
		}
		return showContinue;
	}
}
