/*
 * Turns one server-described action (an ActionEntity) into app behaviour: it builds a request
 * address and a parameter map, then switches on the action type to open a screen, send a request,
 * show a dialog, share, or download and open a file. The constructor must run first, because it
 * reads the stored base URI and token and creates the loading dialog and the share handler that
 * ActionClick relies on. ActionClick joins uri_param JSON, param keys looked up in mapData, and
 * extra mMap values (through dealMap) into both a query string and mapPost. Request results go
 * back to the caller's Handler as messages whose what is Global.POST, MODAL, CONFIRM or DEFAULT.
 * The sheet and reply types run a nested action by building a new ActionUtil that shares the same
 * handler.
 */
package com.dalmevio.chow.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dalmevio.chow.R;
import com.dalmevio.chow.activity.AliyunUploadImageActivity;
import com.dalmevio.chow.activity.ChatActivity;
import com.dalmevio.chow.activity.DetailActivity;
import com.dalmevio.chow.activity.ExamActivity;
import com.dalmevio.chow.activity.InputActivity;
import com.dalmevio.chow.activity.MapHouseActivity;
import com.dalmevio.chow.activity.MyListActivity;
import com.dalmevio.chow.activity.NearByMapActivity;
import com.dalmevio.chow.activity.PoiAroundSearchActivity;
import com.dalmevio.chow.activity.ReportActivity;
import com.dalmevio.chow.activity.SearchHouseActivity;
import com.dalmevio.chow.activity.SignNameActivity;
import com.dalmevio.chow.activity.TabDetailActivity;
import com.dalmevio.chow.activity.TrackActivity;
import com.dalmevio.chow.activity.UploadImageActivity;
import com.dalmevio.chow.activity.UploadVideoActivity;
import com.dalmevio.chow.activity.VideoViewActivity;
import com.dalmevio.chow.activity.VoiceActivity;
import com.dalmevio.chow.activity.WapActivity;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.ParamEntity;
import com.dalmevio.chow.exception.DalmevioNetworkDisableException;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.ui.dialog.LoadingDialog;
import com.dalmevio.chow.update.UpdateManager;
import com.dalmevio.chow.view.ActionSheet;
import com.dalmevio.chow.view.DetailView;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.listener.DownProgressListener;
import com.example.eallnetwork.workUtils.OkhttpFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance handles one action; a new instance is needed for each nested action, as sheet and
 * reply show.
 */
public class ActionUtil {
	private ActionEntity actionEntity;
	private Activity mContext;
	/**
	 * Values that the param key list is resolved against; ActionClick reads it for every listed
	 * key, so it must be non-null whenever the action has params.
	 */
	private Map<String, Object> mapData;
	/**
	 * Request parameters gathered during ActionClick; it is created fresh at the start of each
	 * ActionClick call and filled by the uri_param, param and dealMap steps.
	 */
	private Map<String, String> mapPost;
	/**
	 * Caller's handler that receives request results as messages; the nested actions in sheet and
	 * reply reuse it.
	 */
	private Handler handler;
	private AlertDialog.Builder builder;
	public LoadingDialog mDialog;
	private SharedPreferences sharedPreferences;
	private String token;
	/**
	 * Server prefix read once in the constructor, so a base URI saved later by getBaseUri only
	 * reaches instances created after that save.
	 */
	private String baseUri;
	/**
	 * Only checked by the confirm type: when a view is given, the request runs only while that
	 * view is clickable.
	 */
	private View view;
	private String titleName;
	UrlManager urlManager;
	/**
	 * Extra key/value pairs merged by dealMap; entries are cast to String values there.
	 */
	private Map mMap;
	/**
	 * Query fragment built by dealMap; each of its pairs begins with "&" and it is appended after
	 * the param pairs.
	 */
	private String postStr;

	/**
	 * Leaves every field unset; ActionClick and the helpers that use mContext, mDialog, handler or
	 * urlManager need the full constructor.
	 */
	public ActionUtil() {

	}

