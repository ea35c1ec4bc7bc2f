/*
 * Second registration step: the user enters the verification code sent by SMS or voice call, typed
 * by hand or filled in from an incoming SMS, and it is submitted through the LoginControl. A
 * countdown runnable posted through messageProxy disables the resend and call buttons and relabels
 * them on each tick. A resend or call click reposts it with a type that selects the labels. Four
 * typed characters, Enter or the IME action schedule a submit one second later, while the menu
 * submits at once. registerStep2CallBack opens step three, and errorBack clears the field and
 * enables it again.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.receiver.SMSBroadcastReceiver;
import com.dalmevio.chow.ui.control.LoginControl;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.TipTool;

/**
 * 注册第二步，输入验证码界面
 */
public class RegisteStep2Activity extends BaseActivity<LoginControl> {
	@InjectView(R.id.et_verifyCode)
	EditText mEtVerifyCode;

	@InjectView(R.id.btn_regist_send_msg_again)
	Button mBtnRegistSendMsgAgain;

	@InjectView(R.id.btn_regist_call)
	Button mBtnRegistCall;

	@InjectView(R.id.tv_tips)
	TextView mTvTips;

	/**
	 * One instance serves the first countdown and every resend or call click, so its count and
	 * type persist between them.
	 */
	private SchudleMessageThread sendMessageThread;

