/*
 * Builds the app's desktop screen: it requests the desk data (with the screen width in dp), then
 * fills a grid menu, a search-type picker and an optional floating sign button from the parsed
 * DeskTopEntity. Server actions are run through ActionUtil, which is handed the handler here; its
 * results come back as messages 212, 202 and 206, carrying the response text in msg.obj. Each JSON
 * response is routed the same way: code 0 proceeds, -1 closes the activity with a toast, -999
 * quits the app, and anything else shows an exception dialog. The picker's selection drives the
 * query keys, action and parameter name that the search bar hands to FuzzyQueryActivity.
 */
package com.dalmevio.chow.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.adapter.AbstractSpinerAdapter;
import com.dalmevio.chow.adapter.DeskTopAdapter;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.DeskMenuEntity;
import com.dalmevio.chow.entity.DeskSearchEntity;
import com.dalmevio.chow.entity.DeskTopEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.exception.DalmevioNetworkDisableException;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.service.LocationService;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.dalmevio.chow.util.Utils;
import com.dalmevio.chow.view.FloatView;
import com.dalmevio.chow.view.MyGridView;
import com.dalmevio.chow.view.SpinerPopWindow;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 桌面类
 */
public class DeskTopActivity extends BaseActivity implements AbstractSpinerAdapter.IOnItemSelectListener {
	private static final String TAG = "DeskTopActivity";
	@InjectView(R.id.tv_selected)
	TextView tvSelected;
	@InjectView(R.id.gv_desktop)
	MyGridView gvDesktop;
	@InjectView(R.id.rl_search)
	RelativeLayout rlSearch;
	@InjectView(R.id.float_view)
	FloatView floatView;
	/**
	 * Usable screen size computed in initView: the full display width, and the height less 120 dp;
	 * static, so other classes can read it once this activity has been created.
	 */
	public static Point phonePoint;
	private int width;
	Handler handler;

	/**
	 * Last parsed desk response; null until the first successful load, which the float button
	 * checks before using it.
	 */
	private DeskTopEntity entity;
	private DeskTopAdapter adapter;

	private List<String> typeList;

