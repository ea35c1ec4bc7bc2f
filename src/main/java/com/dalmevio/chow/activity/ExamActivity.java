/*
 * Runs a timed exam screen: it fetches the exam from the URL passed in the intent, builds the
 * title bar and the first question, and counts down the allotted minutes, submitting the exam when
 * the clock reaches zero. The network success callback feeds InitNavigation, ExamView and
 * startDownTime, while handler is passed to those helpers and to ActionUtil. The countdown's timer
 * task only posts a message each second, so the tick logic runs in timeHandler rather than on the
 * timer thread. The static timer fields are shared by every instance, which is why each page also
 * keeps its own reference.
 */
package com.dalmevio.chow.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.ExamDataEntity;
import com.dalmevio.chow.entity.ExamEntity;
import com.dalmevio.chow.entity.NavigationEntity;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.dalmevio.chow.view.ExamView;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试页面
 */
public class ExamActivity extends BaseActivity {

	@InjectView(R.id.ll_back)
	LinearLayout llBack;
	@InjectView(R.id.iv_right)
	ImageView ivRight;
	@InjectView(R.id.tv_right)
	TextView tvRight;
	@InjectView(R.id.ll_right)
	LinearLayout llRight;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.rl_topcontainer)
	RelativeLayout rlTopcontainer;
	@InjectView(R.id.tv_time)
	TextView timeView;
	@InjectView(R.id.iv_alert)
	ImageView ivAlert;
	@InjectView(R.id.tv_number)
	TextView tvNumber;
	@InjectView(R.id.ll_container)
	LinearLayout llContainer;
	@InjectView(R.id.tv_line)
	TextView tvLine;
	@InjectView(R.id.ll_allcontainer)
	LinearLayout llAllcontainer;

	/**
	 * Its switch handles messages with what 206, 202 and 212, and ignores any other code.
	 */
	private Handler handler;
	private ExamView examView;
	/**
	 * Shared map passed to both InitNavigation and ExamView; it starts empty in init.
	 */
	private Map mMap;
	private String mUrl;
	private String TAG = "ExamActivity";
	private NavigationEntity navigationEntity;
	private ExamEntity entity;
	/**
	 * Static, so one timer and one task are visible across all ExamActivity instances; stopTimer
	 * clears both.
	 */
	static Timer timer;
	static TimerTask timerTask;
	/**
	 * A value of -1 in both minute and second marks a countdown that has not started. Only in that
	 * state does startDownTime seed them from the exam time; otherwise it resumes from the current
	 * values.
	 */
	private int minute = -1;
	private int second = -1;
	/**
	 * The Timer this instance created, compared with the static timer to tell whether the shared
	 * one is still this page's.
	 */
	private Timer myTimer;
	/**
	 * Set in onDestroy so that a late network reply cannot start a new countdown.
	 */
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam);
		ButterKnife.inject(this);

		initSharePrefrence();

		initTitleBar(getString(R.string.exam));
		init();

		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				ActionEntity action = null;
				switch (msg.what) {

				// Parses the content into detail rows and opens them in a modal only when at least
				// one row was parsed.
				case 206:
					String content = (String) msg.obj;
					List<DetailDataEntity> formViewList = new ArrayList<DetailDataEntity>();
					formViewList = JsonPaser.parseNewDetailData(ExamActivity.this, content);
					if (formViewList != null && formViewList.size() > 0) {
						ActionUtil actionUtil = new ActionUtil();
						actionUtil.ModalView(ExamActivity.this, formViewList);
					}
					break;

				// Code 0 with a data object shows its desc, then parses and runs data.action with
				// this handler. Code -1 closes the page with a toast, -999 quits the app, and any
				// other code or unparsable JSON shows an error dialog.
				case 202:
					String contents = (String) msg.obj;
					try {
						JSONObject jsonObject = new JSONObject(contents);
						if (jsonObject.optInt("code") == 0) {
							String strData = jsonObject.optString("data");
							if (!IsNullOrEmpty.isEmpty(strData) && !strData.equals("[]") && !strData.equals("{}") && jsonObject.optJSONObject("data") != null) {
								String desc = jsonObject.optJSONObject("data").optString("desc");
								if (!IsNullOrEmpty.isEmpty(desc)) {
									Toast.makeText(ExamActivity.this, desc, Toast.LENGTH_SHORT).show();
								}
								ActionEntity data = new ActionEntity();
								JSONObject object_action = jsonObject.optJSONObject("data").optJSONObject("action");
								action = JsonPaser.parseAction(object_action);

								ActionUtil actionUtil = new ActionUtil(ExamActivity.this, action, null, handler, null, null, null);
								actionUtil.ActionClick();
							}
						} else if (jsonObject.optInt("code") == -1) {
							finish();
							String desc = jsonObject.optString("desc");
							if (!IsNullOrEmpty.isEmpty(desc)) {
								Toast.makeText(ExamActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
							}
						} else if (jsonObject.optInt("code") == -999) {
							QuitApp();
						} else {
							NetTool.showExceptionDialog(ExamActivity.this, jsonObject.optString("desc"));
						}
					} catch (JSONException e) {
						NetTool.showExceptionDialog(ExamActivity.this, contents);
						e.printStackTrace();
					}
					break;

				// Like 202, but the toast text comes from data.action.msg, and the action runs
				// only when it parsed to non-null. A JSON error shows the exception message rather
				// than the raw text.
				case 212:
					String content_confirm = (String) msg.obj;
					try {
						JSONObject jsonObject = new JSONObject(content_confirm);
						if (jsonObject.optInt("code") == 0) {
							String strData = jsonObject.optString("data");
							if (!IsNullOrEmpty.isEmpty(strData) && !strData.equals("[]") && !strData.equals("{}")) {
								JSONObject object_msg = jsonObject.optJSONObject("data").optJSONObject("action");
								String desc = object_msg != null ? object_msg.optString("msg") : "";
								if (!IsNullOrEmpty.isEmpty(desc)) {
									Toast.makeText(ExamActivity.this, desc, Toast.LENGTH_SHORT).show();
								}
								ActionEntity data = new ActionEntity();
								JSONObject object_action = jsonObject.optJSONObject("data").optJSONObject("action");
								action = JsonPaser.parseAction(object_action);

								if (action != null) {
									ActionUtil actionUtil = new ActionUtil(ExamActivity.this, action, null, handler, null, null, null);
									actionUtil.ActionClick();
								}
							}
						} else if (jsonObject.optInt("code") == -1) {
							finish();
							String desc = jsonObject.optString("desc");
							if (!IsNullOrEmpty.isEmpty(desc)) {
								Toast.makeText(ExamActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
							}
						} else if (jsonObject.optInt("code") == -999) {
							QuitApp();
						} else {
							NetTool.showExceptionDialog(ExamActivity.this, jsonObject.optString("desc"));
						}
					} catch (JSONException e) {
						NetTool.showExceptionDialog(ExamActivity.this, e.getMessage());
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			}
		};
	}

	private void init() {
		mUrl = getIntent().getStringExtra("uri");
		mMap = new HashMap();
		getExamData();
	}

	/**
	 * time is in minutes. For example, time 30 seeds 30 and 0 and shows "30:0"; the first tick
	 * fires at once and rolls the display to "29:59".
	 */
	private void startDownTime(int time) {
		if (destroyed) {
			return;
		}
		cancelOwnTimer();
		if (minute == -1 && second == -1) {
			minute = time;
			second = 0;
		}
		timeView.setText(minute + ":" + second);
		timerTask = new TimerTask() {

			@Override
			public void run() {

				Message msg = new Message();
				msg.what = 0;
				timeHandler.sendMessage(msg);
			}
		};
		timer = new Timer();
		myTimer = timer;

		// Ticks every 1000 ms with no initial delay.
		if (timer != null && timerTask != null)
			timer.schedule(timerTask, 0, 1000);
	}

	/**
	 * Each message is one second. Below 3 minutes the text turns red. At 0:00 it shows the time-up
	 * text, submits through examView if the exam was drawn, and stops the countdown. Otherwise it
	 * decrements, borrowing a minute when the seconds are 0, and pads values under 10 with a zero,
	 * so minute 5 and second 7 become "05:06".
	 */
	Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (minute < 3) {
				timeView.setTextColor(getResources().getColor(R.color.red));
			}
			if (minute == 0) {
				if (second == 0) {
					timeView.setText("时间到 !");
					// 提交
					if (examView != null) {
						examView.submitExam();
					}
					cancelOwnTimer();
				} else {
					second--;
					if (second >= 10)
						timeView.setText("0" + minute + ":" + second);
					else
						timeView.setText("0" + minute + ":0" + second);
				}
			} else {
				if (second == 0) {
					second = 59;
					minute--;
					if (minute >= 10) {
						timeView.setText(minute + ":" + second);
					} else {
						timeView.setText("0" + minute + ":" + second);
					}
				} else {
					second--;
					if (second >= 10) {
						if (minute >= 10) {
							timeView.setText(minute + ":" + second);
						} else {
							timeView.setText("0" + minute + ":" + second);
						}
					} else {
						if (minute >= 10) {
							timeView.setText(minute + ":0" + second);
						} else {
							timeView.setText("0" + minute + ":0" + second);
						}
					}
				}
			}
		}
	};

	/**
	 * Cancels the countdown this page started, and clears the shared references only while they
	 * still belong to this page.
	 */
	private void cancelOwnTimer() {
		if (myTimer != null) {
			myTimer.cancel();
		}
		// Stops the static timer only when it is still the one this page made. A newer instance
		// may have replaced it, and stopping it would halt that page's countdown.
		if (timer == myTimer) {
			stopTimer();
		}
		myTimer = null;
	}

	/**
	 * Cancels and clears whatever timer and task the static fields hold, whichever instance
	 * started them.
	 */
	public static void stopTimer() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Shows the dialog, sends the saved token to mUrl and handles the reply; every callback path
	 * dismisses the dialog.
	 */
	private void getExamData() {
		dialog.show();
		NetworkFactory factory = OkhttpFactory.getInstance();
		SuccessfulCallback successfulCallback = new SuccessfulCallback() {

			@Override
			public void success(String str) throws JSONException {
				dialog.dismiss();
				if (!IsNullOrEmpty.isEmpty(str)) {
					checkVersion(str);
					entity = JsonPaser.parseExam(ExamActivity.this, str);
					JSONObject obj = new JSONObject(str);
					String navigationStr = obj.optString("Navigation");
					if (!IsNullOrEmpty.isEmpty(navigationStr)) {

						navigationEntity = JsonPaser.parseNavigation(ExamActivity.this, navigationStr);
					} else {
						navigationEntity = null;
					}

					InitNavigation initNavigation = new InitNavigation(ExamActivity.this, llBack, tvTitle, tvRight, ivRight, navigationEntity, mMap, handler, rlTopcontainer, tvLine);
					initNavigation.initTitleBar();

					if (navigationEntity != null) {
						String main_color = navigationEntity.getMain_color();
						// Applies the navigation colour only when it starts with '#' and has more
						// than six characters, such as "#1A2B3C".
						if (!IsNullOrEmpty.isEmpty(main_color) && main_color.startsWith("#") && main_color.length() > 6) {
							llAllcontainer.setBackgroundColor(Color.parseColor(main_color));
						}
					}

					startDownTime(entity.getTime());

					// Code 0 builds ExamView and shows only the first question, at index 0. Code
					// -1 closes the page with the desc toast, -999 quits the app, and anything
					// else shows an error dialog.
					if (obj.optInt("code") == 0) {
						examView = new ExamView(ExamActivity.this, entity, mMap, tvNumber, llContainer, handler);
						llContainer.removeAllViews();
						if (entity.getData() != null && entity.getData().size() > 0) {
							llContainer.addView(examView.drawView((ExamDataEntity) entity.getData().get(0), 0));
						}
					} else if (obj.optInt("code") == -1) {
						finish();
						String desc = obj.optString("desc");
						if (!IsNullOrEmpty.isEmpty(desc)) {
							Toast.makeText(ExamActivity.this, obj.optString("desc"), Toast.LENGTH_SHORT).show();
						}
					} else if (obj.optInt("code") == -999) {
						QuitApp();
					} else {
						NetTool.showExceptionDialog(ExamActivity.this, obj.optString("desc"));
					}
				}
			}

			@Override
			public void success(InputStream ism, long contentLength) {
				dialog.dismiss();
			}
		};

		FailCallback failCallback = new FailCallback() {

			@Override
			public void fail(String str) {
				dialog.dismiss();
				NetTool.showExceptionDialog(ExamActivity.this, str);

			}
		};
		initSharePrefrence();
		HashMap<String, String> parmas = new HashMap<String, String>();
		parmas.put("token", token);
		factory.start(4098, mUrl, parmas, successfulCallback, failCallback);
		Log.i(TAG, mUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Setting destroyed before cancelling keeps a pending network reply from restarting the
		// countdown.
		destroyed = true;
		cancelOwnTimer();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 是否屏蔽掉系统的返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK && entity != null && navigationEntity != null && (navigationEntity.isLimit_back() || navigationEntity.getBack_action() != null)) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
