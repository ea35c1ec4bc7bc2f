/*
 * Runs the final step of a password reset: the user enters a new password twice, and on
 * confirmation the pair is checked and sent to the LoginControl with the verification key and
 * account passed in the launching intent. The confirm menu item, the Enter key and the editor
 * action on the confirm field all lead to the same check. resetPasswordCompleteCallBack then logs
 * in with the new password, and LoginSuccessCallBack restarts the IM session and opens the main
 * screen. The password field is read again in the login step, so it must still hold the new
 * password then.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.interfaces.IMInterfaces;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.control.LoginControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.ServiceUtil;
import com.dalmevio.chow.util.TipTool;

public class ResetPwdStep3Activity extends BaseActivity<LoginControl> {

    @InjectView(R.id.tv_tips)
    TextView mTvTips;
    @InjectView(R.id.et_password)
    EditText mEtPassword;
    @InjectView(R.id.et_confirm)
    EditText mEtConfirm;
    @InjectView(R.id.ll_reset_pwd)
    LinearLayout mLlResetPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpassword);
        // Injection must come after setContentView, and before showKeyboard, which needs
        // mEtPassword to be bound.
        ButterKnife.inject(this);
        KeyBoardUtil.showKeyboard(mEtPassword);
        initActionBar(true, R.string.title_actionbar_reset_pwd_step_finish);
        initListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.regist_step_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_regist_step_finish:// 确认
                // Handled here, so true is returned and the event does not reach the superclass.
                resetPassword();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // 点击完成
    private boolean resetPassword() {
        // Returns true only when the password is empty, after the toast; otherwise false, whether
        // or not the entries match. The callers in this class ignore the value.
        if (checkEditInput(mEtPassword, "请创建密码")) {
            String mEtConfirmpwd = mEtConfirm.getText().toString().trim();
            // Both sides are trimmed, so "abc " and "abc" count as equal; an empty confirm against
            // a filled password shows the mismatch toast.
            if (mEtConfirmpwd.equals(mEtPassword.getText().toString().trim())) {
                KeyBoardUtil.hideKeyboard(this);
                // getStringExtra returns null for a missing extra, so a launch without verify_key
                // or account passes null through.
                mControl.resetPasswordComplete(getIntent().getStringExtra("verify_key"), getIntent()
                        .getStringExtra("account"), mEtPassword.getText().toString().trim());
            } else {
                TipTool.onCreateToastDialog(this, "两次输入不一致");
            }
            return false;
        } else {
            return true;
        }
    }

    // 重置密码后直接登录
    public void resetPasswordCompleteCallBack() {
        // Uses the account stored in preferences, not the intent extra, and reads the new password
        // from the field again.
        mControl.login(getSharePrefence(AccountSharePreference.class).account(), mEtPassword
                .getText().toString().trim());
    }

    public void LoginSuccessCallBack() {
        getSharePrefence(AccountSharePreference.class).updateAvatar(true);
        // Converted to an explicit intent because startService rejects implicit service intents on
        // newer Android; the disconnect request is sent before the IM login below.
        Intent disconnectIntent = new Intent("com.dalmevio.chow.action.DISCONNECT");
        startService(ServiceUtil.createExplicitFromImplicitIntent(ResetPwdStep3Activity.this,
                disconnectIntent));

        // IM credentials come from preferences, not from the reset form.
        IMInterfaces.login(ResetPwdStep3Activity.this,
                getSharePrefence(AccountSharePreference.class).IMCurrentAccount(),
                getSharePrefence(AccountSharePreference.class).IMCurrentPass());

        NavigateManager.gotoMainActivity(ResetPwdStep3Activity.this, 1);
        // Closes this screen so Back does not return to the reset form.
        finish();

    }

    private void initListener() {
        mLlResetPwd.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyBoardUtil.hideKeyboard(ResetPwdStep3Activity.this);
                // Returning false hides the keyboard without consuming the touch, so the layout's
                // normal touch handling still runs.
                return false;
            }
        });
        // 点击软键盘回车确认
        mEtConfirm.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half is acted on, so one press of Enter does not submit twice.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 密码的二次确认
                    resetPassword();
                    return true;
                }
                return false;
            }
        });
        mEtConfirm.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            // actionId 可知道是哪一个EditorInfo
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Compares the ids as strings, which amounts to integer equality: an actionId of
                // IME_NULL or of 6 triggers the submit.
                if (TextUtils.equals(android.view.inputmethod.EditorInfo.IME_NULL + "",
                        actionId + "") || TextUtils.equals("6", actionId + "")) {
                    resetPassword();
                }
                // Returning false leaves the IME's default handling of the action in place.
                return false;
            }
        });
    }

    // 检查输入框是否为空
    private boolean checkEditInput(EditText mEdittext, String text) {
        // Trimming makes a field of only spaces count as empty; the toast text comes from the
        // caller.
        String meditText = mEdittext.getText().toString().trim();

        if (meditText == null || "".equals(meditText)) {
            TipTool.onCreateToastDialog(this, text);
            return false;

        } else {
            return true;
        }
    }
}
