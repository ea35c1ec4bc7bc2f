/*
 * Shows a server-driven detail screen. getImageData posts token, version, platform, device id and
 * screen width to the detail URL, and the success callback forwards the body to the handler as
 * what=1. There it is parsed into a DetailEntity and rendered into the navigation bar, content
 * area, optional top bar, bottom bar, bottom list and slide-out toolbar. The same handler also
 * takes what=206, 202 and 212 messages holding modal or action responses. Pull-to-refresh, a
 * "refreshAction" broadcast, a changed token and Global flags checked in onResume all rerun the
 * request. Picker results reaching onActivityResult write display text into InputActivity's static
 * view arrays, store a value in the static map under the returned saveId, and push the map to
 * initNavigation.
 */
package com.dalmevio.chow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.controlview.SupperVideoView;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.DetailEntity;
import com.dalmevio.chow.entity.InputImageEntity;
import com.dalmevio.chow.entity.ParamEntity;
import com.dalmevio.chow.entity.TempleEntity;
import com.dalmevio.chow.exception.DalmevioNetworkDisableException;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.ImageUtils;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.dalmevio.chow.util.ReceiverUtil;
import com.dalmevio.chow.view.BottombarView;
import com.dalmevio.chow.view.DetailView;
import com.dalmevio.chow.view.ItemView;
import com.dalmevio.chow.view.ToolBarView;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaspDetailActivity extends BaseActivity implements View.OnTouchListener {

	private String TAG = "WaspDetailActivity" ;

	/**
	 * Snapshot of token taken in onCreate right after initSharePrefrence; onResume re-reads
	 * preferences and reloads only when token differs from this copy.
	 */
	private String mToken;

	@InjectView(R.id.iv_right)
	ImageView ivRight;

	@InjectView(R.id.ll_toolbar_container)
	LinearLayout llToolbarContainer;

	@InjectView(R.id.iv_menu)
	ImageView ivMenu;

	@InjectView(R.id.ll_textcontainer)
	LinearLayout llTextcontainer;

	@InjectView(R.id.fl_toolbar)
	FrameLayout flToolbar;

	@InjectView(R.id.ll_right)
	LinearLayout llRight;

	@InjectView(R.id.fl_container)
	FrameLayout flContainer;

	@InjectView(R.id.ll_bottombar_bar)
	LinearLayout llBottombarBar;

	@InjectView(R.id.ll_bottombar_list)
	LinearLayout llBottombarList;

	@InjectView(R.id.rl_detail)
	RelativeLayout rlDetail;

	@InjectView(R.id.tv_line)
	TextView tvLine;

	@InjectView(R.id.refresh_detail)
	SwipeRefreshLayout refreshDetail;



	/**
	 * These four containers are not injected; initView looks them up with findViewById, so they
	 * are null until initView has run.
	 */
	public RelativeLayout rlTopcontainer;

	public LinearLayout llToolbar;

	public LinearLayout llBottombar;

	public LinearLayout llTopbar;

	@InjectView(R.id.ll_back)
	LinearLayout llBack;

	@InjectView(R.id.tv_title)
	TextView tvTitle;

	@InjectView(R.id.tv_right)
	TextView tvRight;

	@InjectView(R.id.ll_detail_container)
	LinearLayout llDetailContainer;


	/**
	 * True while flToolbar is shown. closeToolbar and openToolbar act only from the matching
	 * state, so repeated calls in the same direction do nothing.
	 */
	private boolean toolFlag = true ;


	private UrlManager urlManager ;

	private Handler handler ;


	/**
	 * Full detail URL, baseUri plus urlManager.indexDetail(); it stays null if building it in
	 * onCreate throws, which onRefresh checks before reloading.
	 */
	private String uri ;

	/**
	 * Playback position saved in onPause from getCurrntTime and handed to seekToPlay in onResume;
	 * starts at 0.
	 */
	private int mPlayTime = 0 ;

	//导航栏
	private InitNavigation initNavigation ;
	/**
	 * Last detail parsed from a code-0 response; onRefresh reloads only once this is non-null.
	 */
	DetailEntity entity ;

	List<DetailDataEntity> dataEntities ;

	/**
	 * Static, so other classes can set it; onPause and onResume save and restore playback only
	 * when it is non-null, and sendPlayTime reads its current time.
	 */
	public static SupperVideoView supperVideoView ;

	/**
	 * Action that sendPlayTime runs with the end position; when null, sendPlayTime only finishes
	 * the page.
	 */
	public static ActionEntity actionVideo ;

	public static boolean isProtrait = true ;

	/**
	 * Static form-value map keyed by saveId. initView replaces it with a new empty map,
	 * onActivityResult and chooseHouseRevicer fill it, and InitNavigation and DetailView receive
	 * it.
	 */
	public static Map map ;

	BroadcastReceiver myRevicer = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads on "refreshAction" and clears Global.Back_refresh, so a following onResume
			// does not start a second load for the same request.
			if(intent.getAction().equals("refreshAction")){
				initSharePrefrence();
				try {
					// If building the URL throws, uri keeps its previous value and the reload
					// below still runs with it.
					uri = baseUri + urlManager.indexDetail();
				} catch (DalmevioNetworkDisableException e) {
					e.printStackTrace();
				}
				getImageData(uri);
				Global.Back_refresh = false ;
			}
		}
	};




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_detail);
		// Injection must come before initView and initRefresh, because both call methods on
		// injected fields.
		ButterKnife.inject(this);
		initView();
		initRefresh();
		try {
			// Preferences are read before the token snapshot and the first request. If building
			// the URL throws, no request is started here and uri stays null.
			initSharePrefrence();
			mToken = token ;
			uri = baseUri + urlManager.indexDetail();
			getImageData(uri);
		} catch (DalmevioNetworkDisableException e) {
			e.printStackTrace();
		}
		registerBoradcastReceiver();
		registerChooseHouseBoradcastReceiver();
		handler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// what selects the response kind: 0 shows a failure toast, 1 renders the detail,
				// 206 shows modal content, 202 and 212 run a returned action; other values are
				// ignored.
				switch (msg.what) {
					case 0:
						// dismiss runs only while the dialog is showing.
						if(dialog.isShowing()){
							dialog.dismiss();
						}
						Toast.makeText(WaspDetailActivity.this,getString(R.string.failed_to_get_data), Toast.LENGTH_SHORT).show();
						break;
					case 1:
						dialog.dismiss();
						refreshDetail.setRefreshing(false);

						String content = (String)msg.obj ;

						try {
							JSONObject jsonObject = new JSONObject(content);
							// Response codes: 0 renders the page, -1 closes it and toasts desc,
							// -999 calls QuitApp, and any other code shows desc in the exception
							// dialog; a body that is not JSON is shown raw.
							if(jsonObject.optInt("code") == 0){
								entity = JsonPaser.parseDetail(WaspDetailActivity.this,content);
								if(entity != null){
									dataEntities = entity.getData() ;
									// InitNavigation receives this handler and the shared map, so
									// the title bar works with the same form values and message
									// handling as this page.
									initNavigation = new InitNavigation(WaspDetailActivity.this,llBack,tvTitle,tvRight,ivRight,entity.getNavigation(),map,handler,rlTopcontainer,tvLine);
									initNavigation.initTitleBar();
									//标题的隐藏和显示
									initNavigation.setMulDetail(false);
									if(entity.getNavigation() != null){
										String main_color = entity.getNavigation().getMain_color();
										// Only colours starting with "#" and longer than six
										// characters reach Color.parseColor. For example "#336699"
										// (seven characters) is applied, while "#fff" (four) is
										// skipped and the background stays unchanged.
										if(!IsNullOrEmpty.isEmpty(main_color) && main_color.startsWith("#") && main_color.length() > 6){
											llDetailContainer.setBackgroundColor(Color.parseColor(main_color));
										}
										// limit_back hides the back button.
										if(entity.getNavigation().isLimit_back()){
											llBack.setVisibility(View.GONE);
										}
									}

									// Clearing first makes each reload replace the content instead
									// of appending a second copy; the top bar, bottom bar, bottom
									// list and toolbar below are cleared the same way.
									llDetailContainer.removeAllViews();
									DetailView detailView = new DetailView(WaspDetailActivity.this,dataEntities,savedInstanceState,llBack,tvTitle,tvRight,ivRight,entity.getNavigation(),map,rlTopcontainer,tvLine,false,false,llBottombar,llToolbar,rlDetail,llDetailContainer);
									detailView.initDetailView(llDetailContainer);

									if(entity.getTopBar() != null){
										llTopbar.setVisibility(View.VISIBLE);
										llTopbar.removeAllViews();
										// The top bar is built by the same DetailView class from
										// topBar data and rendered into llTopbar.
										DetailView detailView_top = new DetailView(WaspDetailActivity.this,entity.getTopBar(),savedInstanceState,llBack,tvTitle,tvRight,ivRight,entity.getNavigation(),map,rlTopcontainer,tvLine,false,false,llBottombar,llToolbar,rlDetail,llDetailContainer);
										detailView_top.initDetailView(llTopbar);
									}else{
										llTopbar.setVisibility(View.GONE);
									}


									// A null or empty bottom-bar list hides the bar.
									if(entity.getBottomBar() != null && entity.getBottomBar().size() > 0){
										llBottombarBar.setVisibility(View.VISIBLE);
										llBottombarBar.removeAllViews();
										BottombarView bottombarView = new BottombarView(WaspDetailActivity.this,entity.getBottomBar());
										llBottombarBar.addView(bottombarView.initBottomView());
									}else{
										llBottombarBar.setVisibility(View.GONE);
									}



									// The list area becomes visible whenever the bottom list
									// object exists. If its data is not a parsable array, or
									// parses to no rows, it stays visible but empty.
									if(entity.getBottomListBar() != null){
										llBottombarList.setVisibility(View.VISIBLE);
										llBottombarList.removeAllViews();
										LinearLayout layout_units = new LinearLayout(WaspDetailActivity.this);
										layout_units.setOrientation(LinearLayout.VERTICAL);
										layout_units.removeAllViews();
										//单位列表的总体数据
										String strMap = entity.getBottomListBar().getData();
										List<Map<String,Object>> mapList = new ArrayList<>();
										// data must be a JSON array string, checked by its first
										// and last characters. Keys are taken from the templates
										// plus the click setting, each parsed row map becomes one
										// ItemView, and the rows are stacked in a vertical
										// LinearLayout.
										if(!IsNullOrEmpty.isEmpty(strMap) && strMap.startsWith("[") && strMap.endsWith("]")){
											try {
												JSONArray jsonArray = new JSONArray(strMap);
												List<List<TempleEntity>> templeEntities = entity.getBottomListBar().getTemples();
												List<String> keys = JsonPaser.getKeys(templeEntities,entity.getBottomListBar().getClick());
												mapList = JsonPaser.parseListMap(WaspDetailActivity.this,jsonArray,keys);

												if(mapList != null && mapList.size() > 0){
													for (int m = 0; m < mapList.size(); m++) {
														ItemView itemView = new ItemView(WaspDetailActivity.this,mapList.get(m),templeEntities);
														layout_units.addView(itemView.initItemView(mapList.get(m),templeEntities));
													}
													// layout_units is attached only when at least one
													// row was built.
													llBottombarList.addView(layout_units);
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}


									}else{
										llBottombarList.setVisibility(View.GONE);
									}

									// The same toolbar list is built twice, once by initToolBar
									// into llToolbarContainer and once by initTextView into
									// llTextcontainer.
									if(entity.getToolBar() != null && entity.getToolBar().size() > 0){
										llToolbar.setVisibility(View.VISIBLE);
										llToolbarContainer.removeAllViews();
										ToolBarView toolBarView = new ToolBarView(WaspDetailActivity.this,entity.getToolBar());
										llToolbarContainer.addView(toolBarView.initToolBar());



										llTextcontainer.removeAllViews();
										ToolBarView textBarView = new ToolBarView(WaspDetailActivity.this,entity.getToolBar());
										llTextcontainer.addView(textBarView.initTextView());

										// Set again on every successful load, replacing the
										// previous listener; each click toggles the toolbar from
										// the current toolFlag.
										ivMenu.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												//刚开始toolFlag是true
												if(toolFlag){
													closeToolbar();
												}else{
													openToolbar();
												}
											}
										});
									}else{
										llToolbar.setVisibility(View.GONE);
									}



								}

							}else if(jsonObject.optInt("code") == -1){
								finish();
								if(!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))){
									Toast.makeText(WaspDetailActivity.this,jsonObject.optString("desc"),Toast.LENGTH_SHORT).show();
								}
							}else if(jsonObject.optInt("code") == -999){
								QuitApp();
							}else{
								NetTool.showExceptionDialog(WaspDetailActivity.this,jsonObject.optString("desc"));
							}
						} catch (JSONException e) {
							NetTool.showExceptionDialog(WaspDetailActivity.this,content);
							e.printStackTrace();
						}

						break;
					case 206:
						//请求数据成功
						dialog.dismiss();
						String content_modal = (String)msg.obj ;
						// This local list shadows the field, so a modal response leaves the page's
						// own dataEntities unchanged. Nothing is shown when parsing gives null or
						// an empty list.
						List<DetailDataEntity> dataEntities = new ArrayList<>();
						dataEntities = JsonPaser.parseNewDetailData(WaspDetailActivity.this,content_modal);
						if(dataEntities !=null && dataEntities.size() > 0){
							ActionUtil actionUtil = new ActionUtil();
							actionUtil.ModalView(WaspDetailActivity.this,dataEntities);
						}
						break;

					case 202:
						//请求数据成功
						String contents = (String)msg.obj ;
						try {
							JSONObject jsonObject = new JSONObject(contents);
							if(jsonObject.optInt("code") == 0){
								String strData = jsonObject.optString("data");
								// Empty data, "[]" or "{}" means the server sent nothing to act
								// on, so the branch does nothing.
								if(IsNullOrEmpty.isEmpty(strData) || strData.equals("[]") || strData.equals("{}")){

								}else{
									JSONObject jsonObjectData = jsonObject.optJSONObject("data");
									// The 202 response takes its toast text from data.desc.
									String desc = jsonObjectData.optString("desc");
									if(!IsNullOrEmpty.isEmpty(desc)){
										Toast.makeText(WaspDetailActivity.this,desc,Toast.LENGTH_SHORT).show();
									}
									// The handler is passed on, so messages ActionUtil sends with
									// it come back to this switch.
									ActionEntity actionEntity = JsonPaser.parseAction(jsonObject.optJSONObject("data").optJSONObject("action"));
									ActionUtil actionUtil = new ActionUtil(WaspDetailActivity.this, actionEntity,null, handler,null,null,null);
									actionUtil.ActionClick();
								}
							}else if(jsonObject.optInt("code") == -1){
								finish();
								if(!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))){
									Toast.makeText(WaspDetailActivity.this,jsonObject.optString("desc"),Toast.LENGTH_SHORT).show();
								}
							}else if(jsonObject.optInt("code") == -999){
								QuitApp();
							}else{
								NetTool.showExceptionDialog(WaspDetailActivity.this, jsonObject.optString("desc"));
							}
						} catch (JSONException e) {
							NetTool.showExceptionDialog(WaspDetailActivity.this,contents);
							e.printStackTrace();
						}
						break;
					case 212:
						//请求数据成功
						String content_confirm = (String)msg.obj ;
						try {
							JSONObject jsonObject = new JSONObject(content_confirm);
							if(jsonObject.optInt("code") == 0){
								String strData = jsonObject.optString("data");
								if(IsNullOrEmpty.isEmpty(strData) || strData.equals("[]") || strData.equals("{}")){

								}else{
									JSONObject jsonObjectData = jsonObject.optJSONObject("data");
									JSONObject jsonAction = jsonObjectData.optJSONObject("action");
									// Unlike the 202 case, the 212 response takes its toast text
									// from data.action.msg.
									String desc = jsonAction.optString("msg");
									if(!IsNullOrEmpty.isEmpty(desc)){
										Toast.makeText(WaspDetailActivity.this,desc,Toast.LENGTH_SHORT).show();
									}
									ActionEntity actionEntity = JsonPaser.parseAction(jsonObject.optJSONObject("data").optJSONObject("action"));
									ActionUtil actionUtil = new ActionUtil(WaspDetailActivity.this, actionEntity,null, handler,null,null,null);
									actionUtil.ActionClick();
								}
							}else if(jsonObject.optInt("code") == -1){
								finish();
								if(!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))){
									Toast.makeText(WaspDetailActivity.this,jsonObject.optString("desc"),Toast.LENGTH_SHORT).show();
								}
							}else if(jsonObject.optInt("code") == -999){
								QuitApp();
							}else{
								NetTool.showExceptionDialog(WaspDetailActivity.this, jsonObject.optString("desc"));
							}
						} catch (JSONException e) {
							NetTool.showExceptionDialog(WaspDetailActivity.this,content_confirm);
							e.printStackTrace();
						}
						break;

					default:
						break;
				}
			}
		};
	}

	private void initView() {
		initSharePrefrence();
		// urlManager must exist before getImageData, which reads version, device id and the detail
		// path from it.
		urlManager = new UrlManager(WaspDetailActivity.this);
		rlTopcontainer = (RelativeLayout)findViewById(R.id.rl_topcontainer);
		llBottombar = (LinearLayout)findViewById(R.id.ll_bottombar);
		llToolbar = (LinearLayout)findViewById(R.id.ll_toolbar);
		llTopbar = (LinearLayout)findViewById(R.id.ll_topbar);


		// Touches on the content, the right text and the bottom bar go to onTouch, which collapses
		// the toolbar; onTouch returns false, so the views still handle the touch.
		llDetailContainer.setOnTouchListener(this);
		tvRight.setOnTouchListener(this);
		llBottombar.setOnTouchListener(this);

		// The map is recreated here, and because it is static this replaces the map for every
		// holder of the class field.
		map = new HashMap<>();
		tvRight.setVisibility(View.GONE);
		ivRight.setVisibility(View.GONE);
		tvTitle.setText("");
		// Navigation items stay hidden and the title empty until the first response sets them up.
		llBack.setVisibility(View.GONE);
	}

	/**
	 * 下拉刷新
	 */
	private void initRefresh() {
		refreshDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			//这里实现请求数据，进行刷新
			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads only after a detail has loaded and the URL exists; the
				// spinner is stopped in the what=1 branch of the handler.
				if(entity != null){
					if(uri != null){
						getImageData(uri);
					}
				}
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
		isTop = true ;
		initSharePrefrence();
		// Reloads when the token read from preferences differs from the one used for the last
		// load, and updates the snapshot.
		if(!mToken.equals(token)){
			mToken = token ;
			getImageData(uri);
		}
		// onPause unregisters the refresh receiver, so it is registered again here; the
		// refreshRegistered flag keeps it from being registered twice.
		registerBoradcastReceiver();
		// Back_Top always forces a reload, and Back_refresh does so only when Back_Index is 0;
		// each flag is cleared after use. When several conditions hold, each starts its own
		// request.
		if (Global.Back_Top){
			getImageData(uri);
			Global.Back_Top = false ;
		}
		if (Global.Back_refresh && Global.Back_Index == 0 ){
			getImageData(uri);
			Global.Back_refresh = false ;
		}
		//视频
		if(supperVideoView != null){
			// Resumes the video from the position saved in onPause.
			supperVideoView.seekToPlay(mPlayTime);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(supperVideoView != null){
			supperVideoView.onPause();
			// The position is read after pausing so onResume resumes from where playback stopped.
			mPlayTime =supperVideoView.getCurrntTime();
		}
		unregisterReceiver(myRevicer);
		// Resetting the flag lets registerBoradcastReceiver register again on the next onResume.
		refreshRegistered = false ;
	}


	/**
	 * 关闭动画
	 */
	private void closeToolbar(){
		if(toolFlag){
			Animation animation = AnimationUtils.loadAnimation(WaspDetailActivity.this, R.anim.slide_right_out);
			flToolbar.startAnimation(animation);
			// INVISIBLE keeps the toolbar's layout space, so the bar hides without moving the
			// views around it.
			flToolbar.setVisibility(View.INVISIBLE);
			toolFlag = false ;
		}

	}

	/**
	 * 开始的动画
	 */
	private void openToolbar(){
		if(!toolFlag){
			Animation animation = AnimationUtils.loadAnimation(WaspDetailActivity.this, R.anim.slide_right_in);
			flToolbar.startAnimation(animation);
			// Made visible as the slide-in animation starts so the animation is seen.
			flToolbar.setVisibility(View.VISIBLE);
			toolFlag = true ;
		}


	}

	/**
	 * 获取详情数据
	 * @param uri
	 */
	private void getImageData(String uri) {
		// Calls DetailView.clearMapView before each load, then shows the dialog that the handler
		// or the failure callback dismisses.
		DetailView.clearMapView();
		dialog.show();
		NetworkFactory factory = OkhttpFactory.getInstance();
		SuccessfulCallback successfulCallback = new SuccessfulCallback() {
			@Override
			public void success(String content) {
				// Only a non-null body is forwarded. It goes to the handler as what=1, so parsing
				// and view building run through the handler, and checkVersion also receives the
				// same body.
				if(content != null){
					////请求数据成功,刷新类型
					Message msg = new Message();
					msg.what = 1 ;
					msg.obj = content ;
					handler.sendMessage(msg);
					//检验系统版本更新的一些东西
					checkVersion(content);
				}

			}

			@Override
			public void success(InputStream ism, long conentLength) {

			}
		};
		FailCallback failCallback = new FailCallback() {
			@Override
			public void fail(String message) {
				// A failed request dismisses the dialog and shows the failure message.
				dialog.dismiss();
				NetTool.showExceptionDialog(WaspDetailActivity.this,message);
			}
		};
		HashMap<String,String> params = new HashMap<>();
		// Request parameters: token, b_v from urlManager.getVersion, b_p fixed to "android", udid,
		// and b_w as the screen width in decimal, e.g. a width of 1080 gives "1080".
		params.put("token",token);
		params.put("b_v",urlManager.getVersion());
		params.put("b_p","android");
		params.put("udid",urlManager.getUdId());
		params.put("b_w", ""+UrlManager.getScreenWidth(WaspDetailActivity.this));
		factory.start(4098,uri,params,successfulCallback,failCallback);
		// The log line masks the token and shows the other parameters.
		Log.i(TAG,uri + "token=***"+"&b_v="+urlManager.getVersion()+"&b_p="+"android"+"&udid="+urlManager.getUdId()+"&b_w="+UrlManager.getScreenWidth(WaspDetailActivity.this));

	}




	/**
	 * Guards myRevicer against double registration; set when registering, cleared in onPause.
	 */
	private boolean refreshRegistered = false ;

	public void registerBoradcastReceiver(){
		if(refreshRegistered){
			return ;
		}
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("refreshAction");
		//注册广播
		ReceiverUtil.registerOwn(this, myRevicer, myIntentFilter);
		refreshRegistered = true ;
	}


	/**
	 * 上报视频播放时间后关闭页面
	 */
	public void sendPlayTime() {
		if(actionVideo != null){
			Map params = new HashMap();
			// The end position is integer-divided by 1000, so a current time of 95500 is sent as
			// "95". The page finishes whether or not an action was sent.
			params.put("end", ""+supperVideoView.getCurrntTime()/1000);
			ActionUtil actionUtil = new ActionUtil(WaspDetailActivity.this, actionVideo, null, handler,params,map,null);
			actionUtil.ActionClick();
		}
		finish();

	}


	BroadcastReceiver chooseHouseRevicer = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("choosehouse_detail")){
				String value = intent.getStringExtra("values");
				// Shows the chosen value in the field at InputActivity.chooseI and chooseJ, then
				// flattens the param list into one JSON object string.
				InputActivity.chooseViews[InputActivity.chooseI][InputActivity.chooseJ].setText(value);
				List<ParamEntity> listParam = (List<ParamEntity>)intent.getSerializableExtra("param");
				String json = "";
				// With pairs (a,1) and (b,2): i=0 gives {"a":"1", and i=1 is the last so it
				// appends ,"b":"2"} to give {"a":"1","b":"2"}. A single pair becomes {"a":"1"},
				// and a null or empty list leaves "".
				if(listParam != null && listParam.size() >0){
					for (int i = 0; i < listParam.size(); i++) {
						if(listParam.size() == 1){
							json = "{\""+listParam.get(i).getKey()+"\":\"" + listParam.get(i).getValue() +"\"" + "}";
						}else{
							if(i==0){
								json = "{\""+listParam.get(i).getKey()+"\":\"" + listParam.get(i).getValue() +"\"" +"";
							}else{
								if(i == listParam.size()-1){
									json = json+ "," + "\""+listParam.get(i).getKey()+"\":\"" + listParam.get(i).getValue() + "\""+ "}";
								}else{
									json = json+ "," + "\""+listParam.get(i).getKey()+"\":\"" + listParam.get(i).getValue() + "\"" ;
								}
							}
						}
					}
				}

				// Stored under InputActivity.house_id and pushed to the title bar through
				// updateMap.
				map.put(InputActivity.house_id, json);
				initNavigation.updateMap(map);
			}
		}

	};


	private long exitTime = 0 ;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// The first press, or one more than 2000 ms after the last recorded press, shows a
			// toast and records the time. A second press within 2000 ms stops location and
			// finishes. Returning true consumes the back key either way.
			if((System.currentTimeMillis()-exitTime) > 2000){
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				stopLocation();
			finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch on a registered view collapses the toolbar; returning false lets the view
		// handle the event as well.
		closeToolbar();
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This receiver lives from onCreate to onDestroy, while myRevicer follows onResume and
		// onPause.
		unregisterReceiver(chooseHouseRevicer);
	}

	/**
	 * Unlike registerBoradcastReceiver, this keeps no registered flag; in the code shown it is
	 * called only once, from onCreate.
	 */
	public void registerChooseHouseBoradcastReceiver(){
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("choosehouse_detail");
		//注册广播
		ReceiverUtil.registerOwn(this, chooseHouseRevicer, myIntentFilter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//这里判断是否拍照，resultCode返回-1,是选择照片，返回里面的内容
		if (requestCode == 200 && resultCode == -1){
			//如果是拍照
			String imagePath = "";
			InputImageEntity imageEntity = null;
			if (data != null && data.getData() != null){
				//是否是数据库的地址
				imagePath = ImageUtils.getFilePathByFileUri(this, data.getData());
			}else{
				imagePath = InputActivity.mImagePath;
			}
			imageEntity = new InputImageEntity();
			imageEntity.setType(1);
			imageEntity.setValue(imagePath);
			// The image is added to the list at InputActivity.iFlag.
			InputActivity.imagePaths.get(InputActivity.iFlag).add(imageEntity);


			//剩余的还可以添加图片数
			int mMax = InputActivity.maxNums[InputActivity.iFlag] - InputActivity.adapters[InputActivity.iFlag].getCount() + 1;
			if(mMax == 0){
				InputActivity.adapters[InputActivity.iFlag].isVisible = false;
			}else{
				InputActivity.adapters[InputActivity.iFlag].isVisible = true;
			}
			InputActivity.adapters[InputActivity.iFlag].notifyDataSetChanged();

		}else if(requestCode == 200 && resultCode == 202){
			//选择相册上传图片返回的东西
			List<String> selectedimages = data.getStringArrayListExtra("selectedimages");
			if(selectedimages !=null && selectedimages.size()>0){
				for (int i = 0; i < selectedimages.size(); i++) {
					InputImageEntity imageEntity = new InputImageEntity();
					imageEntity.setType(1);
					imageEntity.setValue(selectedimages.get(i));
					InputActivity.imagePaths.get(InputActivity.iFlag).add(imageEntity);
				}
				//剩余的还可以添加图片数
				int mMax = InputActivity.maxNums[InputActivity.iFlag] - InputActivity.adapters[InputActivity.iFlag].getCount() + 1;
				if(mMax == 0){
					InputActivity.adapters[InputActivity.iFlag].isVisible = false;
				}else{
					InputActivity.adapters[InputActivity.iFlag].isVisible = true;
				}
				InputActivity.adapters[InputActivity.iFlag].notifyDataSetChanged();
			}
		}

		//日历、时分、模糊查询、单选、多选、部门、人、区域、小区、幢室、地图
		if(data != null){
			// position and Jposition pick the row and column in InputActivity's two-dimensional
			// view arrays. Each defaults to 0 when absent, and Integer.parseInt throws on
			// non-numeric text.
			int Idposition = 0 ;
			int Jposition = 0 ;
			if(!IsNullOrEmpty.isEmpty(data.getStringExtra("position"))){
				Idposition = Integer.parseInt(data.getStringExtra("position"));
			}
			if(!IsNullOrEmpty.isEmpty(data.getStringExtra("Jposition"))){
				Jposition = Integer.parseInt(data.getStringExtra("Jposition"));
			}
			// Each branch below shows the returned text, or the "name" extra when it is empty,
			// stores a value under the "saveId" extra, and calls updateMap so the title bar sees
			// the new map.
			if(requestCode == Global.INTENT_SEND && resultCode == Global.CALENDAR_RESULT ){
				//日历控件的返回
				if(!IsNullOrEmpty.isEmpty(data.getStringExtra(Global.KEY_CALENDAR))){
					InputActivity.calendarViews[Idposition][Jposition].setText(data.getStringExtra(Global.KEY_CALENDAR));
				}else{
					InputActivity.calendarViews[Idposition][Jposition].setText(data.getStringExtra("name"));
				}
				map.put(data.getStringExtra("saveId"),InputActivity.calendarViews[Idposition][Jposition].getText().toString());
				initNavigation.updateMap(map);
			}else if(requestCode == Global.INTENT_SEND && resultCode == Global.TIME_RESULT ){
				//时分控件
				if(!IsNullOrEmpty.isEmpty(data.getStringExtra(Global.KEY_TIME))){
					InputActivity.hourMinuteViews[Idposition][Jposition].setText(data.getStringExtra(Global.KEY_TIME));
				}else{
					InputActivity.hourMinuteViews[Idposition][Jposition].setText(data.getStringExtra("name"));
				}
				map.put(data.getStringExtra("saveId"),InputActivity.hourMinuteViews[Idposition][Jposition].getText().toString());
				initNavigation.updateMap(map);
			}else if(requestCode == Global.INTENT_SEND && resultCode == Global.FUZZY_QUERY_RESULT ){
				//模糊查询
				String keyword = data.getStringExtra(Global.KEY_FUZZY_QUERY);
				String field = data.getStringExtra(Global.KEY_FUZZY_QUERY_VALUE);
				// keyword "abc" with field "title" shows "abc:title". When both are empty the
				// "name" extra is shown instead.
				String string = (IsNullOrEmpty.isEmpty(keyword) && IsNullOrEmpty.isEmpty(field)) ? "" : keyword +":"+ field;
				if(!IsNullOrEmpty.isEmpty(string)){
					InputActivity.keywordSelectViews[Idposition][Jposition].setText(string);
				}else{
					InputActivity.keywordSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
				}
				// Keyword and field are stored as a JSON object, each escaped with
				// InputActivity.jsonEsc.
				map.put(data.getStringExtra("saveId"),"{\"keyword\":\"" + InputActivity.jsonEsc(keyword) + "\",\"field\":\"" + InputActivity.jsonEsc(field) + "\"}");
				initNavigation.updateMap(map);
			}else if(requestCode == Global.INTENT_SEND && resultCode == Global.SINGLE_SELECT_RESULT ){
				//单选选择
				if(data.getStringExtra(Global.KEY_SINGLE_SELECT).startsWith("{") && data.getStringExtra(Global.KEY_SINGLE_SELECT).endsWith("}")){
					try {
						JSONObject jsonObject = new JSONObject(data.getStringExtra(Global.KEY_SINGLE_SELECT));
						String string = jsonObject.getString("text");
						if(!IsNullOrEmpty.isEmpty(string)){
							InputActivity.singleSelectViews[Idposition][Jposition].setText(string);
						}else{
							InputActivity.singleSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
						}
						map.put(data.getStringExtra("saveId"),"{\"text\":\"" + InputActivity.jsonEsc(jsonObject.optString("text")) + "\",\"value\":\"" + InputActivity.jsonEsc(jsonObject.optString("value")) + "\"}");
						initNavigation.updateMap(map);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					String string = data.getStringExtra(Global.KEY_SINGLE_SELECT);
					if(!IsNullOrEmpty.isEmpty(string)){
						InputActivity.singleSelectViews[Idposition][Jposition].setText(string);
					}else{
						InputActivity.singleSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
					}
					map.put(data.getStringExtra("saveId"),data.getStringExtra(Global.KEY_SINGLE_SELECT));
					initNavigation.updateMap(map);
				}
			}else if(requestCode == Global.INTENT_SEND && resultCode == Global.MULTI_SELECT_RESULT ){
				//多选选择
				String string = data.getStringExtra(Global.KEY_MULTI_SELECT);
				if(!IsNullOrEmpty.isEmpty(string)){
					InputActivity.multiSelectViews[Idposition][Jposition].setText(string);
				}else{
					InputActivity.multiSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
				}
				map.put(data.getStringExtra("saveId"),InputActivity.multiSelectViews[Idposition][Jposition].getText().toString());
				initNavigation.updateMap(map);
			}else if(requestCode == Global.INTENT_SEND && resultCode == Global.DEPARTMENT_SELECT_RESULT ){
				//部门选择
				String string = data.getStringExtra(Global.KEY_DEPARTMENT_SELECT);
				if(!IsNullOrEmpty.isEmpty(string)){
					InputActivity.departmentSelectViews[Idposition][Jposition].setText(string);
				}else{
					InputActivity.departmentSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
				}
				// Stores the department id together with the text now shown in the view.
				map.put(data.getStringExtra("saveId"),"{\"department_id\":\"" + InputActivity.jsonEsc(data.getStringExtra("department_id")) +"\"," + "\"department\":\""  + InputActivity.jsonEsc(InputActivity.departmentSelectViews[Idposition][Jposition].getText().toString()) + "\"" + "}");
				initNavigation.updateMap(map);
			}else if(requestCode == Global.INTENT_SEND && resultCode == Global.USER_SELECT_RESULT ){
				//人员选择
				String string = data.getStringExtra(Global.KEY_USER_SELECT);
				if(!IsNullOrEmpty.isEmpty(string)){
					InputActivity.userSelectViews[Idposition][Jposition].setText(string);
				}else{
					InputActivity.userSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
				}
				String department_id = data.getStringExtra("department_id");
				String user_id = data.getStringExtra("user_id");
				String username =  data.getStringExtra("username");
				map.put(data.getStringExtra("saveId"),"{\"department_id\":\"" + InputActivity.jsonEsc(department_id) + "\"" + ",\"user_id\":" + "\""+InputActivity.jsonEsc(user_id)+"\"" + ",\"username\":" + "\"" + InputActivity.jsonEsc(username) +"\"" +"}");
				initNavigation.updateMap(map);
			}else if(requestCode == Global.INTENT_SEND && resultCode == Global.AREA_SELECT_RESULT ){
				//区域选择
				String district = data.getStringExtra("district");
				String district_id = data.getStringExtra("district_id");
				String region = data.getStringExtra("region");
				String region_id = data.getStringExtra("region_id");
				// The stored object holds only the levels that came back. District plus region
				// shows "district-region" and stores both ids; district alone stores only the
				// district pair; an empty district shows "name" and stores "".
				if(!IsNullOrEmpty.isEmpty(district)){
					if(!IsNullOrEmpty.isEmpty(region)){
						InputActivity.regionSelectViews[Idposition][Jposition].setText(district + "-" + region );
						map.put(data.getStringExtra("saveId"),"{\"district\":\"" + InputActivity.jsonEsc(district) + "\"" + ",\"district_id\":" + "\""+InputActivity.jsonEsc(district_id)+"\"" + ",\"region\":" + "\"" + InputActivity.jsonEsc(region) +"\""
								+ "," + "\"" + "region_id" + "\":" + "\"" + InputActivity.jsonEsc(region_id) + "\"" +"}");
						initNavigation.updateMap(map);
					}else{
						InputActivity.regionSelectViews[Idposition][Jposition].setText(district);
						map.put(data.getStringExtra("saveId"),"{\"district\":\"" + InputActivity.jsonEsc(district) + "\"" + ",\"district_id\":" + "\""+InputActivity.jsonEsc(district_id)+"\"" +"}");
						initNavigation.updateMap(map);
					}
				}else{
					InputActivity.regionSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
					map.put(data.getStringExtra("saveId"),"");
					initNavigation.updateMap(map);
				}
			}else if(requestCode == Global.INTENT_SEND && resultCode == Global.COMMUNITY_SELECT_RESULT ){
				//小区选择
				String district = data.getStringExtra("district");
				String district_id = data.getStringExtra("district_id");
				String region = data.getStringExtra("region");
				String region_id = data.getStringExtra("region_id");
				String community = data.getStringExtra("community");
				String community_id = data.getStringExtra("community_id");
				// Same rule across three levels. Each missing lower level drops its fields and its
				// part of the hyphen-joined text, and an empty district stores "".
				if(!IsNullOrEmpty.isEmpty(district)){
					if(!IsNullOrEmpty.isEmpty(region)){
						if(!IsNullOrEmpty.isEmpty(community)){
							InputActivity.communitySelectViews[Idposition][Jposition].setText(district + "-" + region + "-" + community );
							map.put(data.getStringExtra("saveId"),"{\"district\":\"" + InputActivity.jsonEsc(district) + "\"" + ",\"district_id\":" + "\""+InputActivity.jsonEsc(district_id)+"\"" + ",\"region\":" + "\"" + InputActivity.jsonEsc(region) +"\""
									+ "," + "\"" + "region_id" + "\":" + "\"" + InputActivity.jsonEsc(region_id) + "\""
									+ "," + "\"" + "community" + "\":" + "\"" + InputActivity.jsonEsc(community) + "\""
									+ "," + "\"" + "community_id" + "\":" + "\"" + InputActivity.jsonEsc(community_id) + "\""
									+"}");
							initNavigation.updateMap(map);
						}else{
							InputActivity.communitySelectViews[Idposition][Jposition].setText(district + "-" + region);
							map.put(data.getStringExtra("saveId"),"{\"district\":\"" + InputActivity.jsonEsc(district) + "\"" + ",\"district_id\":" + "\""+InputActivity.jsonEsc(district_id)+"\"" + ",\"region\":" + "\"" + InputActivity.jsonEsc(region) +"\""
									+ "," + "\"" + "region_id" + "\":" + "\"" + InputActivity.jsonEsc(region_id) + "\"" +"}");
							initNavigation.updateMap(map);
						}

					}else{
						InputActivity.communitySelectViews[Idposition][Jposition].setText(district);
						map.put(data.getStringExtra("saveId"),"{\"district\":\"" + InputActivity.jsonEsc(district) + "\"" + ",\"district_id\":" + "\""+InputActivity.jsonEsc(district_id)+"\"" +"}");
						initNavigation.updateMap(map);
					}
				}else{
					InputActivity.communitySelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
					map.put(data.getStringExtra("saveId"),"");
					initNavigation.updateMap(map);
				}
			}else if(requestCode == Global.INTENT_SEND && resultCode == Global.ROOM_CODE_RESULT ){
				//幢室选择
				String string = data.getStringExtra(Global.KEY_ROOM_CODE);
				if(!IsNullOrEmpty.isEmpty(string)){
					InputActivity.roomCodeViews[Idposition][Jposition].setText(string);
				}else{
					InputActivity.roomCodeViews[Idposition][Jposition].setText(data.getStringExtra("name"));
				}
				// The zuodong, danyuan and menpaihao extras are stored as block, unit and
				// room_code.
				map.put(data.getStringExtra("saveId"),"{\"block\":\"" + InputActivity.jsonEsc(data.getStringExtra("zuodong")) +"\"," + "\"unit\":\""  + InputActivity.jsonEsc(data.getStringExtra("danyuan")) + "\"" + "," + "\"room_code\":\"" + InputActivity.jsonEsc(data.getStringExtra("menpaihao")) +"\"}");
				initNavigation.updateMap(map);

			}else if(requestCode == Global.INTENT_SEND && resultCode == Global.MAP_LOCATION_RESULT ){
				//地图选点
				String string = data.getStringExtra(Global.KEY_MAP_LOCATION);
				if(!IsNullOrEmpty.isEmpty(string)){
					InputActivity.mapLocationViews[Idposition][Jposition].setText(string);
				}else{
					InputActivity.mapLocationViews[Idposition][Jposition].setText(data.getStringExtra("name"));
				}
				map.put(data.getStringExtra("saveId"),InputActivity.mapLocationViews[Idposition][Jposition].getText().toString());
				initNavigation.updateMap(map);
			}else if(requestCode == Global.INTENT_SEND && resultCode == 1020 ){
				//地图标点
				String longitude = data.getStringExtra("longitude");
				String latitude = data.getStringExtra("latitude");
				map.put(data.getStringExtra("saveId"),"{\"longitude\":\"" + InputActivity.jsonEsc(longitude) + "\"" + ",\"latitude\":" + "\"" + InputActivity.jsonEsc(latitude) +"\"}");
				initNavigation.updateMap(map);
			}else if(requestCode == Global.INTENT_SEND && resultCode == Global.BOUND_RESULT ){
				//区间
				String value = data.getStringExtra("name");
				InputActivity.boundViews[Idposition][Jposition].setText(value);
				// An empty value, or one equal to that literal, stores ""; any other value stores
				// the returned max and min as a JSON object.
				if(IsNullOrEmpty.isEmpty(value) || value.equals("不限")){
					map.put(data.getStringExtra("saveId"),"");
					initNavigation.updateMap(map);
				}else{
					String max = data.getStringExtra("max");
					String min = data.getStringExtra("min");
					map.put(data.getStringExtra("saveId"),"{\"max\":\"" + InputActivity.jsonEsc(max) + "\"" + ",\"min\":" + "\"" + InputActivity.jsonEsc(min) +"\"}");
					initNavigation.updateMap(map);
				}

			}
		}
	}




}
