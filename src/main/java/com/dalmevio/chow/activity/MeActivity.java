/*
 * Shows the user's profile screen: company, department, name, phone, avatar, a menu list and a
 * card tab, plus scan, login/logout and the app version. getMeData fetches the profile, and its
 * success callback parses the body into entity and calls initView. The fetch runs on create, on
 * pull-to-refresh, on a "refreshMe" broadcast, and from onResume when Global flags ask for it,
 * through RefreshUI. The login button's label and action depend on whether token is empty after
 * initSharePrefrence. A scanned QR code is posted with the current coordinates, and the returned
 * action is run by ActionUtil, which is also handed the shared handler.
 */
package com.dalmevio.chow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.adapter.MineAdapter;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.MeEntity;
import com.dalmevio.chow.exception.DalmevioNetworkDisableException;
import com.dalmevio.chow.im.EallEMHelper;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.service.LocationService;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.dalmevio.chow.view.CircularImageView;
import com.dalmevio.chow.view.NoScrollListView;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeActivity extends BaseActivity implements View.OnClickListener {
	private String TAG=MeActivity.class.getSimpleName();
	@InjectView(R.id.ll_meheader)
	LinearLayout llMeheader;
	@InjectView(R.id.ll_photo)
	LinearLayout llPhoto;
	@InjectView(R.id.ll_listContainer)
	LinearLayout llListContainer;
	@InjectView(R.id.lv_mine)
	NoScrollListView lvMine;
	@InjectView(R.id.scroll_view)
	ScrollView scrollView;
	@InjectView(R.id.ll_quit)
	LinearLayout llQuit;
	@InjectView(R.id.ll_scan)
	LinearLayout llScan;
	@InjectView(R.id.tv_card)
	TextView tvCard;
	@InjectView(R.id.ll_card)
	LinearLayout llCard;
	@InjectView(R.id.bt_quit)
	Button btQuit;
	@InjectView(R.id.tv_app_version)
	TextView tvAppVersion;
	@InjectView(R.id.tv_company)
	TextView tvCompany;
	@InjectView(R.id.iv_photo)
	CircularImageView ivPhoto;
	@InjectView(R.id.tv_department)
	TextView tvDepartment;
	@InjectView(R.id.tv_name)
	TextView tvName;
	@InjectView(R.id.tv_tel)
	TextView tvTel;
	@InjectView(R.id.refresh_me)
	SwipeRefreshLayout refreshMe;

	private UrlManager urlManager;
	private int width;
	TextView tvRight;
	private DisplayImageOptions options;
	private MineAdapter adapter;
	/**
	 * Null until a fetch succeeds; onClick checks it before reading it, while initView assumes it
	 * and its left_tab are set.
	 */
	MeEntity entity;

	/**
	 * Message code the IM logout callback posts so loginOut runs on the handler's thread; it must
	 * differ from 1, 2 and 206, which share the same switch.
	 */
	final int LOGOUT=1670;

	/**
	 * Created at the end of onCreate, so it is still null during the first getMeData call; that
	 * path does not use it.
	 */
	Handler handler;
	/**
	 * Registered in onCreate and unregistered in onDestroy; each "refreshMe" broadcast reruns
	 * RefreshUI, which refetches and relabels the button.
	 */
	BroadcastReceiver myRevicer= new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("refreshMe")) {
				RefreshUI();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me);
		ButterKnife.inject(this);
		initSharePrefrence();
		init();
		getMeData();
		initRefresh();
		registerBoradcastReceiver();
		// Built with no Looper argument inside onCreate, so it handles messages on the main thread
		// and may touch views directly.
		handler=new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what)
				{
					// Parses a profile body the same way getMeData's success callback does, then
					// redraws.
					case 1:
						dialog.dismiss();
						String content = (String) msg.obj;
						entity=JsonPaser.parseMeData(MeActivity.this,content);
						initView();
						break;
					case 2:
						dialog.dismiss();
						String contents = (String) msg.obj;
						ActionEntity actionEntity=new ActionEntity();
						try {
							JSONObject jsonObject = new JSONObject(contents);
							int code = jsonObject.optInt("code");
							// Code 0 means success: data.action becomes an ActionEntity that
							// ActionUtil runs; any other code passes the raw body to
							// JsonPaser.CodeException.
							if (code == 0) {
								JSONObject data = jsonObject.optJSONObject("data");
								JSONObject action = data.optJSONObject("action");
								actionEntity = JsonPaser.parseAction(action);
								ActionUtil actionUtil = new ActionUtil(MeActivity.this, actionEntity, null, handler, null,null,null);
								actionUtil.ActionClick();
							} else {
								JsonPaser.CodeException(MeActivity.this, contents);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					case 206:
						String content_modal = (String) msg.obj;
						List<DetailDataEntity> list = new ArrayList<DetailDataEntity>();
						list = JsonPaser.parseNewDetailData(MeActivity.this,content_modal);
						// The modal opens only when the parsed detail list is non-null and has at
						// least one entry.
						if(list != null && list.size()>0 ) {
							ActionUtil actionUtil = new ActionUtil();
							actionUtil.ModalView(MeActivity.this,list);
						}
						break;
					case LOGOUT:
						loginOut();
						break;

				}
			}
		};
	}

	private void initRefresh() {
		refreshMe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Every pull starts a request, including after a failed first load.
				getMeData();
			}
		});
	}

	/**
	 * Sets the button label from token, the avatar image options, the click listeners, the screen
	 * width and the version label.
	 */
	private void init() {
		initSharePrefrence();
        if(IsNullOrEmpty.isEmpty(token)){
            btQuit.setText(getString(R.string.wasplogin));
        }else{
             btQuit.setText(getString(R.string.quitlogin));
        }

		// Avatars fall back to mine_default_photo both for an empty URL and for a failed load, and
		// are cached in memory and on disk.
		options=new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.mine_default_photo).showImageOnFail(R.drawable.mine_default_photo).
				cacheInMemory(true).cacheOnDisc(true).build();
		llCard.setOnClickListener(this);
		llQuit.setOnClickListener(this);
		llScan.setOnClickListener(this);
		btQuit.setOnClickListener(this);
		ivPhoto.setOnClickListener(this);
		WindowManager wm = getWindowManager();
		width = wm.getDefaultDisplay().getWidth();
		urlManager = new UrlManager(MeActivity.this);
		PackageManager packageManager = this.getPackageManager();
		PackageInfo packageInfo = null;
		// 得到APK的版本信息
		try {
			// Looks up this app's own package; if it is not found, packageInfo stays null and the
			// version label keeps its layout text.
			packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {

		}
		if (packageInfo != null) {
			tvAppVersion.setText(String.format(getString(R.string.app_version), packageInfo.versionName));

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isTop=true;
		// Back_Top forces one refresh and is cleared at once, so the next resume does not refresh
		// again.
		if(Global.Back_Top){
			RefreshUI();
			Global.Back_Top=false;
		}
		// Back_refresh refreshes only when Back_Index is 0; with any other index the flag stays
		// set, so it can still fire on a later resume once the index becomes 0.
		if(Global.Back_refresh && Global.Back_Index ==0) {
			RefreshUI();
			Global.Back_refresh=false;
		}
	}

	/**
	 * initSharePrefrence runs first, so both the fetch and the token check below use the values it
	 * loads.
	 */
	public void RefreshUI(){
		initSharePrefrence();
		getMeData();
        if(IsNullOrEmpty.isEmpty(token)){
            btQuit.setText(getString(R.string.wasplogin));
        }else{
            btQuit.setText(getString(R.string.quitlogin));
        }
	}

	/*注册广播*/
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("refreshMe");
		registerReceiver(myRevicer, myIntentFilter);
	}

	/**
	 * Every call first shows the dialog. Success with code 0 parses the body and redraws the view.
	 * Any other code shows the body in an exception dialog. Failure dismisses the dialog and stops the
	 * refresh spinner.
	 */
	private void getMeData() {
		dialog.show();
		urlManager = new UrlManager(this);
		NetworkFactory networkFactory = OkhttpFactory.getInstance();
		SuccessfulCallback successfulCallback = new SuccessfulCallback() {
			@Override
			public void success(String response) {
				// A null response leaves the dialog and the refresh spinner untouched.
				if(response!=null){
					dialog.dismiss();
					refreshMe.setRefreshing(false);
					try {
						JSONObject jsonObject = new JSONObject(response);
						int code = jsonObject.optInt("code");
						if (code == 0) {
							entity=JsonPaser.parseMeData(MeActivity.this,response);
							initView();
						} else {
							NetTool.showExceptionDialog(MeActivity.this, response);
						}
					} catch (JSONException e) {
						// A body that is not JSON goes to the same exception dialog as a non-zero
						// code.
						NetTool.showExceptionDialog(MeActivity.this, response);
						e.printStackTrace();
					}
				}
			}

			@Override
			public void success(InputStream response, long contentLength) {

			}
		};

		FailCallback failCallback = new FailCallback() {
			@Override
			public void fail(String response) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				// The spinner is stopped on every failure, so a pull gesture never stays stuck on
				// a failed request.
				refreshMe.setRefreshing(false);
			}
		};

		try {
			// If start throws DalmevioNetworkDisableException, its message goes to an exception
			// dialog and neither callback runs.
			networkFactory.start(4097, urlManager.getMeData(), null, successfulCallback, failCallback);
			Log.i(TAG,urlManager.getMeData());
		} catch (DalmevioNetworkDisableException e) {
			NetTool.showExceptionDialog(this, e.getMessage());
			e.printStackTrace();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Request code 1 is the scanner started from ll_scan; only resultCode
			// Global.QRCODE_RESULT is handled, with the text read from the "qrcode_result" extra.
			case 1:
				if (resultCode == Global.QRCODE_RESULT) {
					String result=data.getStringExtra("qrcode_result");
					// An empty scan result shows a toast and sends nothing.
					if(!IsNullOrEmpty.isEmpty(result)){
						try {
							QrCode(urlManager.Qrcode(),result);
						} catch (DalmevioNetworkDisableException e) {
							NetTool.showExceptionDialog(this, e.getMessage());
							e.printStackTrace();
						}
					}else{
						Toast.makeText(this,"没有扫描出结果",Toast.LENGTH_SHORT).show();
					}
				}
				break;
		}
	}

	/**
	 * Sends the scanned code with Global.Longitude and Global.Latitude as parameters. Code 0 runs
	 * data.action through ActionUtil, other codes go to JsonPaser.CodeException, and non-JSON
	 * bodies go to the exception dialog. The dialog is dismissed on every success call, even one
	 * with a null body.
	 */
	private void QrCode(String uri, String code) {
		dialog.show();
		NetworkFactory networkFactory=OkhttpFactory.getInstance();
		SuccessfulCallback successfulCallback = new SuccessfulCallback() {
			@Override
			public void success(String response) {
				dialog.dismiss();
				if (response != null) {
					String contents = response;
					ActionEntity actionEntity=new ActionEntity();
					try {
						JSONObject jsonObject = new JSONObject(contents);
						int code = jsonObject.optInt("code");
						if (code == 0) {
							JSONObject data = jsonObject.optJSONObject("data");
							JSONObject action = data.optJSONObject("action");
							actionEntity = JsonPaser.parseAction(action);
							ActionUtil actionUtil = new ActionUtil(MeActivity.this, actionEntity, null,handler, null, null, null);
							actionUtil.ActionClick();
						}else {
							JsonPaser.CodeException(MeActivity.this,contents);
						}
					}catch (JSONException e){
						NetTool.showExceptionDialog(MeActivity.this, contents);
						e.printStackTrace();
					}
				}
			}

			@Override
			public void success(InputStream response, long contentLength) {

			}
		};
		FailCallback failCallback = new FailCallback() {
			@Override
			public void fail(String response) {
				dialog.dismiss();
			}
		};
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("code",code);
		params.put("longitude", Global.Longitude);
		params.put("latitude", Global.Latitude);
		networkFactory.start(0x1002,uri,params,successfulCallback,failCallback);
	}

	/**
	 * Fills the header from entity, sends the name and avatar URL to the IM user profile manager,
	 * rebuilds the menu adapter with baseUri, sets the card title from left_tab, then recomputes
	 * the button label from the reloaded token.
	 */
	private void initView() {
		tvCompany.setText(entity.getCompany());
		tvDepartment.setText(entity.getDepartment());
		tvName.setText(entity.getUsername());
		tvTel.setText(entity.getTel());
		ImageLoader.getInstance().displayImage(entity.getHead_image(),ivPhoto,options);
		EallEMHelper.getInstance().getUserProfileManager().setCurrentUserNick(entity.getUsername());
		EallEMHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(entity.getHead_image());

		adapter=new MineAdapter(MeActivity.this,entity.getMenu(),baseUri);
		lvMine.setAdapter(adapter);
		tvCard.setText(entity.getLeft_tab().getTitle());

		initSharePrefrence();
        if(IsNullOrEmpty.isEmpty(token)){
            btQuit.setText(getString(R.string.wasplogin));
        }else{
            btQuit.setText(getString(R.string.quitlogin));
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Opening the editor needs both a non-empty token and a loaded entity, because the
			// photo, username and gender extras come from entity.
			case R.id.iv_photo:
				if(!IsNullOrEmpty.isEmpty(token) && entity != null){
					Intent intent_edit=new Intent(MeActivity.this,EditUserInfoActivity.class);
					intent_edit.putExtra("photo",entity.getHead_image());
					intent_edit.putExtra("username",entity.getUsername());
					intent_edit.putExtra("gender",entity.getGender());
					startActivity(intent_edit);
				}
				break;
			case R.id.ll_card:
				// Runs the card tab's action only when the profile has loaded and left_tab carries
				// an action.
				if(entity != null && entity.getLeft_tab().getAction() != null) {
					ActionUtil actionUtil = new ActionUtil(this, entity.getLeft_tab().getAction(), llCard, handler, null, null, null);
					actionUtil.ActionClick();
				}
				break;
			case R.id.ll_scan:
				Intent intent = new Intent(this, CaptureActivity.class);
				// Request code 1 must match the case in onActivityResult.
				startActivityForResult(intent, 1);
				break;
			case R.id.bt_quit:
               initSharePrefrence();
               // With an empty token the button opens the login screen; otherwise it logs out.
               if(IsNullOrEmpty.isEmpty(token)){
				   Intent intent_login=new Intent(this,WaspLoginActivity.class);
				   startActivity(intent_login);
				}else{
					//若已登录，则退出IM
					boolean isLoginIm = EMClient.getInstance().isLoggedInBefore();
				   // If the IM client was logged in before, IM logout runs first and its onSuccess
				   // posts LOGOUT so loginOut runs on the handler's thread. onError only logs, so
				   // the local session is kept. Otherwise loginOut runs at once.
				   if(isLoginIm){
					   EallEMHelper.getInstance().logout(true,new EMCallBack() {
						   @Override
						   public void onSuccess() {
							   Log.d(TAG, "退出IM成功");
							   Message message=handler.obtainMessage();
							   message.what=LOGOUT;
							   handler.sendMessage(message);
						   }

						   @Override
						   public void onProgress(int progress, String status) {

						   }

						   @Override
						   public void onError(int code, String message) {
							   Log.d(TAG, "退出IM失败");
							   Log.d("code",""+code);
							   Log.d("message",""+message);
						   }
					   });
				   }else{
					   loginOut();
				   }
				}
				break;
		}
	}

	// 退出登录
	private void loginOut() {
		Global.LogoutToken = "";
		clearToken();
		RefreshUI();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the single registration in onCreate.
		unregisterReceiver(myRevicer);
	}


	/**
	 * Time of the last back press that showed the exit hint; 0 means there has been none yet.
	 */
	private long exitTime=0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Two back presses within 2000 ms exit. Example: a press at 10000 ms with exitTime 0 gives
		// a gap over 2000, so the hint shows and exitTime becomes 10000. A press at 11500 ms gives
		// a gap of 1500, so the location service and location updates stop and the activity
		// finishes. The event is consumed either way.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getAction() == KeyEvent.ACTION_DOWN)) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				Intent intent= new Intent(MeActivity.this, LocationService.class);
				stopService(intent);
				stopLocation();
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
