/*
 * Third step of changing the account's phone number. The user enters a 4-character code received
 * by SMS or voice call, and it goes with the verify_key extra to LoginControl.changeAccountVerify.
 * A code can come from the SMS receiver registered in onCreate, from typing, from Enter or IME
 * done, or from the menu's next item. SchudleMessageThread runs a 50-tick, one-second countdown on
 * messageProxy that keeps the resend and call buttons disabled. changeAccountVerifyCallBack moves
 * on to ModifyAccountCompleteActivity, and errorBack reopens the field for another try.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

public class ModifyAccountStep3Activity extends BaseActivity<LoginControl> {

    @InjectView(R.id.tv_tips)
    TextView mTvTips;
    @InjectView(R.id.et_verifyCode)
    EditText mEtVerifyCode;
    @InjectView(R.id.btn_regist_send_msg_again)
    Button mBtnRegistSendMsgAgain;
    @InjectView(R.id.btn_regist_call)
    Button mBtnRegistCall;
    private SchudleMessageThread sendMessageThread;
    @InjectView(R.id.ll_registestep2_layout)
    LinearLayout mLlRegistestep2Layout;
    private SMSBroadcastReceiver mSMSBroadcastReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registestep2);
        ButterKnife.inject(this);
        initActionBar(true, R.string.title_modify_account);
        mTvTips.setText("已给" + getIntent().getStringExtra("account") + "发了短信验证码，收到后请在下方输入：");
        // The countdown starts at once, so both buttons stay disabled for the first run.
        initSchdule();
        initListener();
        registerSMSReceiver();

    }

    private void registerSMSReceiver() {
        mSMSBroadcastReceiver = new SMSBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE priority asks to receive the ordered SMS_RECEIVED broadcast before
        // lower-priority receivers.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, intentFilter);
        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void onReceived(String verifyKey) {
                // Setting the text fires the TextWatcher, so a 4-character code submits by itself.
                // The field stays disabled until errorBack.
                mEtVerifyCode.setText(verifyKey);
                mEtVerifyCode.setSelection(verifyKey.length());
                mEtVerifyCode.setEnabled(false);
                KeyBoardUtil.hideKeyboard(ModifyAccountStep3Activity.this);
            }
        });
    }

    /**
     * unregisterReceiver throws if the receiver is not registered; the catch keeps onDestroy from
     * failing in that case.
     */
    private void unregisterSMSReceiver() {
        if (mSMSBroadcastReceiver != null) {
            try {
                unregisterReceiver(mSMSBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Submits after a one-second delay on a Handler bound to the current, main thread. The code is
     * read from the field when the runnable runs, not when it is posted.
     */
    private void doSMSReceiver() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtil.hideKeyboard(ModifyAccountStep3Activity.this);
                mControl.changeAccountVerify(getIntent().getStringExtra("verify_key"), mEtVerifyCode.getText().toString().trim());
            }
        }, 1000);
    }

    private void initListener() {
        mLlRegistestep2Layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyBoardUtil.hideKeyboard(ModifyAccountStep3Activity.this);
                return false;
            }
        });
        mEtVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change that leaves exactly 4 characters submits, including deleting a fifth
                // character back down to 4.
                if (s.length() == 4) {
                    doSMSReceiver();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtVerifyCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN submits, so one press submits once. A 4-character code was
                // already submitted by the TextWatcher.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN && mEtVerifyCode.length() != 4) {
                    doSMSReceiver();
                }
                return false;
            }
        });
        mEtVerifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Enter key itself is handled by the key listener.
                if (((actionId == EditorInfo.IME_NULL && event == null) || actionId == EditorInfo.IME_ACTION_DONE) && mEtVerifyCode.length() != 4) {
                    doSMSReceiver();
                }
                return false;
            }
        });

    }

    /**
     * Creates the single countdown instance that both buttons later reuse.
     */
    private void initSchdule() {
        sendMessageThread = new SchudleMessageThread();
        messageProxy.postRunnable(sendMessageThread);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.regist_step_next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending countdown runnable stops it from touching the buttons after the
        // activity is gone.
        messageProxy.removeCallBack(sendMessageThread);
        super.onDestroy();
        unregisterSMSReceiver();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_regist_step_next:
                // The menu item submits at once, with no delay and no length check, so a short or
                // empty code is sent as well.
                mControl.changeAccountVerify(getIntent().getStringExtra("verify_key"), mEtVerifyCode.getText().toString().trim());
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @OnClick(R.id.btn_regist_send_msg_again)
    public void onResendMSGClick() {
        mTvTips.setText("已给" + getIntent().getStringExtra("account") + "发了短信验证码，收到后请在下方输入：");
        mControl.resendVerifyCode(getIntent().getStringExtra("verify_key"));
        sendMessageThread.setType(0);
        messageProxy.postRunnable(sendMessageThread);
    }

    @OnClick(R.id.btn_regist_call)
    public void onCallClick() {
        mTvTips.setText("您的手机" + getIntent().getStringExtra("account") + "马上会接到自动播放语音验证码的电话，请接听，然后在下方输入：");
        mControl.playVoiceVerifyCode(getIntent().getStringExtra("verify_key"));
        sendMessageThread.setType(1);
        messageProxy.postRunnable(sendMessageThread);
    }

    /**
     * Each run shows current on both buttons, decrements it and reposts itself one second later.
     * When current reaches 0, it resets to 50 and enables both buttons. type picks the label set:
     * 0 after an SMS, 1 after a call.
     */
    private class SchudleMessageThread implements Runnable {
        private int current = 50;
        private int type = 0;

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            if (current > 0) {
                mBtnRegistSendMsgAgain.setEnabled(false);
                mBtnRegistSendMsgAgain.setText(this.getText(current, true));
                mBtnRegistCall.setEnabled(false);
                // The post-decrement reads current before lowering it, so both buttons show the
                // same number in a run.
                mBtnRegistCall.setText(this.getText(current--, false));

                messageProxy.postRunnableDelay(this, 1000);
            } else {
                current = 50;
                mBtnRegistSendMsgAgain.setText(this.getText(current, true));
                mBtnRegistSendMsgAgain.setEnabled(true);
                mBtnRegistCall.setText(this.getText(current, false));
                mBtnRegistCall.setEnabled(true);
            }
        }

        /**
         * result is the formatted count for current, and getStringC puts the label before it. With
         * type 0 the buttons use send_msg_again and call; with type 1 they use message and
         * send_call_again.
         */
        private String getText(int current, boolean message) {
            StringBuffer result = new StringBuffer(String.format(getString(R.string.btn_register_step_two_send_msg_again_num), current));
            return type == 0 ?
                    message ? getStringC(current, R.string.btn_register_step_two_send_msg_again, result) : getStringC(current, R.string.btn_register_step_two_call, result)
                    :
                    message ? getStringC(current, R.string.btn_register_step_two_message, result) : getStringC(current, R.string.btn_register_step_two_send_call_again, result);

        }

        private String getStringC(int current, int resId, StringBuffer result) {
            // At 50 the bare label is shown without the count. Trace: the first run shows bare
            // labels, the next shows label plus 49, and so on down to label plus 1. Then the else
            // branch resets to 50 and shows bare labels again.
            return current != 50 ? result.insert(0, getString(resId)).toString() : getString(resId);
        }


    }

    /**
     * Re-enables the field that the SMS listener disabled. Clearing fires the TextWatcher with
     * length 0, which does not submit.
     */
    public void errorBack() {
        mEtVerifyCode.setText("");
        mEtVerifyCode.setEnabled(true);
    }

    public void resendVerifyCodeCallBack() {
    }

    public void playVoiceVerifyCodeCallBack() {
    }

    /**
     * Turns the verify_seed from mModel into the next verify_key and passes it, with the account
     * extra unchanged, to ModifyAccountCompleteActivity. finish then keeps Back from returning to
     * this step.
     */
    public void changeAccountVerifyCallBack() {
        String verifySeed = (String) mModel.get("verify_seed");
        Intent intent = new Intent(this, ModifyAccountCompleteActivity.class);
        intent.putExtra("verify_key", UrlManager.getVerifyKey(verifySeed));
        intent.putExtra("account", getIntent().getStringExtra("account"));
        startActivity(intent);
        finish();
    }


}
