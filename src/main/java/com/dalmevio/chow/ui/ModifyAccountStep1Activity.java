/*
 * First step of changing the account: the user confirms the current password, which is sent
 * through LoginControl.requestChange. requestChangeCallBack turns the verify_seed from the model
 * into a verify_key, opens step two and closes this screen. The Enter key, the keyboard action and
 * the next menu item all lead to the same requestChange check. The underlined reset link leads to
 * the password reset flow instead.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.control.LoginControl;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.TipTool;

public class ModifyAccountStep1Activity extends BaseActivity<LoginControl> {

    @InjectView(R.id.et_password)
    EditText mEtPassword;

    @InjectView(R.id.tv_reset_pass)
    TextView mTvResetPass;


    @InjectView(R.id.tv_now_telephone)
    TextView mTvNowTelephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_account_step1);
        ButterKnife.inject(this);
        initActionBar(true, R.string.title_modify_account);
        KeyBoardUtil.showKeyboard(mEtPassword);
        // The tip text is formatted with the account stored in AccountSharePreference.
        mTvNowTelephone.setText(String.format(getString(R.string.modify_account_tip), ((AccountSharePreference) getSharePrefence(AccountSharePreference.class)).account()));
        setDownLine(mTvResetPass);
        initListener();
    }

    private void initListener() {
        mEtPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                // Checking ACTION_DOWN makes one Enter press submit once rather than again on key
                // up; returning true consumes the event.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    requestChange();
                    result = true;
                }
                return result;
            }
        });

        mEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers Enter from a hardware key and IME_ACTION_DONE the soft
                // keyboard's done key; returning false lets default handling continue.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    requestChange();

                }
                return false;
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.regist_step_next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_regist_step_next:
                if (requestChange()) {

                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Returns true only when the trimmed password is empty, after showing a toast. Otherwise it
     * sends the trimmed password to the control and returns false, so a blank or whitespace-only
     * entry never reaches the control.
     */
    private boolean requestChange() {
        boolean result;
        if (mEtPassword.getText().toString().trim().length() == 0) {
            result = true;
            TipTool.onCreateToastDialog(ModifyAccountStep1Activity.this, "请输入密码");
        } else {
            mControl.requestChange(mEtPassword.getText().toString().trim());
            result = false;
        }
        return result;
    }

    public void setDownLine(TextView tv) {
        // setFlags replaces every paint flag, anti-aliasing included, with underline alone, so
        // anti-aliasing is switched back on in the next line.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

    public void requestChangeCallBack() {
        // Reads the seed from mModel under verify_seed and passes the key UrlManager derives from
        // it to ModifyAccountStep2Activity; finish removes this step so back does not return to
        // it.
        String verifySeed = (String) mModel.get("verify_seed");
        Intent intent = new Intent(ModifyAccountStep1Activity.this, ModifyAccountStep2Activity.class);
        intent.putExtra("verify_key", UrlManager.getVerifyKey(verifySeed));
        startActivity(intent);
        finish();
    }


    @OnClick(R.id.tv_reset_pass)
    public void onResetPwdClick() {
        Intent intent = new Intent(this, ResetPwdStep1Activity.class);
        // Passes the stored account under etAccount to the reset flow and finishes, so this step
        // is not left on the back stack.
        intent.putExtra("etAccount", ((AccountSharePreference) getSharePrefence(AccountSharePreference.class)).account());
        startActivity(intent);
        finish();
    }
}
