/*
 * Lists MessageItem rows, each wrapped in a Celamenu whose content comes from ItemView and whose
 * swipe buttons come from entity.getSwipe(). Row taps run entity.getClick() through ActionUtil
 * with activityHandler, while swipe buttons run their own action with the adapter's internal
 * handler. That handler takes JSON text in messages with what 202 and 212 and branches on the code
 * field. 0 runs the returned action, -1 finishes the activity, -999 clears the stored credentials
 * and opens login, and any other code shows an error dialog. Messages with what 206 open a modal
 * built from parsed detail data.
 */
package com.dalmevio.chow.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevio.chow.R;
import com.dalmevio.chow.activity.WaspLoginActivity;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.MessageItem;
import com.dalmevio.chow.entity.MyListDataEntity;
import com.dalmevio.chow.entity.SwipeEntity;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.dalmevio.chow.view.Celamenu;
import com.dalmevio.chow.view.ItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyListAdapter extends BaseAdapter {

	private Activity mContext;
	private List<MessageItem> messageItems;
	private String IP;
	private MyListDataEntity entity;
	private Map<String,Object> listMap;

	private Handler activityHandler;
	private Handler handler;
	/**
	 * Width in dp of each swipe button; the menu width is this times the button count, so two
	 * buttons give 120dp before conversion to pixels.
	 */
	private int menuItemWidth = 60;//菜单宽度

	public MyListAdapter(Activity context, List<MessageItem> messageItems, MyListDataEntity entity, String IP, Handler h) {
		this.mContext = context;
		this.messageItems = messageItems;
		this.entity = entity;
		this.IP = IP;
		this.activityHandler = h;

		// A no-argument Handler binds to the Looper of the constructing thread, so the adapter
		// must be created on a thread that has one, normally the UI thread.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what){
					case 202 :

						String contents = (String) msg.obj;

						try {
							JSONObject jsonObject = new JSONObject(contents);
							// With code 0, data that is empty, "[]" or "{}" does nothing;
							// otherwise data.desc is toasted and data.action is run.
							if(jsonObject.optInt("code") == 0){
								String strData = jsonObject.optString("data");

								if (IsNullOrEmpty.isEmpty(strData)||strData.equals("[]")||strData.equals("{}")){
								}
								else{
									String desc = jsonObject.optJSONObject("data").optString("desc");
									if(!IsNullOrEmpty.isEmpty(desc)){
										Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
									}
									ActionEntity action = JsonPaser.parseAction(jsonObject.optJSONObject("data").optJSONObject("action"));
									// This adapter's own handler is handed on, not
									// activityHandler.
									ActionUtil acti = new ActionUtil(mContext, action, null, handler, null, null, null);
									acti.ActionClick();
								}


							}else if(jsonObject.optInt("code") == -1){
								// -1 finishes the hosting activity first, then toasts desc if
								// present.
								mContext.finish();
								if(!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))){
									Toast.makeText(mContext, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
								}

							}else if(jsonObject.optInt("code")==-999){
								SharedPreferences token;
								SharedPreferences.Editor editor;
								// -999 blanks token, imKey and imUser with a synchronous commit
								// before opening login; unlike -1, the activity is not finished.
								token = mContext.getSharedPreferences("token", Activity.MODE_PRIVATE);
								editor = token.edit();
								editor.putString("token", "");
								editor.putString("imKey", "");
								editor.putString("imUser", "");
								editor.commit();
								Intent intent = new Intent(mContext, WaspLoginActivity.class);
								mContext.startActivity(intent);
							}else{
								NetTool.showExceptionDialog(mContext, jsonObject.optString("desc"));
							}
						} catch (JSONException e) {
							// Text that is not valid JSON is shown raw in the dialog.
							NetTool.showExceptionDialog(mContext, contents);
							e.printStackTrace();
						}
						break;
					case 206:
						String content = (String) msg.obj;
						List<DetailDataEntity> mLstDetailDataEntities = new ArrayList<DetailDataEntity>();
						// The preallocated list is replaced by the parser result; only a non-null,
						// non-empty result opens the modal.
						mLstDetailDataEntities = JsonPaser.parseNewDetailData(mContext, content);
						if (null == mLstDetailDataEntities || 0 >= mLstDetailDataEntities.size()) {

						} else {
							ActionUtil action2 = new ActionUtil();
							action2.ModalView(mContext, mLstDetailDataEntities);
						}
						break;
					case 212:
						String content_confirm = (String) msg.obj;
						try {
							JSONObject jsonObject = new JSONObject(content_confirm);
							if(jsonObject.optInt("code") == 0){
								String strData = jsonObject.optString("data");

								if (IsNullOrEmpty.isEmpty(strData)||strData.equals("[]")||strData.equals("{}")){
								}
								else{
									// Unlike 202, the toast text here comes from data.action.msg
									// instead of data.desc.
									String desc = jsonObject.optJSONObject("data").optJSONObject("action").optString("msg");
									if(!IsNullOrEmpty.isEmpty(desc)){
										Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
									}
									ActionEntity action = JsonPaser.parseAction(jsonObject.optJSONObject("data").optJSONObject("action"));

									ActionUtil acti = new ActionUtil(mContext, action, null, handler, null, null, null);
									acti.ActionClick();
								}

							}else if(jsonObject.optInt("code") == -1){
								mContext.finish();
								if(!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))){
									Toast.makeText(mContext, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
								}
							}else if(jsonObject.optInt("code")==-999){
								SharedPreferences token;
								SharedPreferences.Editor editor;
								token = mContext.getSharedPreferences("token", Activity.MODE_PRIVATE);
								editor = token.edit();
								editor.putString("token", "");
								editor.putString("imKey", "");
								editor.putString("imUser", "");
								editor.commit();
								Intent intent = new Intent(mContext, WaspLoginActivity.class);
								mContext.startActivity(intent);
							}else{
								NetTool.showExceptionDialog(mContext, jsonObject.optString("desc"));
							}
						} catch (JSONException e) {
							NetTool.showExceptionDialog(mContext, content_confirm);
							e.printStackTrace();
						}
						break;

					default:
						break;
				}
			}
		};
	}

	@Override
	public int getCount() {
		return messageItems.size();
	}

	@Override
	public Object getItem(int position) {
		return messageItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v;
		final LinearLayout mainContent;
		// A new layout is inflated on every call, so convertView and any earlier slide state are
		// not reused.
		v = LayoutInflater.from(mContext).inflate(R.layout.celaitemlayout, null);
		//整个item头部
		mainContent = (LinearLayout) v.findViewById(R.id.mainContent);

		mainContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(entity.getClick() != null){
					if(position == messageItems.size()+1){
						//最后一个空白条目
					}else{
						// Passes mainContent as the clicked view and this row's item map, along
						// with the activity's handler.
						ActionUtil action = new ActionUtil(mContext, entity.getClick(), mainContent, activityHandler, messageItems.get(position).getItemmap(), null, null);
						action.ActionClick();
					}
				}

			}
		});

		Celamenu slideView = (Celamenu)v.findViewById(R.id.itemcela);
		// listMap is a field overwritten on every call, and the new HashMap is discarded at once;
		// swipe listeners capture the map parameter, so each keeps its own row's map.
		listMap = new HashMap<String,Object>();
		listMap = messageItems.get(position).getItemmap();

		if(entity.getSwipe() != null){
			//滑动菜单
			addCelaMenu(slideView, entity.getSwipe(), listMap);
			// The menu width is set after the buttons are added, using the count of swipe entries.
			slideView.setMenuWidth(DisplayUtil.dip2px(mContext, entity.getSwipe().size() * menuItemWidth));
		}

		ItemView itemView = new ItemView (mContext, listMap, entity, IP);
		// The item view is built from the row map, entity and IP, using entity's templates, then
		// placed as the slide's content.
		View view = itemView.initItemView (listMap, entity.getTemples());
		slideView.addContentView(view);
		return v;
	}

	private static class ViewHolder {
		ViewHolder(View view) {
		}
	}

	/** 添加菜单布局 */
	private void addCelaMenu(Celamenu slide, List<SwipeEntity> list, final Map map){
		// Adds one button per swipe entry, in list order.
		for(int i=0; i<list.size();i++){
			// This local entity shadows the adapter's entity field inside the loop.
			final SwipeEntity entity = list.get(i);

			final TextView textView = new TextView(mContext);
			textView.setText(entity.getTitle());

			// Colors are applied only when present; Color.parseColor throws
			// IllegalArgumentException for strings it cannot parse.
			if(null != entity.getBackground_color())
				textView.setBackgroundColor(Color.parseColor(entity.getBackground_color()));
			if(null != entity.getFont_color())
				textView.setTextColor(Color.parseColor(entity.getFont_color()));
			textView.setTextSize(14);
			LinearLayout.LayoutParams linearParams =
					new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
			linearParams.width = DisplayUtil.dip2px(mContext,menuItemWidth);
			textView.setLayoutParams(linearParams);
			textView.setGravity(Gravity.CENTER);

			textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ActionEntity action = entity.getAction();
					// Swipe actions get the internal handler, so their replies go to the switch in
					// the constructor rather than to activityHandler.
					ActionUtil acti = new ActionUtil(mContext, action, textView, handler, map, null, null);
					acti.ActionClick();
				}
			});
			slide.addMenuView(textView);
		}
	}

}
