/*
 * Second screen of password reset, where the user enters a 4-character code received by SMS or
 * voice call. An SMS receiver can fill the code automatically. The text watcher calls
 * doSMSReceiver once the field holds exactly 4 characters, and after 1 second the code and the
 * "verify_key" extra go to the control. A countdown runnable disables the resend and call buttons
 * for 50 seconds. Either button restarts the countdown with its own wording and asks the control
 * for a new SMS or call. resetPasswordVerifyCallBack opens step 3, and errorBack clears the field
 * for a retry.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.receiver.SMSBroadcastReceiver;
import com.dalmevio.chow.ui.control.LoginControl;
import com.dalmevio.chow.util.KeyBoardUtil;

public class ResetPwdStep2Activity extends BaseActivity<LoginControl> {
    @InjectView(R.id.tv_tips)
    TextView mTvTips;
    @InjectView(R.id.et_verifyCode)
    EditText mEtVerifyCode;
    @InjectView(R.id.btn_regist_send_msg_again)
    Button mBtnRegistSendMsgAgain;
    @InjectView(R.id.btn_regist_call)
    Button mBtnRegistCall;
    @InjectView(R.id.ll_registestep2_layout)
    LinearLayout mLlRegistestep2Layout;
    /**
     * A Runnable, not a Thread; it is posted through the inherited messageProxy and reposts itself
     * every second.
     */
    private SchudleMessageThread sendMessageThread;
    private SMSBroadcastReceiver mSMSBroadcastReceiver;

    /**
     * 开启短信广播监听
     */
    private void registerSMSReceiver() {
        mSMSBroadcastReceiver = new SMSBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter(
                "android.provider.Telephony.SMS_RECEIVED");
        // Maximum priority makes this receiver among the first ordered receivers for incoming SMS.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, intentFilter);
        mSMSBroadcastReceiver
                .setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
                    @Override
                    public void onReceived(String message) {
                        // setText fires the text watcher, so a 4-character message starts
                        // verification automatically.
                        mEtVerifyCode.setText(message);
                        mEtVerifyCode.setSelection(message.length());
                        // The field stays disabled while the request runs; errorBack re-enables
                        // it.
                        mEtVerifyCode.setEnabled(false);
                        KeyBoardUtil.hideKeyboard(ResetPwdStep2Activity.this);
                    }
                });
    }

    /**
     * 解绑广播
     */
    private void unregisterSMSReceiver() {
        if (mSMSBroadcastReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the exception is caught and logged.
            try {
                unregisterReceiver(mSMSBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 验证码填入后的相关操作,延时1000毫秒
     */
    private void doSMSReceiver() {
        // The field is read when the runnable runs, so the request uses the text as it stands
        // after the 1-second delay.
        new Handler().postDelayed(new Runnable() {
                                      @Override
                                      public void run() {
                                          KeyBoardUtil.hideKeyboard(ResetPwdStep2Activity.this);
                                          mControl.resetPasswordVerify(getIntent().getStringExtra("verify_key"), mEtVerifyCode.getText().toString().trim());
                                      }
                                  }
                , 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registestep2);
        ButterKnife.inject(this);
        KeyBoardUtil.showKeyboard(mEtVerifyCode);
        initActionBar(true, R.string.title_actionbar_register_step_two);
        initView();
        initListener();
        // The countdown starts at once because arriving here means a code was just requested in
        // step 1.
        initSchdule();
        registerSMSReceiver();
    }

    /**
     * 重发验证短信
     */
    @OnClick(R.id.btn_regist_send_msg_again)
    public void onResendMSGClick() {
        mTvTips.setText("已给" + getIntent().getStringExtra("account") + "发了短信验证码，收到后请在下方输入：");
        // The buttons are only enabled after the countdown ends with current back at 50, so this
        // starts a full new countdown; type only changes the button wording.
        sendMessageThread.setType(0);
        messageProxy.postRunnable(sendMessageThread);
        mControl.resendVerifyCode(getIntent().getStringExtra("verify_key"));
    }

    @OnClick(R.id.btn_regist_call)
    public void onCallClick() {
        mTvTips.setText("您的手机" + getIntent().getStringExtra("account") + "马上会接到自动播放语音验证码的电话，请接听，然后在下方输入：");
        sendMessageThread.setType(1);
        messageProxy.postRunnable(sendMessageThread);
        mControl.playVoiceVerifyCode(getIntent().getStringExtra("verify_key"));
    }

    private void initSchdule() {
        sendMessageThread = new SchudleMessageThread();
        messageProxy.postRunnable(sendMessageThread);
    }

    @Override
    protected void onDestroy() {
        // Pending countdown posts are removed first so run cannot touch the buttons once the
        // activity is gone.
        messageProxy.removeCallBack(sendMessageThread);
        super.onDestroy();
        unregisterSMSReceiver();
    }

    private void initView() {
        mTvTips.setText("已给" + getIntent().getStringExtra("account") + "发了短信验证码，收到后请在下方输入：");
    }

    private void initListener() {
        mLlRegistestep2Layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyBoardUtil.hideKeyboard(ResetPwdStep2Activity.this);
                return false;
            }
        });
        mEtVerifyCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Fires only when the length is exactly 4. Typing a fifth character does nothing,
                // and each return to 4 characters schedules another request.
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
    }

    /**
     * 重置密码验证之后的回调方法
     */
    public void resetPasswordVerifyCallBack() {
        // Like step 1, the next key comes from the "verify_seed" the control left in mModel. The
        // account is passed on unchanged from this screen's intent.
        String verifySeed = (String) mModel.get("verify_seed");
        Intent intent = new Intent(this, ResetPwdStep3Activity.class);
        intent.putExtra("verify_key", UrlManager.getVerifyKey(verifySeed));
        intent.putExtra("account", getIntent().getStringExtra("account"));
        startActivity(intent);
        finish();
    }

    public void errorBack() {
        // Clearing fires the text watcher with length 0, which sends no request.
        mEtVerifyCode.setText("");
        mEtVerifyCode.setEnabled(true);
    }

    // 这两个方法不做处理
    public void resendVerifyCodeCallBack() {
    }

    public void playVoiceVerifyCodeCallBack() {
    }


    private class SchudleMessageThread implements Runnable {


        /**
         * Seconds left in the countdown; 50 also marks the idle state, and getStringC shows labels
         * without a number for that value.
         */
        private int current = 50;
        private int type = 0; //0表示是短信

        public void setType(int type) { //1表示是电话
            this.type = type;
        }

        @Override
        public void run() {
            // 按钮倒计时
            if (current > 0) {
                mBtnRegistSendMsgAgain.setEnabled(false);
                mBtnRegistSendMsgAgain
                        .setText(getText(current, true));
                mBtnRegistCall.setEnabled(false);
                // Post-decrement lets both buttons show the same number before it drops. For
                // example, the first run shows 50 (plain labels, disabled), the next shows 49, and
                // so on down to 1. At 0 the else branch resets to 50 and re-enables both buttons.
                mBtnRegistCall.setText(getText(current--, false));
                messageProxy.postRunnableDelay(this, 1000);
            } else {
                current = 50;
                mBtnRegistSendMsgAgain
                        .setText(getText(current, true));
                mBtnRegistSendMsgAgain.setEnabled(true);
                mBtnRegistCall.setText(getText(current, false));
                mBtnRegistCall.setEnabled(true);
            }
        }

        /**
         * Type 0 (SMS) uses the send-again label on the message button and the call label on the
         * call button. Type 1 uses the message label and the call-again label. result holds the
         * formatted count text and is created fresh on each call.
         */
        private String getText(int current, boolean message) {
            StringBuffer result = new StringBuffer(String.format(getString(R.string.btn_register_step_two_send_msg_again_num), current));
            return type == 0 ? message ? getStringC(current, R.string.btn_register_step_two_send_msg_again, result) : getStringC(current, R.string.btn_register_step_two_call, result) :
                    message ? getStringC(current, R.string.btn_register_step_two_message, result) : getStringC(current, R.string.btn_register_step_two_send_call_again, result);
        }

        private String getStringC(int current, int stringId, StringBuffer result) {
            String s;
            // At 50 only the plain label is returned. Otherwise the label is inserted before the
            // formatted count, which changes result in place.
            if (current == 50) {
                s = getString(stringId);
            } else {
                result.insert(0, getString(stringId));
                s = result.toString();
            }
            return s;
        }
    }
}
