/*
 * Runs a phone-number login that needs an SMS verification code, which is gated by an image
 * captcha. onCreate binds views, builds a countdown runnable, registers an SMS receiver and asks
 * the LoginControl for a captcha. The control reports back through the public callbacks, which
 * read their result from mModel.get(1). A code typed in or caught from an incoming SMS is sent to
 * newLogin; on success the account data is saved, the chat client logs in, and the intent's extras
 * decide between returning a result and opening the main screen.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.easeim.EallEMHelper;
import com.dalmevio.chow.entity.AccountEntity;
import com.dalmevio.chow.entity.AccountVerifyCode;
import com.dalmevio.chow.receiver.SMSBroadcastReceiver;
import com.dalmevio.chow.ui.control.LoginControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.SHA;
import com.dalmevio.chow.util.TelephoneNumUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewStyleLoginActivity extends BaseActivity<LoginControl> implements TextWatcher, TextView.OnEditorActionListener,
        View.OnKeyListener, View.OnTouchListener, SMSBroadcastReceiver.MessageListener {

    /**
     * Appended to the chat user id before hashing in getImPassword, so every client derives the
     * same chat password for a given id.
     */
    public static String key = "IM_PASSWORD_KEY_PLACEHOLDER";
    /**
     * Intent extra names and defaults read in newLoginSuccessCallBack to choose how the screen
     * closes.
     */
    private static final String TYPE = "type";
    private static final String DEFAULT_KEY_FOR_RESULT = "result";
    private static final String DEFAULT_RESULT_CODE = "resultCode";
    private static final int DEFAULT_RESULT_CODE_VALUE = 9;
    private static final int DEFAULT_TYPE_VALUE = -1;
    @InjectView(R.id.et_account)
    EditText mEtAccount;
    @InjectView(R.id.et_password)
    EditText mEtPassword;
    @InjectView(R.id.btn_login)
    Button mBtnLogin;
    @InjectView(R.id.tv_company)
    TextView mTvCompany;
    @InjectView(R.id.tv_version)
    TextView mTvVersion;
    @InjectView(R.id.tv_phone)
    TextView mTvPhone;
    @InjectView(R.id.rl_content)
    RelativeLayout mRlContent;
    @InjectView(R.id.rl_middle)
    LinearLayout mRlMiddle;
    @InjectView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @InjectView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @InjectView(R.id.ll_container)
    ScrollView mLlContainer;
    @InjectView(R.id.btn_verify_code)
    Button mBtnVerifyCode;
    @InjectView(R.id.et_image_code)
    EditText mEtImageCode;
    @InjectView(R.id.image_code)
    ImageView mImageCode;
    @InjectView(R.id.iv_close)
    ImageView mIvClose;

    /**
     * Holds the code passed to setResult when the caller asked for a result.
     */
    private int resultCode;
    private int type;

    private IntentFilter intentFilter;
    private SMSBroadcastReceiver receiver;

    /**
     * One instance is reused for every countdown; its currentValue carries state between runs.
     */
    private ChangeNumberThread changeNumberThread;
    private AccountVerifyCode accountVerifyCode;
    private AccountEntity accountEntity;
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.inject so the ids can be found, and
        // changeNumberThread must exist before the user edits any field because afterTextChanged
        // reads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_style_login);
        ButterKnife.inject(this);
        initView();
        initChangeNumber();
        registerSmsReceiver();
        initVersionInfo();
        initImageCode();
    }

    private void initImageCode() {
        // Both memory and disk caching are off, so each displayImage call fetches the captcha
        // image again instead of reusing a stored copy.
        DisplayImageOptions.Builder baseBuilder = new DisplayImageOptions.Builder()
                .cacheInMemory(false) // 是否緩存都內存中
                .cacheOnDisc(false) // 是否緩存到sd卡上
                .showImageOnLoading(R.drawable.default_img)// 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_img)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_img);// 设置图片加载或解码过程中发生错误显示的图片;
        options = baseBuilder.build();
        // Requests the first captcha as soon as the screen opens; the image appears when
        // sendImageVerifyCallBack runs.
        mControl.sendImageVerify();
    }

    /**
     * Called by the control once a captcha is ready; index 1 of mModel holds the image URL as a
     * String.
     */
    public void sendImageVerifyCallBack() {
        String imageUrl = (String) mModel.get(1);
        ImageLoader.getInstance().displayImage(imageUrl, mImageCode, options);
    }

    @OnClick(R.id.image_code)
    public void sendImageVerify() {
        mControl.sendImageVerify();
    }

    /**
     * The touch listener on the scroll container hides the keyboard, and the IME Done action on
     * the code field triggers login.
     */
    private void initView() {
        KeyBoardUtil.showKeyboard(mEtAccount);
        mLlContainer.setOnTouchListener(this);
        mEtAccount.addTextChangedListener(this);
        mEtPassword.addTextChangedListener(this);
        mEtPassword.setOnEditorActionListener(this);
    }

    private void initChangeNumber() {
        changeNumberThread = new ChangeNumberThread();
    }

    private void registerSmsReceiver() {
        receiver = new SMSBroadcastReceiver(this);
        intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Maximum priority asks the system to deliver incoming-SMS broadcasts to this receiver
        // ahead of lower-priority ones.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(receiver, intentFilter);
        receiver.setOnReceivedMessageListener(this);
    }

    private void unRegisterSmsReceiver() {
        // Any exception from unregistering, such as the receiver already being gone, is printed
        // rather than thrown so onDestroy can continue.
        if (receiver != null)
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onReceived(String verifyCode) {
        if (!IsNullOrEmpty.isEmpty(verifyCode)) {
            mEtPassword.setText(verifyCode);
            mEtPassword.setEnabled(true);
            // Places the cursor after the last character, for example at position 6 for a
            // six-digit code.
            mEtPassword.setSelection(verifyCode.length());
            KeyBoardUtil.hideKeyboard(this);
            mControl.newLogin(mEtAccount.getText().toString().trim(), mEtPassword.getText().toString().toString().trim());
        }
    }

    @OnClick(R.id.btn_login)
    public void login() {
        if (TelephoneNumUtil.isValideMobile(this, mEtAccount.getText().toString().trim()).isValide()) {
            KeyBoardUtil.hideKeyboard(this);
            mControl.newLogin(mEtAccount.getText().toString().trim(), mEtPassword.getText().toString().toString().trim());
        } else {
            TipTool.onCreateToastDialog(this, getString(R.string.new_login_correct_phone));
        }
    }

    /**
     * Called after newLogin succeeds; reads the AccountEntity from mModel.get(1) and expects its
     * account info and chat sub-object to be present.
     */
    public void newLoginSuccessCallBack() {
        accountEntity = (AccountEntity) mModel.get(1);
        // Stores the chat id, name and avatar under the "imInfo" preferences file in private mode;
        // commit writes synchronously.
        SharedPreferences shared = getSharedPreferences("imInfo", 0);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("imUser", accountEntity.getAccount_info().getIm().getJid());
        editor.putString("nickName", accountEntity.getAccount_info().getUser_name());
        editor.putString("avatar", accountEntity.getAccount_info().getUser_avatar());
        editor.commit();

        final String im_user = accountEntity.getAccount_info().getIm().getJid();
        final String nickName = accountEntity.getAccount_info().getUser_name();
        final String avatar = accountEntity.getAccount_info().getUser_avatar();
        loginIM(im_user, nickName, avatar);
        // With no type extra, or type equal to -1, the screen just closes or returns a result; any
        // other type, say 2, closes it and opens the main screen with 2.
        if (!getIntent().hasExtra(TYPE) || getIntent().getIntExtra(TYPE, 1) == DEFAULT_TYPE_VALUE) {
            // A caller that passes a non-empty "result" extra gets setResult with its "resultCode"
            // extra, or 9 when that extra is missing.
            if (!getIntent().hasExtra(DEFAULT_KEY_FOR_RESULT) || IsNullOrEmpty.isEmpty(getIntent().getStringExtra(DEFAULT_KEY_FOR_RESULT))) {
                finish();
            } else {
                resultCode = getIntent().getIntExtra(DEFAULT_RESULT_CODE, DEFAULT_RESULT_CODE_VALUE);
                setResult(resultCode, null);
                finish();
            }

        } else {
            type = getIntent().getIntExtra(TYPE, DEFAULT_TYPE_VALUE);
            finish();
            NavigateManager.gotoMainActivity(this, type);
        }

    }

    /**
     * The chat login runs asynchronously; the screen may already be finishing when onSuccess
     * fires, and a failure is only logged.
     */
    private void loginIM(String im_user, String nickName, String avatar) {
        EMClient.getInstance().login(im_user, getImPassword(im_user), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded before the profile is set, so the chat layer
                // starts with local data.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("main", "登录聊天服务器成功！");
                getImUserInfo(im_user, nickName, avatar);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.d("main", "登录聊天服务器失败！");
            }
        });
    }

    /**
     * The password is the SHA hash of the user id followed by key, so it never needs to be stored.
     */
    private String getImPassword(String im_user) {
        String rawPassword = im_user + key;
        return SHA.encryptToSHA(rawPassword);
    }

    private void getImUserInfo(String im_user, String nickName, String avatar) {
        EallEMHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nickName);
        EallEMHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(avatar);
        EallEMHelper.getInstance().setCurrentUserName(im_user);
    }


    @OnClick(R.id.btn_verify_code)
    public void sendVerifyCode() {
        if (TelephoneNumUtil.isValideMobile(this, mEtAccount.getText().toString().trim()).isValide()) {
            mControl.sendVerifyCode(mEtAccount.getText().toString().trim(), mEtImageCode.getText().toString().trim());
        } else {
            TipTool.onCreateToastDialog(this, getString(R.string.new_login_correct_phone));
        }
    }

    /**
     * A null result means the code was sent: a toast is shown and the 60-second countdown starts.
     * A non-null result instead causes a fresh captcha to be requested.
     */
    public void getVerifyCodeCallBack() {
        accountVerifyCode = (AccountVerifyCode) mModel.get(1);
        if (accountVerifyCode == null) {
            TipTool.onCreateToastDialog(this, getString(R.string.new_login_send_very_code_success));
            messageProxy.postRunnable(changeNumberThread);
        } else {
            sendImageVerify();
        }
    }

    @OnClick(R.id.iv_close)
    public void close() {
        finish();
    }

    @OnClick(R.id.tv_phone)
    public void callUp() {
        final String phoneNum = mTvPhone.getText().toString();
        TipDialog.onWarningDialog(this, getString(R.string.new_login_now_call_up_title),
                getString(R.string.new_login_phone_tip_title_now_register), getString(R.string.new_login_now_call_up), new TipDialog.SureListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != phoneNum) {
                            Intent dial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                            startActivity(dial);
                        }
                    }
                });
    }

    private void initVersionInfo() {
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // If the package lookup failed, the version label keeps its layout text.
        if (info != null) {
            mTvVersion.setText(String.format(getString(R.string.user_bottom_tip1), info.versionName));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (IsNullOrEmpty.isEmpty(mEtAccount.getText().toString().trim())) {
            mBtnVerifyCode.setEnabled(false);
        } else if (!changeNumberThread.isChanging()) {
            mBtnVerifyCode.setEnabled(true);
        }

        if (IsNullOrEmpty.isEmpty(mEtAccount.getText().toString().trim()) || IsNullOrEmpty.isEmpty(mEtPassword.getText().toString().trim())) {
            mBtnLogin.setEnabled(false);
        } else {
            mBtnLogin.setEnabled(true);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            login();
        }
        return false;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (KeyEvent.KEYCODE_ENTER == keyCode && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            login();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        KeyBoardUtil.hideKeyboard(this);
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removes any pending countdown step so it cannot touch the button after the activity is
        // destroyed.
        messageProxy.removeCallBack(changeNumberThread);
        unRegisterSmsReceiver();
        super.onDestroy();
    }

    public void clearVerifyCode() {
        mEtImageCode.setText("");
        mEtImageCode.requestFocus();
    }

    /**
     * After a failed send, the captcha text is cleared, focus returns to it, and a new captcha
     * image is requested.
     */
    public void getVerifyCodeFailCallBack() {
        clearVerifyCode();
        sendImageVerify();
    }

    // Counts the verify-code button down once per second from 60
    private class ChangeNumberThread implements Runnable {
        /**
         * 60 means idle; values from 1 to 59 mean a countdown is in progress.
         */
        private int currentValue = 60;

        @Override
        public void run() {
            if (currentValue > 0) {
                mBtnVerifyCode.setEnabled(false);
                mBtnVerifyCode.setText(getVerifyCodeValue(true));
                messageProxy.postRunnableDelay(this, 1000L);
            } else {
                currentValue = 60;
                mBtnVerifyCode.setEnabled(true);
                mBtnVerifyCode.setText(getVerifyCodeValue(false));
            }
        }

        /**
         * The post-decrement means the label shows the current value while the stored value drops
         * by one, for example showing 5 and leaving 4.
         */
        public String getVerifyCodeValue(boolean isChanged) {
            String verifyCodeValue;
            if (!isChanged) {
                verifyCodeValue = getString(R.string.new_login_get_verify_code);
            } else {
                verifyCodeValue = String.format(getString(R.string.new_login_retry_verify_code), currentValue--);
            }
            return verifyCodeValue;
        }

        /**
         * Stays false at 60, before a countdown starts, and also at 0, between the last tick and
         * the reset run.
         */
        public boolean isChanging() {
            return currentValue > 0 && currentValue < 60;
        }
    }

}