	/**
	 * Both prefs values come from the private "token" preferences file and default to an empty
	 * string when absent.
	 */
	public ActionUtil(Activity activity, ActionEntity action, View view, Handler handler,
					  Map<String, Object> map, Map mMap, String title) {
		this.actionEntity = action;
		this.mContext = activity;
		this.view = view;
		this.handler = handler;
		this.mapData = map;
		this.mMap = mMap;
		this.titleName = title;
		urlManager = new UrlManager(mContext);
		mDialog = new LoadingDialog(mContext);
		sharedPreferences = mContext.getSharedPreferences("token",
				Activity.MODE_PRIVATE);
		baseUri = sharedPreferences.getString("baseuri", "");
		token = sharedPreferences.getString("token", "");
		// A no-argument Handler binds to the Looper of the thread that runs the constructor, so
		// the share thread's message is handled there and showShare runs on that thread.
		mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					// Posted by the share branch once the image download has finished; msg.obj
					// holds the saved local path, or an empty string if no image was saved.
					case 100:
						String imagePath = (String) msg.obj;
						showShare(mContext, actionEntity.getContent(),
								actionEntity.getTitle(), imagePath,
								actionEntity.getUrl());
						break;
				}
			}
		};
	}

	/**
	 * Builds newUri and mapPost from the three parameter sources, derives finalUri with device
	 * fields, then acts on the action type; each type picks either the raw entity URI, newUri or
	 * finalUri.
	 */
	public void ActionClick() {
		// Gives the token a non-null empty value, so it can be put into request parameters as is.
		if (IsNullOrEmpty.isEmpty(token)) {
			token = "";
		}
		mapPost = new HashMap<String, String>();

		// 处理uri
		String newUri = baseUri + actionEntity.getUri() + "?";
		List<ParamEntity> uriParam = new ArrayList<ParamEntity>();
		// 处理Uiri_param参数,获取key、value值
		if (!IsNullOrEmpty.isEmpty(actionEntity.getUri_param())
				&& !actionEntity.getUri_param().equals("{}")) {
			try {
				JSONObject jsonObject = new JSONObject(actionEntity
						.getUri_param());
				// 获取key值
				Iterator<String> iterator = jsonObject.keys();
				String key = null;
				String value = null;
				while (iterator.hasNext()) {
					ParamEntity keyValueEntity = new ParamEntity();
					key = iterator.next();
					value = jsonObject.getString(key);
					keyValueEntity.setKey(key);
					keyValueEntity.setValue(value);
					uriParam.add(keyValueEntity);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 对uri进行处理后添加参数
			for (int j = 0; j < uriParam.size(); j++) {
				if (uriParam.get(j).getKey().equals("http")) {
					newUri = uriParam.get(j).getValue() + actionEntity.getUri()
							+ "?";
				}
			}
			// Each pair goes into mapPost as well; values are UTF-8 URL-encoded but keys are not,
			// and the pairs follow JSONObject key order.
			for (int i = 0; i < uriParam.size(); i++) {
				mapPost.put(uriParam.get(i).getKey(), uriParam.get(i).getValue());
				if (i == 0) { // 在第一个参数前加?
					try {
						newUri = newUri
								+ uriParam.get(i).getKey()
								+ "="
								+ URLEncoder.encode(uriParam.get(i).getValue(),
								"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else { // 不在第一个参数前加&
					try {
						newUri = newUri
								+ "&"
								+ uriParam.get(i).getKey()
								+ "="
								+ URLEncoder.encode(uriParam.get(i).getValue(),
								"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		}

		List<ParamEntity> listParam = new ArrayList<ParamEntity>();
		// 处理Param参数，获取值
		if (!IsNullOrEmpty.isEmpty(actionEntity.getParam())
				&& !actionEntity.getParam().equals("[]")) {
			String[] params = actionEntity.getParam()
					.substring(2, actionEntity.getParam().length() - 2)
					.split("\",\"");
			// 获取key值
			for (int i = 0; i < params.length; i++) {
				ParamEntity paramEntity = new ParamEntity();
				paramEntity.setKey(params[i]);
				// A key that is missing from mapData gives the text "null" through string
				// concatenation.
				paramEntity.setValue("" + mapData.get(params[i]));
				listParam.add(paramEntity);
			}
			for (int i = 0; i < listParam.size(); i++) {
				mapPost.put(listParam.get(i).getKey(), listParam.get(i)
						.getValue());
				// 将Key和Value值进行拼接
				if (i == 0) { // 在第一个参数前
					// These values are appended to the query without URL encoding.
					newUri = newUri + listParam.get(i).getKey() + "="
							+ listParam.get(i).getValue();
				} else { // 在不是第一个参数前加&
					newUri = newUri + "&" + listParam.get(i).getKey() + "="
							+ listParam.get(i).getValue();
				}
			}
		} else {
			// A null list marks "no params", which the choose type checks.
			listParam = null;
		}

		// 处理map传值
		if (mMap != null && mMap.size() > 0) {
			dealMap();
		}
		if (!IsNullOrEmpty.isEmpty(postStr)) {
			newUri = newUri + postStr;
		}
		final String finalUri = newUri
				+ "&udid=" + urlManager.getUdId()
				+ "&b_v=" + urlManager.getVersion()
				+ "&b_p=android&b_w="
				+ UrlManager.getScreenWidth(mContext);

		// 进入不同的模式
		switch (actionEntity.getType()) {
			case "input": // 输入页面
				Intent intent = new Intent(mContext, InputActivity.class);
				intent.putExtra("uri", newUri);
				mContext.startActivity(intent);
				break;
			// The parameters are copied from mapPost and the "http" entry is picked out as a host
			// override; the token and device keys are put afterwards, so they replace any
			// same-named entries from mapPost.
			case "post": // post请求
				/**
				 *   访问数据，传入参数，可以需要文件
				 */
				String httpUri_post = "";
				HashMap<String, String> params_post = new HashMap<String, String>();
				Iterator iter_post = mapPost.keySet().iterator();
				Object key_post = null;
				while (iter_post.hasNext()) {
					// 循环添加值
					key_post = iter_post.next();
					params_post.put("" + key_post, mapPost.get(key_post));
					if (key_post.equals("http")) {
						httpUri_post = "" + mapPost.get(key_post);
					}
				}
				params_post.put("token", token);
				params_post.put("b_v", urlManager.getVersion());
				params_post.put("b_p", "android");
				params_post.put("udid", urlManager.getUdId());
				params_post.put("b_w", "" + UrlManager.getScreenWidth(mContext));
				String url_post = "";
				if (!IsNullOrEmpty.isEmpty(httpUri_post)) {
					url_post = httpUri_post + actionEntity.getUri();
				} else {
					url_post = baseUri + actionEntity.getUri();
				}
				// 地理位置信息
				if (actionEntity.isLocation()
						&& !IsNullOrEmpty.isEmpty(Global.Longitude)
						&& !IsNullOrEmpty.isEmpty(Global.Latitude)) {
					params_post.put("longitude", Global.Longitude);
					params_post.put("latitude", Global.Latitude);
					params_post.put("address", Global.Address);
				}

				// Files come from InputActivity's static state; the form field named
				// widgetIds[iFlag] carries the image value, and files are posted under the same
				// name.
				File[] files = InputActivity.getAllFiles();
				if (files != null && files.length > 0) {
					String[] file_names = InputActivity.widgetIds;
					// 获取键名
					String file_name = file_names[InputActivity.iFlag];// 文件的name名称
					// 存放文件值
					params_post.put(file_name, InputActivity.getImageValue());
					mDialog.show();
					// On success the body reaches the handler as Global.POST; a failure here shows
					// an exception dialog instead of sending Global.DEFAULT.
					OkhttpFactory.getInstance().post_files(mContext, url_post, params_post, files,
							new SuccessfulCallback() {

								@Override
								public void success(InputStream ism, long conentLength) {
									mDialog.dismiss();

								}

								@Override
								public void success(String str) throws JSONException {
									mDialog.dismiss();
									// A null body is reported as Global.DEFAULT, so the caller can
									// tell it apart from a real result.
									if (str == null) {
										handler.sendEmptyMessage(Global.DEFAULT);
										return;
									}

									Message msg = new Message();
									msg.obj = str;
									msg.what = Global.POST;
									handler.sendMessage(msg);
								}
							}, new FailCallback() {
								public void fail(String msg) {
									mDialog.dismiss();
									NetTool.showExceptionDialog(mContext, msg);
								}
							}, file_name);
				} else {
					NetworkFactory factory_post = OkhttpFactory.getInstance();
					SuccessfulCallback successfulCallback_post = new SuccessfulCallback() {
						@Override
						public void success(InputStream ism, long conentLength) {
							mDialog.dismiss();
						}

						@Override
						public void success(String str) {
							mDialog.dismiss();
							if (str == null) {
								handler.sendEmptyMessage(Global.DEFAULT);
								return;
							}
							Message msg = new Message();
							msg.obj = str;
							msg.what = Global.POST;
							handler.sendMessage(msg);
						}
					};
					FailCallback failCallback_post = new FailCallback() {

						@Override
						public void fail(String msg) {
							mDialog.dismiss();
							handler.sendEmptyMessage(Global.DEFAULT);
						}
					};
					// The dialog is shown before the request starts, and each callback path
					// dismisses it.
					mDialog.show();
					factory_post.start(4098, url_post,
							params_post, successfulCallback_post, failCallback_post);
				}
				break;
			// Same parameter building as post, but with no location or files; results are tagged
			// Global.MODAL.
			case "modal": // 携带参数
				/**
				 *   访问数据，传入参数
				 */
				NetworkFactory factory = OkhttpFactory.getInstance();
				SuccessfulCallback successfulCallback = new SuccessfulCallback() {
					@Override
					public void success(InputStream ism, long conentLength) {
						mDialog.dismiss();

					}

					@Override
					public void success(String str) {
						mDialog.dismiss();
						if (str == null) {
							handler.sendEmptyMessage(Global.DEFAULT);
							return;
						}
						Message msg = new Message();
						msg.obj = str;
						msg.what = Global.MODAL;
						handler.sendMessage(msg);
					}
				};
				FailCallback failCallback = new FailCallback() {

					@Override
					public void fail(String msg) {
						mDialog.dismiss();
						handler.sendEmptyMessage(Global.DEFAULT);
					}
				};
				String httpUri1 = "";
				HashMap<String, String> params = new HashMap<String, String>();
				Iterator iter1 = mapPost.keySet().iterator();
				Object key1 = null;
				while (iter1.hasNext()) {
					// 循环添加值
					key1 = iter1.next();
					params.put("" + key1, mapPost.get(key1));
					if (key1.equals("http")) {
						httpUri1 = "" + mapPost.get(key1);
					}
				}
				params.put("token", token);
				params.put("b_v", urlManager.getVersion());
				params.put("b_p", "android");
				params.put("udid", urlManager.getUdId());
				params.put("b_w", "" + UrlManager.getScreenWidth(mContext));
				mDialog.show();
				// The "http" value from uri_param, if present, replaces baseUri as the host
				// prefix.
				if (!IsNullOrEmpty.isEmpty(httpUri1)) {
					factory.start(4098, httpUri1
									+ actionEntity.getUri(), params,
							successfulCallback, failCallback);
				} else {
					factory.start(4098, baseUri
									+ actionEntity.getUri(), params,
							successfulCallback, failCallback);
				}

				break;

			case "confirm":
				/**
				 *   访问数据，传入参数，可以需要文件
				 */
				if (view == null || view.isClickable()) {
					String httpUri = "";
					HashMap<String, String> paramst = new HashMap<String, String>();
					Iterator iters = mapPost.keySet().iterator();
					Object keyst = null;
					while (iters.hasNext()) {
						// 循环添加值
						keyst = iters.next();
						paramst.put("" + keyst, mapPost.get(keyst));
						if (keyst.equals("http")) {
							httpUri = "" + mapPost.get(keyst);
						}
					}
					paramst.put("token", token);
					paramst.put("b_v", urlManager.getVersion());
					paramst.put("b_p", "android");
					paramst.put("udid", urlManager.getUdId());
					paramst.put("b_w", "" + UrlManager.getScreenWidth(mContext));
					String urlt = "";
					if (!IsNullOrEmpty.isEmpty(httpUri)) {
						urlt = httpUri + actionEntity.getUri();
					} else {
						urlt = baseUri + actionEntity.getUri();
					}
					// 地理位置信息
					if (actionEntity.isLocation()
							&& !IsNullOrEmpty.isEmpty(Global.Longitude)
							&& !IsNullOrEmpty.isEmpty(Global.Latitude)) {
						paramst.put("longitude", Global.Longitude);
						paramst.put("latitude", Global.Latitude);
						paramst.put("address", Global.Address);
					}
					// 二次确认
					if (actionEntity.getMsg() != null) {
						dialog(actionEntity.getMsg(), urlt, paramst);
					} else {
						File[] filest = InputActivity.getAllFiles();
						if (filest != null && filest.length > 0) {
							String[] file_namest = InputActivity.widgetIds;
							// 获取键名
							String file_namet = file_namest[InputActivity.iFlag];// 文件的name名称
							// 存放文件值
							paramst.put(file_namet, InputActivity.getImageValue());
							mDialog.show();
							OkhttpFactory.getInstance().post_files(mContext, urlt, paramst, filest,
									new SuccessfulCallback() {

										@Override
										public void success(InputStream ism, long conentLength) {
											mDialog.dismiss();

										}

										@Override
										public void success(String str) throws JSONException {
											mDialog.dismiss();
											if (str == null) {
												handler.sendEmptyMessage(Global.DEFAULT);
												return;
											}

											Message msg = new Message();
											msg.obj = str;
											msg.what = Global.CONFIRM;
											handler.sendMessage(msg);
										}
									}, new FailCallback() {
										public void fail(String msg) {
											mDialog.dismiss();
											NetTool.showExceptionDialog(mContext, msg);
										}
									}, file_namet);
						} else {
							NetworkFactory factory_confirm = OkhttpFactory.getInstance();
							SuccessfulCallback successfulCallback_confirm = new SuccessfulCallback() {
								@Override
								public void success(InputStream ism, long conentLength) {
									mDialog.dismiss();
								}

								@Override
								public void success(String str) {
									mDialog.dismiss();
									if (str == null) {
										handler.sendEmptyMessage(Global.DEFAULT);
										return;
									}
									Message msg = new Message();
									msg.obj = str;
									msg.what = Global.CONFIRM;
									handler.sendMessage(msg);
								}
							};
							FailCallback failCallback_confirm = new FailCallback() {

								@Override
								public void fail(String msg) {
									mDialog.dismiss();
									handler.sendEmptyMessage(Global.DEFAULT);
								}
							};
							mDialog.show();
							factory_confirm.start(4098, urlt,
									paramst, successfulCallback_confirm,
									failCallback_confirm);
						}
					}
				}
				break;

			case "phone": // 拨打电话
				// ACTION_CALL dials at once and needs the CALL_PHONE permission; an empty number
				// only shows a toast.
				if (actionEntity.getUri() != null
						&& !actionEntity.getUri().equals("")) {
					Intent intents = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + actionEntity.getUri()));
					mContext.startActivity(intents);
				} else {
					Toast.makeText(mContext, "经纪人没有留下电话", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case "list": // 列表页面
				Intent intent_list = new Intent(mContext, MyListActivity.class);
				intent_list.putExtra("uri", finalUri);
				mContext.startActivity(intent_list);
				break;
			case "tabDetail": // Tab详情页面
				Intent tabDetailIntent = new Intent(mContext, TabDetailActivity.class);
				tabDetailIntent.putExtra("uri", finalUri);
				mContext.startActivity(tabDetailIntent);
				break;
			case "choose": // 选择单品房子
				// The value sent is that of the param whose key equals show_value, and the last
				// match wins; the "choosehouse" broadcast carries it along with the full param
				// list.
				String value = "";
				if (listParam != null) {
					for (int i = 0; i < listParam.size(); i++) {
						if (listParam.get(i).getKey()
								.equals(actionEntity.getShow_value())) {
							value = listParam.get(i).getValue();
						}
					}
					Intent intents = new Intent();
					intents.setAction("choosehouse");
					intents.putExtra("values", value);
					intents.putExtra("param", (Serializable) listParam);
					mContext.sendBroadcast(intents);
					mContext.finish(); // 关闭当前页面
				} else {
					MyListActivity.parmas = "";
				}
				// The current activity is finished on both paths, including when no params exist
				// and MyListActivity.parmas is cleared.
				mContext.finish();// 关闭当前页面
				break;
			case "detail": // 详情页面
				Intent intent_detail = new Intent(mContext, DetailActivity.class);
				intent_detail.putExtra("uri", finalUri);
				mContext.startActivity(intent_detail);
				break;
			case "wap": // 加载wap页面
				Intent intent_wap = new Intent(mContext, WapActivity.class);
				intent_wap.putExtra("title", actionEntity.getTitle());
				// Gets the raw entity URI, not the built one, so no query or device fields are
				// added.
				intent_wap.putExtra("uri", actionEntity.getUri());
				mContext.startActivity(intent_wap);
				break;
			case "outer": // 第三方浏览器
				Uri uri = Uri.parse(actionEntity.getUri());
				Intent intent_outer = new Intent(Intent.ACTION_VIEW, uri);
				mContext.startActivity(intent_outer);
				break;
			case "map": // 地图页面
				Intent intent_map = new Intent(mContext, NearByMapActivity.class);
				intent_map.putExtra("title", titleName);
				intent_map.putExtra("uri", finalUri);
				mContext.startActivity(intent_map);
				break;
			case "back": // 返回页面
				// back_index -999 sets Global.Back_Top and finishes this activity. Other values
				// are read as strings: "-2" drops its first character and gives Back_Index 2, then
				// finishes. Any one-character value such as "0" gives 0, which only sends a
				// "refreshAction" broadcast when refresh is set.
				if (IsNullOrEmpty.isEmpty("" + actionEntity.getBack_index())) {

				} else if (actionEntity.getBack_index() == -999) { // 关闭所有返回
					// 是否刷新上一个页面
					if (actionEntity.isRefresh()) {
						// Global.Back_refresh is set before finishing, so it is in place before
						// this activity closes.
						Global.Back_refresh = true;
					}
					// 返回首页面
					Global.Back_Top = true;
					mContext.finish();
				} else {
					// 返回设定的上几个页面
					String str_back = actionEntity.getBack_index() + "";
					// 是否刷新上一个页面
					boolean refresh = actionEntity.isRefresh();
					if (refresh) {
						Global.Back_refresh = true;
					}
					if (!IsNullOrEmpty.isEmpty(str_back)
							&& str_back.length() > 1) {
						// 取-1这个字符，使其等于1
						Global.Back_Index = Integer.parseInt(str_back
								.substring(1));
					} else {
						// 等于0
						Global.Back_Index = 0;
					}
					if (Global.Back_Index > 0) {
						// 返回到对应页面
						mContext.finish();
					}
					if (Global.Back_Index == 0) {
						if (refresh) {// 刷新页面
							Intent intents = new Intent();
							intents.setAction("refreshAction");
							mContext.sendBroadcast(intents);
						}
					}
				}
				break;
			case "mapRound": // 地图周边
				Intent intent_mapround = new Intent(mContext,
						PoiAroundSearchActivity.class);
				intent_mapround.putExtra("latitude", actionEntity.getLatitude());
				intent_mapround
						.putExtra("longitude", actionEntity.getLongitude());
				mContext.startActivity(intent_mapround);
				break;
			case "audio":
				Intent intent_audio = new Intent(mContext, VoiceActivity.class);
				intent_audio.putExtra("title", actionEntity.getTitle());
				intent_audio.putExtra("uri", actionEntity.getUri());
				mContext.startActivity(intent_audio);
				break;
			case "uploadImage": // 上传图片
				Intent intent_upload = new Intent(mContext,
						UploadImageActivity.class);
				intent_upload.putExtra("action", actionEntity);
				intent_upload.putExtra("uri", finalUri);
				mContext.startActivity(intent_upload);
				break;
			// The upload screen gets baseUri plus the URI, without any "http" override, and a copy
			// of mapPost; a HashMap can be passed as Serializable.
			case "uploadAliyunImage": // 上传图片至aliyun的oss
				Intent intent_aliyun = new Intent(mContext,
						AliyunUploadImageActivity.class);
				intent_aliyun.putExtra("action", actionEntity);
				intent_aliyun.putExtra("uri", finalUri);
				intent_aliyun.putExtra("baseUri", baseUri
						+ actionEntity.getUri());
				intent_aliyun.putExtra("postMap", (Serializable) mapPost);
				mContext.startActivity(intent_aliyun);
				break;
			case "uploadVideo":// 上传视频
				Intent intent_video = new Intent(mContext,
						UploadVideoActivity.class);
				intent_video.putExtra("action", actionEntity);
				intent_video.putExtra("baseUri", baseUri
						+ actionEntity.getUri());
				intent_video.putExtra("postMap", (Serializable) mapPost);
				mContext.startActivity(intent_video);
				break;
			case "video":// 展示视频
				Intent Intent_video = new Intent(mContext,
						VideoViewActivity.class);
				Intent_video.putExtra("uri", actionEntity.getUri());
				Intent_video.putExtra("title", actionEntity.getTitle());
				Intent_video.putExtra("time", 0);
				mContext.startActivity(Intent_video);
				break;
			case "share": // 分享
				// Only "http:" image URLs are downloaded first, on a background thread, and the
				// bitmap is saved locally; other or missing images share without a picture. The
				// thread posts the path to mHandler, so showShare runs on the handler's thread.
				if (actionEntity.getImage() != null
						&& actionEntity.getImage().startsWith("http:")) {
					new Thread() {
						@Override
						public void run() {
							super.run();
							Bitmap bitmap = NetTool.getHttpBitmap(actionEntity
									.getImage());
							String imagePath = "";
							if (bitmap != null) {
								imagePath = savePicture(bitmap);
							}
							Message msg = new Message();
							msg.obj = imagePath;
							msg.what = 100;
							mHandler.sendMessage(msg);
						}
					}.start();
				} else {
					showShare(mContext, actionEntity.getContent(),
							actionEntity.getTitle(), "", actionEntity.getUrl());
				}
				break;
			case "im":
				if (!IsNullOrEmpty.isEmpty(actionEntity.getIm_user())) {
					Intent intent_chat = new Intent(mContext,
							ChatActivity.class);
					intent_chat.putExtra("userId", actionEntity.getIm_user());
					mContext.startActivity(intent_chat);
				}
				break;
			case "report":
				Intent intent_report = new Intent(mContext,
						ReportActivity.class);
				intent_report.putExtra("uri", actionEntity.getUri());
				intent_report.putExtra("mappost", (Serializable) mapPost);
				mContext.startActivity(intent_report);
				break;
			case "mapSearch":
				Intent intent_mapsearch = new Intent(mContext,
						MapHouseActivity.class);
				// This screen reads the built address under the "url" key rather than "uri".
				intent_mapsearch.putExtra("url", finalUri);
				mContext.startActivity(intent_mapsearch);
				break;
			case "mapTrail":
				Intent inetnt_trail = new Intent(mContext, TrackActivity.class);
				inetnt_trail.putExtra("uri", finalUri);
				mContext.startActivity(inetnt_trail);
				break;
			case "exam":
				Intent intent_exam = new Intent(mContext, ExamActivity.class);
				intent_exam.putExtra("uri", finalUri);
				mContext.startActivity(intent_exam);
				break;
			case "signName":
				Intent intent_sign = new Intent(mContext, SignNameActivity.class);
				intent_sign.putExtra("action", actionEntity);
				mContext.startActivity(intent_sign);
				break;
			case "searchHouse":
				Intent intent_house = new Intent(mContext,
						SearchHouseActivity.class);
				intent_house.putExtra("action", actionEntity);
				mContext.startActivity(intent_house);
				break;
			case "update": // app更新
				if (!IsNullOrEmpty.isEmpty(actionEntity.getUri())) {
					updateApp(mContext, actionEntity.getUri());
				}
				break;
			// Item clicks map index which to data[which - 1], so position 0 never runs an action.
			// The chosen action runs through a fresh ActionUtil with no view, so a confirm action
			// is not blocked by the clickable check.
			case "sheet": // ActionSheet
				if (actionEntity.getData() != null
						&& actionEntity.getData().size() > 0) {
					new ActionSheet(mContext, actionEntity.getData())
							.builder()
							.setCancelable(false)
							.setCanceledOnTouchOutside(true)
							.addSheetItem(ActionSheet.SheetItemColor.Blue,
									new ActionSheet.OnSheetItemClickListener() {
										@Override
										public void onClick(int which) {
											if (which > 0) {
												ActionEntity entity = actionEntity
														.getData()
														.get(which - 1)
														.getAction();
												if (entity != null) {
													ActionUtil actionUtil = new ActionUtil(
															mContext,
															entity,
															null,
															handler,
															mapData,
															mMap,
															titleName);
													actionUtil.ActionClick();
												}
											}
										}
									}).show();
				}
				break;
			case "office":// office文件 or pdf
				if (!IsNullOrEmpty.isEmpty(actionEntity.getUri())) {
					// 文件uri
					String officeUri = "" + actionEntity.getUri();
					String type = "";
					// The viewer type comes from uri_param's "type" field; if it is absent or
					// unparsable, type stays "" and openOfficeFile treats the file as a PDF.
					String uri_parmas = actionEntity.getUri_param();
					if (!IsNullOrEmpty.isEmpty(uri_parmas)) {
						try {
							JSONObject obj = new JSONObject(uri_parmas);
							type = obj.optString("type");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// 文件路径
					int lastSlash = officeUri.lastIndexOf("/") + 1;
					String pathStr = officeUri.substring(lastSlash,
							officeUri.length());// 文件名称
					String savePathStr = Environment
							.getExternalStorageDirectory() + "/EallFile/";
					File file = new File(savePathStr + pathStr);
					if (file.exists()) {
						openOfficeFile(mContext, file, type);
					} else {
						fileDownload(officeUri, savePathStr, pathStr, type);
					}
				}
				break;
			case "refreshCode":
				changeIp();
				break;
			case "div":
				break;
			// Blank input shows a toast and leaves the dialog open. Otherwise the keyboard is
			// hidden, the dialog closes, and the nested action runs with reply_content in its
			// mMap, so dealMap adds the reply to both the query and mapPost.
			case "reply": // 回复
				String hint = actionEntity.getPlace_hold();
				Utils.showInputComment(mContext, hint,
						new Utils.CommentDialogListener() {
							@Override
							public void onShow(int[] inputViewCoordinatesOnScreen) {
							}

							@Override
							public void onDismiss() {
							}

							@Override
							public void onClickPublish(Dialog dialog,
													   EditText input, TextView btn) {
								String content = input.getText().toString();
								if (content.trim().equals("")) {
									Toast.makeText(mContext, "输入不能为空",
											Toast.LENGTH_SHORT).show();
									btn.setClickable(false);
								} else {
									btn.setClickable(true);
									InputMethodManager imm = (InputMethodManager) mContext
											.getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(input
											.getWindowToken(), 0);
									input.clearFocus();
									dialog.dismiss();
									// 网络请求回复内容
									if (actionEntity.getAction() != null) {
										Map map = new HashMap<String, String>();
										map.put("reply_content",
												content.trim());
										ActionUtil actionUtil = new ActionUtil(
												mContext,
												actionEntity.getAction(), null,
												handler, null, map, null);
										actionUtil.ActionClick();
									}
								}
							}
						});
				break;
		}
	}

	/**
	 * 文件下载
	 *
	 * @param fileurl
	 */
	private void fileDownload(String fileurl, final String pathFile,
							  final String pathName, final String type) {
		// Works in two stages: the first callback receives the response stream, and
		// downloadFile(stream, dest, listener) writes it to disk. The file is opened only when the
		// reported progress equals exactly 1.0. The string success callback does nothing here.
		NetworkFactory factory_confirm = OkhttpFactory.getInstance();
		SuccessfulCallback successfulCallback_confirm = new SuccessfulCallback() {
			@Override
			public void success(InputStream ism, long conentLength) {
				mDialog.dismiss();
				if (ism != null) {
					Log.v("ism is not null------->", conentLength + "");
				}
				// Creates the /EallFile/ directory if it is missing, before the destination file
				// is written.
				File f = new File(pathFile);
				if (!f.exists()) {
					f.mkdirs();
				}
				File dest = new File(pathFile + pathName);
				OkhttpFactory.getInstance().downloadFile(ism, dest,
						new DownProgressListener() {
							@Override
							public void onProgress(double downloadPercent) {
								if (downloadPercent == 1.0) {
									// 完成
									mDialog.dismiss();
									File file = new File(pathFile + pathName);
									if (file.exists()) {
										openOfficeFile(mContext, file, type);
									}
								}
							}
						});
			}

			@Override
			public void success(String str) throws JSONException {
			}
		};
		FailCallback failCallback_confirm = new FailCallback() {

			@Override
			public void fail(String msg) {
				mDialog.dismiss();
				NetTool.showExceptionDialog(mContext, msg);
			}
		};
		mDialog.show();
		((OkhttpFactory) factory_confirm).downloadFile(fileurl, successfulCallback_confirm,
				failCallback_confirm);
	}

	/**
	 * "word" opens as application/msword and any other type as application/pdf. type must be
	 * non-null, because equals is called on it. If no installed app handles the intent, a toast is
	 * shown instead of a crash.
	 */
	public static void openOfficeFile(Activity activity, File file, String type) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(file);
		if (type.equals("word")) {
			intent.setDataAndType(uri, "application/msword");
		} else {
			intent.setDataAndType(uri, "application/pdf");
		}
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "没有打开此文件的软件", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 修改服务器
	 */
	private void changeIp() {
		// Asks for a server code; a non-empty entry is sent to getBaseUri, and an empty one only
		// shows a toast.
		final EditText editText = new EditText(mContext);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("请输入公司内部测试编码")
				.setIcon(android.R.drawable.ic_dialog_info).setView(editText)
				.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String ip = editText.getText().toString();
				if (!IsNullOrEmpty.isEmpty(ip)) {
					getBaseUri(ip);
				} else {
					Toast.makeText(mContext, "输入不能为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.show();
	}

	/**
	 * 修改IP
	 */
	private void getBaseUri(String IP) {
		// Sends the entered code along with version and device fields to UrlManager's base URL. A
		// reply with code 0 and a non-empty data.uri is saved as "baseuri" in the same prefs file
		// that the constructor reads; any other code shows the reply's desc as a toast.
		NetworkFactory factory = OkhttpFactory.getInstance();
		SuccessfulCallback successfulCallback = new SuccessfulCallback() {
			@Override
			public void success(InputStream ism, long conentLength) {
				mDialog.dismiss();

			}

			@Override
			public void success(String str) {
				mDialog.dismiss();
				JSONObject jsonObject;
				try {
					if (str != null) {
						jsonObject = new JSONObject(str);
						int errcode = jsonObject.optInt("code");
						if (errcode == 0) {
							JSONObject jsonObject_data = jsonObject
									.optJSONObject("data");
							String uri = jsonObject_data.optString("uri");
							if (!IsNullOrEmpty.isEmpty(uri)) {
								SharedPreferences shared = mContext
										.getSharedPreferences("token",
												Activity.MODE_PRIVATE);
								SharedPreferences.Editor editor = shared.edit();
								editor.putString("baseuri", uri);
								editor.commit();
							}
						} else {
							Toast.makeText(mContext,
									jsonObject.optString("desc"),
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		FailCallback failCallback = new FailCallback() {
			@Override
			public void fail(String msg) {
				mDialog.dismiss();
				NetTool.showExceptionDialog(mContext, msg);
			}
		};
		HashMap<String, String> params = new HashMap<String, String>();
		PackageManager manager = mContext.getPackageManager();
		PackageInfo info = null;
		// If the package lookup fails, info stays null and b_v is sent as null.
		try {
			info = manager.getPackageInfo(mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
		}
		String mVersion = null;
		if (info != null) {
			mVersion = info.versionName;
		}
		params.put("b_v", mVersion);
		params.put("b_p", "android");
		params.put("server_code", IP);
		params.put("b_w", "" + UrlManager.getScreenWidth(mContext));
		params.put("udid", urlManager.getUdId());
		UrlManager manager1 = new UrlManager(mContext);
		try {
			// The exception from this call is shown in a dialog as well as logged, so the user
			// sees why nothing was sent.
			factory.start(4097, manager1.getBaseUrl(), params,
					successfulCallback, failCallback);
		} catch (DalmevioNetworkDisableException e) {
			NetTool.showExceptionDialog(mContext, e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 分享
	 */
	private void showShare(Activity activity, String content, String title,
						   String imagePath, String url) {
		// ShareSDK is set up before each share; the same url is used as the title link, the
		// content link and the site address, and the site name is the app name.
		ShareSDK.initSDK(activity);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(title);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(url);
		// text是分享文本
		oks.setText(content);
		// imagePath是图片的本地路径
		oks.setImagePath(imagePath);
		oks.setUrl(url);
		// site是分享此内容的网站名称
		oks.setSite(mContext.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(url);
		// 启动分享GUI
		oks.show(activity);
	}

	/**
	 * 保存网络图片，保存至本地
	 */
	public String savePicture(Bitmap bitmap) {
		// Writes a JPEG at quality 100 into the app's external Pictures directory, named with a
		// yyyyMMddHHmmss timestamp, so two saves in the same second share one name. The path is
		// returned even when the write failed.
		String imageFilePath = mContext.getExternalFilesDir(
				Environment.DIRECTORY_PICTURES).getAbsolutePath();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.CHINA);
		String timestamp = "/" + formatter.format(new Date()) + ".jpg";
		File imageFile = new File(imageFilePath, timestamp);// 设置图片名称
		String newImagePath = "";
		newImagePath = imageFile.getAbsolutePath();
		try {
			FileOutputStream out = new FileOutputStream(imageFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return newImagePath;
	}

	// 分享图片下载完成后的处理
	private Handler mHandler;

	/**
	 * 对话框
	 */
	private void dialog(String msg, final String url,
						final HashMap<String, String> params) {
		// Confirmation step for confirm actions: cancel only closes the dialog, while confirm
		// sends the same url and params, posting files when InputActivity holds any; results are
		// tagged Global.CONFIRM and a null body gives Global.DEFAULT.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(msg);
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						File[] files = InputActivity.getAllFiles();
						if (files != null && files.length > 0) {
							String[] file_names = InputActivity.widgetIds;
							// 获取键名
							String file_name = file_names[InputActivity.iFlag];// 文件的name名称
							mDialog.show();
							OkhttpFactory.getInstance().post_files(mContext, url, params, files,
									new SuccessfulCallback() {

										@Override
										public void success(InputStream ism, long conentLength) {
											mDialog.dismiss();

										}

										@Override
										public void success(String str) throws JSONException {
											mDialog.dismiss();
											if (str == null) {
												handler.sendEmptyMessage(Global.DEFAULT);
												return;
											}

											Message msg = new Message();
											msg.obj = str;
											msg.what = Global.CONFIRM;
											handler.sendMessage(msg);
										}
									}, new FailCallback() {
										public void fail(String msg) {
											mDialog.dismiss();
											NetTool.showExceptionDialog(mContext, msg);
										}
									}, file_name);
						} else {
							NetworkFactory factory = OkhttpFactory.getInstance();
							SuccessfulCallback successfulCallback = new SuccessfulCallback() {
								@Override
								public void success(InputStream ism, long conentLength) {
									mDialog.dismiss();
								}

								@Override
								public void success(String str) {
									mDialog.dismiss();
									if (str == null) {
										handler.sendEmptyMessage(Global.DEFAULT);
										return;
									}
									Message msg = new Message();
									msg.obj = str;
									msg.what = Global.CONFIRM;
									handler.sendMessage(msg);
								}
							};
							FailCallback failCallback = new FailCallback() {

								@Override
								public void fail(String msg) {
									mDialog.dismiss();
									handler.sendEmptyMessage(Global.DEFAULT);
								}
							};
							mDialog.show();
							factory.start(4098, url, params,
									successfulCallback, failCallback);
						}
					}
				});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 模态框
	 */
	public void ModalView(Activity activity, List<DetailDataEntity> dataEntities) {
		// Shows an AlertDialog whose window is 90% of the display width and wraps its height. The
		// container is cleared, then a DetailView built from dataEntities fills it; only the
		// activity argument is used, not the instance's fields.
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_modal);
		// 窗口大小
		WindowManager wm = activity.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		android.view.WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (width * 0.9);
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(p); // 设置生效
		LinearLayout linearLayout = (LinearLayout) window
				.findViewById(R.id.ll_detail_container);
		linearLayout.removeAllViews(); // 清空布局
		DetailView detailView = new DetailView(activity, dataEntities, null,
				null, null, null, null, null, null, null, null, false, true,
				null, null, null, linearLayout);
		linearLayout.addView(detailView.initDetailView(linearLayout));
	}

	/**
	 * The dialog cannot be cancelled, so only its two buttons close it; confirm starts
	 * UpdateManager's download dialog for url with mContext, not the activity argument.
	 */
	public void updateApp(Activity activity, final String url) {
		builder = new AlertDialog.Builder(activity);
		builder.setMessage("检测到新版本，是否升级？");
		builder.setTitle("版本更新提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				UpdateManager updateManager = new UpdateManager(mContext, true,
						url);
				updateManager.showDownloadDialog();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("下次再说",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setCancelable(false);
		builder.create().show();
	}

	/**
	 * 处理map中传过来的值
	 */
	public void dealMap() {
		// postStr is reset on each call. Values shaped like "{...}" are URL-encoded, and "{}" is
		// skipped; other non-empty values go in raw. Example: {reply_content:"hi", f:"{\"a\":1}"}
		// gives "&reply_content=hi&f=%7B%22a%22%3A1%7D". mapPost must already exist, which
		// ActionClick ensures before calling this method.
		postStr = "";
		if (mMap != null && mMap.size() > 0) {
			Iterator<Map.Entry<String, String>> iterator = mMap.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				if (entry.getValue().startsWith("{")
						&& entry.getValue().endsWith("}")) {
					if (!entry.getValue().equals("{}")) { // 不是空的json,即没有参数
						try {
							mapPost.put(entry.getKey(), entry.getValue());
							postStr = postStr
									+ "&"
									+ entry.getKey()
									+ "="
									+ URLEncoder.encode(entry.getValue(),
									"UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				} else {
					if (!IsNullOrEmpty.isEmpty(entry.getValue())) { // 键值对不为空
						mapPost.put(entry.getKey(), entry.getValue());
						postStr = postStr + "&" + entry.getKey() + "="
								+ entry.getValue();
					}
				}
			}
		}
	}

}