	private SMSBroadcastReceiver mSMSBroadcastReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registestep2);
		ButterKnife.inject(this);
		initActionBar(true, R.string.title_actionbar_register_step_two);
		KeyBoardUtil.showKeyboard(mEtVerifyCode);
		mTvTips.setText("已给" + getIntent().getStringExtra("account")
				+ "发了短信验证码，收到后请在下方输入：");

		// Starts the countdown at once, so both buttons are disabled as soon as the screen opens.
		initSchdule();

		initListener();
		registerSMSReceiver();
	}

	private void registerSMSReceiver() {
		mSMSBroadcastReceiver = new SMSBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		// Highest priority, so this receiver is offered the SMS broadcast before receivers with
		// lower priority.
		intentFilter.setPriority(Integer.MAX_VALUE);
		this.registerReceiver(mSMSBroadcastReceiver, intentFilter);
		// The listener writes the message text passed by the receiver into the field, locks it and
		// hides the keyboard. The TextWatcher then sees the new text and, if it is four characters
		// long, schedules the submit.
		mSMSBroadcastReceiver
				.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
					@Override
					public void onReceived(String message) {
						mEtVerifyCode.setText(message);
						mEtVerifyCode.setSelection(message.length());
						mEtVerifyCode.setEnabled(false);
						KeyBoardUtil.hideKeyboard(RegisteStep2Activity.this);
					}
				});
	}

	private final Handler mSubmitHandler = new Handler();

	private void unregisterSMSReceiver() {
		if (mSMSBroadcastReceiver != null) {
			// unregisterReceiver throws if the receiver is not registered; the exception is
			// printed and swallowed so onDestroy can finish.
			try {
				this.unregisterReceiver(mSMSBroadcastReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	private void doSMSReceiver() {
		// Created on the UI thread, so the delayed submit runs there; the code is read when it
		// runs, one second later, not when it is posted. A submit still pending is replaced.
		mSubmitHandler.removeCallbacksAndMessages(null);
		mSubmitHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				KeyBoardUtil.hideKeyboard(RegisteStep2Activity.this);
				mControl.registerStep2(
						getIntent().getStringExtra("verify_key"),
						mEtVerifyCode.getText().toString().trim());
			}
		}, 1000);
	}

	private void initListener() {
		mEtVerifyCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Exactly 4 characters triggers a delayed submit; every change that lands on
				// length 4 restarts it.
				if (s.length() == 4) {
					doSMSReceiver();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Returns false, so the key still reaches the EditText after the submit is scheduled.
		mEtVerifyCode.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (66 == keyCode && event.getAction() == 0) {
					doSMSReceiver();
				}
				return false;
			}
		});
		mEtVerifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// IME_NULL and done both schedule the same delayed submit. Returning false keeps
				// the editor's default handling.
				if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) { 
					doSMSReceiver();
				}
				return false;
			}
		});
	}

	private void initSchdule() {
		sendMessageThread = new SchudleMessageThread();
		messageProxy.postRunnable(sendMessageThread);
	}

	@Override
	protected void onDestroy() {
		// Removing the countdown first stops any pending tick from touching the buttons after the
		// activity is destroyed.
		this.messageProxy.removeCallBack(sendMessageThread);
		super.onDestroy();
		unregisterSMSReceiver();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.regist_step_next, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@OnClick(R.id.btn_regist_send_msg_again)
	public void onResendMSGClick() {
		mTvTips.setText("已给" + getIntent().getStringExtra("account")
				+ "发了短信验证码，收到后请在下方输入：");
		// Type 0 selects the SMS-mode labels. The count resumes from its current value, which is
		// 50 again only after a run has finished.
		sendMessageThread.setType(0);
		this.messageProxy.postRunnable(sendMessageThread);
		mControl.resendVerifyCode(getIntent().getStringExtra("verify_key"));

	}

	@OnClick(R.id.btn_regist_call)
	public void onCallClick() {
		mTvTips.setText("您的手机"
				+ getIntent().getStringExtra("account")
				+ "马上会接到自动播放语音验证码的电话，请接听，然后在下方输入：");
		// Type 1 selects the voice-call labels for the ticks that follow.
		sendMessageThread.setType(1);
		this.messageProxy.postRunnable(sendMessageThread);
		mControl.playVoiceVerifyCode(getIntent().getStringExtra("verify_key"));

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_regist_step_next:
			// Unlike the typed paths, this submits at once, with no one-second delay and no length
			// check; an empty code only shows a toast.
			if (!"".equals(mEtVerifyCode.getText().toString().trim())) {
				mControl.registerStep2(
						getIntent().getStringExtra("verify_key"), mEtVerifyCode
								.getText().toString().trim());
			} else {
				TipTool.onCreateToastDialog(this, "请输入验证码");
			}

			return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 错误回调
	 */
	public void errorBack() {
		// Clearing the text fires onTextChanged with length 0, so no submit is scheduled. Enabling
		// the field undoes the lock set by the SMS listener.
		mEtVerifyCode.setText("");
		mEtVerifyCode.setEnabled(true);
	}

	/**
	 * 重新发送短信回调
	 */
	public void resendVerifyCodeCallBack() {

	}

	/**
	 * 接受语音验证回调
	 */
	public void playVoiceVerifyCodeCallBack() {

	}

	/**
	 * 验证完成回调
	 */
	public void registerStep2CallBack() {
		// Needs both verify_seed and upload_avatar_uri in mModel; if upload_avatar_uri is missing,
		// the toString call throws. finish keeps back navigation from returning to this step.
		String verify_seed = (String) mModel.get("verify_seed");
		Intent intent = new Intent(this, RegisteStep3Activity.class);
		intent.putExtra("verify_key", UrlManager.getVerifyKey(verify_seed));
		intent.putExtra("upload_avatar_uri", mModel.get("upload_avatar_uri").toString());
		intent.putExtra("account", getIntent().getStringExtra("account"));
		startActivity(intent);
		finish();
	}

	/**
	 * Each run is one tick: it shows the current count and reposts itself through messageProxy
	 * with a delay of 1000 until current reaches 0.
	 */
	private class SchudleMessageThread implements Runnable {
		// type=0 为短信验证 type=1为语音验证
		private int current = 50;
		private int type = 0;

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public void run() {
			// Trace: on the first run current is 50, so getStringC returns the bare labels;
			// current-- passes 50 and leaves 49, and the next tick shows each label followed by
			// the formatted 49. At 0 it resets to 50, restores the bare labels, enables both
			// buttons and does not repost.
			if (current > 0) {
				mBtnRegistSendMsgAgain.setEnabled(false);
				mBtnRegistSendMsgAgain.setText(getText(current, true));
				mBtnRegistCall.setEnabled(false);
				mBtnRegistCall.setText(getText(current--, false));
				messageProxy.postRunnableDelay(this, 1000);
			} else {
				current = 50;
				mBtnRegistSendMsgAgain.setText(getText(current, true));
				mBtnRegistSendMsgAgain.setEnabled(true);
				mBtnRegistCall.setText(getText(current, false));
				mBtnRegistCall.setEnabled(true);
			}
		}

		/**
		 * result holds the formatted count. Type 0 uses the send-again and call resources, and any
		 * other type uses the message and send-call-again resources; isMessage picks the resend
		 * button's label over the call button's.
		 */
		private String getText(int current, boolean isMessage) {
			StringBuffer result = new StringBuffer(String.format(
					getString(R.string.btn_register_step_two_send_msg_again_num),
					current));
			if (type == 0) {
				return isMessage ? getStringC(current,
						R.string.btn_register_step_two_send_msg_again, result)
						: getStringC(current,
								R.string.btn_register_step_two_call, result);
			} else {
				return isMessage ? getStringC(current,
						R.string.btn_register_step_two_message, result)
						: getStringC(current,
								R.string.btn_register_step_two_send_call_again,
								result);
			}
		}

		/**
		 * At 50 only the resource label is returned with no count. Otherwise the label is inserted
		 * before the count text, so 37 yields the label followed by the formatted 37.
		 */
		private String getStringC(int current, int resID, StringBuffer result) {
			String cache;
			if (current == 50) {
				cache = getString(resID);
			} else {
				result.insert(0, getString(resID));
				cache = result.toString();
			}
			return cache;

		}
	}

}