	/**
	 * Keys for the selected search type, split from its select string; these, actionEntity and
	 * param_name always follow the current picker position.
	 */
	private List<String> queryKey;
	private List<DeskSearchEntity> searchEntities;
	List<ActionEntity> actionEntities;
	ActionEntity actionEntity;
	private String param_name;
	private SpinerPopWindow mSpinerPopWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_desktop);
		// Binds the @InjectView fields; it has to follow setContentView, or the views are not
		// found.
		ButterKnife.inject(this);
		initSharePrefrence();
		initView();
		// Starts the request and returns; the menu and picker are filled later in its success
		// callback.
		getDeskData();
		tvSelected.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showSpinWindow();
			}
		});
		rlSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DeskTopActivity.this, FuzzyQueryActivity.class);
				// Before the first successful load, queryKey, actionEntity and param_name are
				// still null and are passed as such.
				intent.putExtra("fuzzyQueryData", (Serializable) queryKey);
				intent.putExtra("flag", true);
				intent.putExtra("action", actionEntity);
				intent.putExtra("param_name", param_name);
				startActivity(intent);
			}
		});

		floatView.setListener(new FloatView.ClickListener() {

			@Override
			public void click() {
				// On the path that runs the sign action, the dialog stays up; the handler's modal
				// case (206) is where it is dismissed.
				dialog.show();
				if (entity != null) {
					if (entity.getSign_action() != null) {
						ActionUtil actionUtil = new ActionUtil(DeskTopActivity.this, entity.getSign_action(), null, handler, null,
								null, null);
						actionUtil.ActionClick();
					} else {
						dialog.dismiss();
					}
				} else {
					dialog.dismiss();
				}

			}
		});

		// Every ActionUtil made in this class gets this handler, so their follow-up responses come
		// back here on the main thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {

				// confirm加载成功后执行
				case 212:
					String content_confirm = (String) msg.obj;
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(content_confirm);
						if (jsonObject.optInt("code") == 0) {
							String strData = jsonObject.optString("data");
							// Only a non-empty object payload goes further; "[]" and "{}" are
							// skipped, and an array payload yields a null object_data, which is
							// also skipped.
							if (!IsNullOrEmpty.isEmpty(strData) && !strData.equals("[]") && !strData.equals("{}")) {
								
								JSONObject object_data = jsonObject.optJSONObject("data");
								JSONObject object_action = object_data != null ? object_data.optJSONObject("action") : null;
								if (object_action != null) {
								if (!IsNullOrEmpty.isEmpty(object_action.optString("msg"))) {
									Toast.makeText(DeskTopActivity.this, object_action.optString("msg"), Toast.LENGTH_SHORT).show();
								}
								
									// The returned action is run straight away, so one confirm can
									// chain into a further action, toast or modal.
									ActionEntity actionEntity = JsonPaser.parseAction(object_action);
									ActionUtil actionUtil = new ActionUtil(DeskTopActivity.this, actionEntity, null, handler, null, null, null);
									actionUtil.ActionClick();
								}
							}

						} else if (jsonObject.optInt("code") == -1) {
							DeskTopActivity.this.finish();
							if (!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))) {
								Toast.makeText(DeskTopActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
							}
						} else if(jsonObject.optInt("code") == -999){
							// QuitApp comes from BaseActivity; -999 is the server's signal to
							// leave the whole app, not just this screen.
							QuitApp();
						}else {
							NetTool.showExceptionDialog(DeskTopActivity.this, jsonObject.optString("desc"));
						}

					} catch (JSONException e) {
						// When parsing fails, the raw response text is shown in the dialog instead
						// of a desc.
						NetTool.showExceptionDialog(DeskTopActivity.this, content_confirm);
						e.printStackTrace();
					}

					break;

				// action加载成功后执行
				case 202:
					String content_action = (String) msg.obj;
					JSONObject jsonObject_action;
					try {
						jsonObject_action = new JSONObject(content_action);
						if (jsonObject_action.optInt("code") == 0) {
							String strData = jsonObject_action.optString("data");
							if (!IsNullOrEmpty.isEmpty(strData) && !strData.equals("[]") && !strData.equals("{}") && jsonObject_action.optJSONObject("data") != null) {
								if (!IsNullOrEmpty.isEmpty((jsonObject_action.optJSONObject("data").optString("desc")))) {
									Toast.makeText(DeskTopActivity.this, (jsonObject_action.optJSONObject("data").optString("desc")), Toast.LENGTH_SHORT).show();
								}
								ActionEntity actionEntity = new ActionEntity();
								JSONObject object_action = jsonObject_action.optJSONObject("data").optJSONObject("action");
								actionEntity = JsonPaser.parseAction(object_action);
								ActionUtil actionUtil = new ActionUtil(DeskTopActivity.this, actionEntity, null, handler, null, null, null);
								actionUtil.ActionClick();

							}

						} else if (jsonObject_action.optInt("code") == -1) {
							DeskTopActivity.this.finish();
							if (!IsNullOrEmpty.isEmpty(jsonObject_action.optString("desc"))) {
								Toast.makeText(DeskTopActivity.this, jsonObject_action.optString("desc"), Toast.LENGTH_SHORT).show();
							}
						} else if(jsonObject_action.optInt("code") == -999){
							QuitApp();
						} else {
							NetTool.showExceptionDialog(DeskTopActivity.this, jsonObject_action.optString("desc"));
						}

					} catch (JSONException e) {
						NetTool.showExceptionDialog(DeskTopActivity.this, content_action);
						e.printStackTrace();
					}

					break;

				// modal加载成功后执行
				case 206:
					// The modal case is the one case here that dismisses the progress dialog,
					// including the one shown by the float button.
					dialog.dismiss();
					String content_modal = (String) msg.obj;
					List<DetailDataEntity> detailDataEntities = new ArrayList<DetailDataEntity>();
					detailDataEntities = JsonPaser.parseNewDetailData(DeskTopActivity.this, content_modal);
					// No modal is shown when parsing yields null or an empty list.
					if (detailDataEntities != null && detailDataEntities.size() > 0) {
						ActionUtil actionUtil = new ActionUtil();
						actionUtil.ModalView(DeskTopActivity.this, detailDataEntities);
					}
					break;

				default:
					break;
				}

			}
		};
	}

	private void initView() {
		// For example, on a 1080 by 1920 px screen with a density of 2, phonePoint becomes (1080,
		// 1920 - 240) = (1080, 1680).
		phonePoint = getHeightAndWidth(this);
		WindowManager wm = this.getWindowManager();
		width = wm.getDefaultDisplay().getWidth();
	}
	
	//刷新UI
	public void RefreshUI() {
		// Reloads the whole desk: menu, picker and float button are built again from the new
		// response.
		getDeskData();
	}

	private void initMenu(final List<DeskMenuEntity> data) {
		adapter = new DeskTopAdapter(this, data);
		gvDesktop.setAdapter(adapter);
	}

	/**
	 * Rebuilds the picker state from entity.getSearch() and selects index 0; the lists are indexed
	 * in parallel, so position i in typeList, actionEntities and searchEntities is the same search
	 * type.
	 */
	private void initSelsectView() {
		typeList = new ArrayList<String>();
		queryKey = new ArrayList<String>();
		actionEntities = new ArrayList<ActionEntity>();
		searchEntities = entity.getSearch();
		actionEntity = new ActionEntity();
		// With no search entries the popup is never created, so showSpinWindow does nothing and
		// the label keeps its current text.
		if (searchEntities != null && searchEntities.size() > 0) {
			for (int i = 0; i < searchEntities.size(); i++) {
				typeList.add(searchEntities.get(i).getType());
				// Each pass overwrites queryKey; the entry shown is whatever index 0 holds, set
				// after the loop.
				queryKey = getQueryKey(searchEntities.get(i).getSelect());
				actionEntities.add(searchEntities.get(i).getAction());
			}
			setSelectUpdate(0);
			queryKey = getQueryKey(searchEntities.get(0).getSelect());
			actionEntity = actionEntities.get(0);
			param_name = searchEntities.get(0).getParam_name();
			mSpinerPopWindow = new SpinerPopWindow(this);
			mSpinerPopWindow.refreshData(typeList, 0);
			mSpinerPopWindow.setItemListener(this);
		}

	}

	private void showSpinWindow() {
		// the popup only exists once search types have been loaded
		if (mSpinerPopWindow == null) {
			return;
		}
		// The dropdown is made as wide as the label it drops from.
		mSpinerPopWindow.setWidth(tvSelected.getWidth());
		mSpinerPopWindow.showAsDropDown(tvSelected);
	}

	private void setSelectUpdate(int pos) {
		// Positions outside the list are ignored; typeList must already have been built by
		// initSelsectView.
		if (pos >= 0 && pos < typeList.size()) {
			String value = typeList.get(pos);
			tvSelected.setText(value);
			queryKey = getQueryKey(searchEntities.get(pos).getSelect());
			actionEntity = actionEntities.get(pos);
			param_name = searchEntities.get(pos).getParam_name();
		}
	}

	private List<String> getQueryKey(String content) {

		List<String> data = new ArrayList<String>();
		if (!IsNullOrEmpty.isEmpty(content)) {
			// For example, "name#phone#city" becomes [name, phone, city]; Arrays.asList gives a
			// fixed-size list, so callers cannot add to it.
			data = Arrays.asList(content.split("#"));
		}

		return data;
	}

	/**
	 * Fetches the desk data for the current token; the reply goes to the success or fail callback
	 * below.
	 */
	private void getDeskData() {
		// The dialog is dismissed only in the callbacks, on a JSON error or when no token is set;
		// or when a DalmevioNetworkDisableException is caught.
		dialog.show();
		UrlManager urlManager = new UrlManager(DeskTopActivity.this);
		NetworkFactory factory = OkhttpFactory.getInstance();

		SuccessfulCallback successfulCallback = new SuccessfulCallback() {

			@Override
			public void success(String str) {
				if (str != null) {
					// checkVersion comes from BaseActivity and is given the raw text before the
					// code is read.
					checkVersion(str);
					dialog.dismiss();
					String content = str;
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(content);
						if (jsonObject.optInt("code") == 0) {
							entity = JsonPaser.parseDeskTop(DeskTopActivity.this, content);
							// An advertisement action, if present, runs as soon as the desk data
							// loads.
							if (entity.getAd_action() != null) {
								ActionUtil actionUtil = new ActionUtil(DeskTopActivity.this, entity.getAd_action(), null, handler, null,
										null, null);
								actionUtil.ActionClick();
							}

							if (entity.getIm() != null && entity.getIm().size() > 0) {
								if (entity.getIm() != null && entity.getIm().size() > 0) {
									// The IM list is stored as a single string under "imArray" in
									// the private "im" preferences; if it cannot be turned into a
									// string, the error is only logged and loading goes on.
									SharedPreferences shared = getSharedPreferences("im", MODE_PRIVATE);
									SharedPreferences.Editor editor = shared.edit();
									try {
										editor.putString("imArray", Utils.SceneList2String(entity.getIm()));
										editor.commit();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}

							// The grid adapter is replaced on every load, not updated in place.
							initMenu(entity.getMenu());
							initSelsectView();
							// Only a response with a sign action shows the float button; a later
							// reload without one leaves it in its current state.
							if (entity.getSign_action() != null) {
								startFloat();
							}

						} else if (jsonObject.optInt("code") == -1) {
							DeskTopActivity.this.finish();
							if (!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))) {
								Toast.makeText(DeskTopActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
							}
						} else if(jsonObject.optInt("code") == -999){
							QuitApp();
						} else {
							NetTool.showExceptionDialog(DeskTopActivity.this, jsonObject.optString("desc"));
						}

					} catch (JSONException e) {
						NetTool.showExceptionDialog(DeskTopActivity.this, content);
						e.printStackTrace();
					}

				}

			}

			@Override
			public void success(InputStream ism, long conentLength) {

			}
		};

		FailCallback failCallback = new FailCallback() {

			@Override
			public void fail(String str) {
				dialog.dismiss();
				NetTool.showExceptionDialog(DeskTopActivity.this, str);
			}
		};
		HashMap<String, String> params = new HashMap<String, String>();
		// The width is sent in dp, not pixels: 1080 px at a density of 2 is sent as 540.
		params.put("screen_width", "" + DisplayUtil.px2dip(DeskTopActivity.this, width));
		try {
			// With no token, no request is made and the dialog is simply closed, so the screen
			// stays empty.
			if (!IsNullOrEmpty.isEmpty(token)) {
				// 4097 is the request code passed to the network factory along with the URL,
				// parameters and callbacks.
				factory.start(4097, urlManager.getDeskTop(), params, successfulCallback, failCallback);
				
				Log.i(TAG, urlManager.getDeskTop() + "&screen_width=" + DisplayUtil.px2dip(DeskTopActivity.this, width));
			} else {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		} catch (DalmevioNetworkDisableException e) {
			dialog.dismiss();
			NetTool.showExceptionDialog(DeskTopActivity.this, e.getMessage());
			e.printStackTrace();
		}

	}

	private void startFloat() {
		floatView.setVisibility(View.VISIBLE);
	}

	@SuppressWarnings("unused")
	private void stopFloat() {
		floatView.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Another screen sets Global.Back_refresh to ask for a reload on return; the reload
		// happens and the flag is cleared only when Global.Back_Index is 0.
		if (Global.Back_refresh) {
			if (Global.Back_Index == 0) {
				//刷新UI
				RefreshUI();
				Global.Back_refresh = false;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private Point getHeightAndWidth(Activity activity) {
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// The 120 dp taken off the height is converted to pixels for this display before
		// subtracting.
		int height = activity.getWindowManager().getDefaultDisplay().getHeight() - DisplayUtil.dip2px(activity, 120);
		Point size = new Point(width, height);
		return size;
	}

	/**
	 * Time of the last back press that showed the exit hint; starting at 0 means the first press
	 * always shows the hint.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Double-back exit: a second press within 2000 ms of the hint exits, while a later
			// press shows the hint again and restarts the window.
			if (System.currentTimeMillis() - exitTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				// 退出应用 结束LocationService
				Intent intent = new Intent(DeskTopActivity.this, LocationService.class);
				// Before finishing, the LocationService is stopped and location updates are ended
				// through BaseActivity's stopLocation.
				stopService(intent);
				stopLocation();
				finish();
			}
			// Back presses are consumed here, so the default back handling never runs for them.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemClick(int pos) {
		setSelectUpdate(pos);
	}
}
