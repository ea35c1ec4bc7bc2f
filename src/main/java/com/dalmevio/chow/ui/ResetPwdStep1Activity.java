/*
 * First screen of password reset, where the user enters a phone number. Enter, the keyboard's done
 * action and the next menu item all go through resetPassword. resetPassword validates the number
 * and, only if it is valid, passes the trimmed number to the control. The control then calls
 * resetPasswordCallBack, which turns verify_seed from mModel into a verify key and opens step 2
 * with that key and the account.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.PhoneValideEntity;
import com.dalmevio.chow.ui.control.LoginControl;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.TelephoneNumUtil;

public class ResetPwdStep1Activity extends BaseActivity<LoginControl> {
    @InjectView(R.id.et_telephone)
    EditText mEtTelephone;
    @InjectView(R.id.ll_registestep1_layout)
    LinearLayout mLlRegistestep1Layout;
    @InjectView(R.id.tv_registestep1_tip)
    TextView mTvRegistestep1Tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registestep1);
        initActionBar(true, R.string.login_reset_pass);
        // Must follow setContentView so the views exist, and must precede initView, initData and
        // initListener, which dereference the injected fields.
        ButterKnife.inject(this);
        initView();
        initData();
        initListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.regist_step_next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item is consumed here; any other item, such as home, falls through to the base
        // class.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_regist_step_next:
                resetPassword();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * 进行重置密码
     */
    private void resetPassword() {
        // The trimmed text is validated. When it is not valid no request is made; any user
        // feedback is left to the validation utility.
        PhoneValideEntity validateEntity = TelephoneNumUtil.isValideMobile(this, mEtTelephone.getText().toString().trim());
        if (validateEntity.isValide()) {
            mControl.resetPassword(mEtTelephone.getText().toString().trim());
        }
    }

    private void initView() {
        mTvRegistestep1Tip.setText(R.string.tv_reset_pwd_step_one_tip);
    }

    private void initData() {
        // Prefills the number from the "etAccount" extra and puts the cursor after its last
        // character.
        if (this.getIntent() != null && this.getIntent().hasExtra("etAccount")) {
            mEtTelephone.setText(this.getIntent().getStringExtra("etAccount"));
            mEtTelephone.setSelection(this.getIntent().getStringExtra("etAccount").length());
        }
    }

    private void initListener() {
        mLlRegistestep1Layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyBoardUtil.hideKeyboard(ResetPwdStep1Activity.this);
                // Returning false hides the keyboard without consuming the touch, so the layout's
                // children still receive it.
                return false;
            }
        });
        mEtTelephone.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumed = false;
                // Only ACTION_DOWN is checked, so one Enter press sends one request rather than
                // one for the key-up as well.
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    resetPassword();
                    consumed = true;
                }
                return consumed;
            }
        });
        mEtTelephone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 处理输入法的完成键发送过来的事件
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
                    // The listener returns false, so the editor's default action handling still
                    // runs afterwards.
                    resetPassword();
                }
                return false;
            }
        });
    }

    /**
     * 跳转到密码重置响应界面
     */
    public void resetPasswordCallBack() {
        // Expects the control to have stored a String under "verify_seed" in mModel before calling
        // this. The key step 2 needs is derived from that seed.
        String verifySeed = (String) mModel.get("verify_seed");
        Intent intent = new Intent(this, ResetPwdStep2Activity.class);
        intent.putExtra("verify_key", UrlManager.getVerifyKey(verifySeed));
        // The account is sent untrimmed here, unlike the trimmed number used for the request.
        intent.putExtra("account", mEtTelephone.getText().toString());
        startActivity(intent);
        // Step 1 is finished, so Back from step 2 does not return to it.
        finish();
    }

}
