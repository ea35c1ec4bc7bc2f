/*
 * Lets the signed-in user change their password. The save menu item checks that the current and
 * new password fields are filled and that the confirmation matches, then calls
 * LoginControl.changePassword. changePasswordCallBack shows a tip and closes the screen. An
 * underlined link opens ResetPwdStep1Activity with the stored account, and touching the layout
 * hides the keyboard.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.control.LoginControl;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.TipTool;

public class ModifyPasswordActivity extends BaseActivity<LoginControl> {
    @InjectView(R.id.et_password)
    EditText mEtPassword;
    @InjectView(R.id.et_new_password)
    EditText mEtNewPassword;
    @InjectView(R.id.et_new_confirm)
    EditText mEtNewConfirm;
    @InjectView(R.id.ll_modify_pwd)
    LinearLayout mLlModifyPwd;
    @InjectView(R.id.tv_reset_pass)
    TextView mTvResetPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.inject(this);
        KeyBoardUtil.showKeyboard(mEtPassword);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("修改密码");
        setDownLine(mTvResetPass);
        initListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // The && short-circuits, so only the first empty field gets a toast. The confirm
                // field has no empty check, but an empty confirm cannot equal a filled new
                // password, so it fails the match instead.
                if (checkEditInput(mEtPassword, "请输入当前密码") && checkEditInput(mEtNewPassword, "请创建新密码")) {
                    String newPassword = mEtNewConfirm.getText().toString().trim();
                    if (newPassword.equals(mEtNewPassword.getText().toString().trim())) {
                        // All values are trimmed, so leading or trailing spaces never reach the
                        // sent passwords.
                        mControl.changePassword(mEtPassword.getText().toString().trim(), mEtNewPassword.getText().toString().trim());
                    } else {
                        TipTool.onCreateToastDialog(this, "两次输入的新密码不一致");
                    }
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void initListener() {
        mLlModifyPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyBoardUtil.hideKeyboard(ModifyPasswordActivity.this);
                // Returning false lets the layout's normal touch handling continue.
                return false;
            }
        });
    }

    public void setDownLine(TextView tv) {
        // setFlags replaces all paint flags with UNDERLINE_TEXT_FLAG, which drops antialiasing, so
        // the next line switches it back on.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

    @OnClick(R.id.tv_reset_pass)
    public void onResetPwdClick() {
        onEvent(this, "click_personal_change_password_reset_password");

        Intent intent = new Intent(this, ResetPwdStep1Activity.class);
        intent.putExtra("etAccount", ((AccountSharePreference) getSharePrefence(AccountSharePreference.class)).account());
        startActivity(intent);
        // finish closes this screen, so Back from the reset flow skips it.
        finish();
    }


    private boolean checkEditInput(EditText meditText, String tips) {
        String text = meditText.getText().toString().trim();
        // A field holding only spaces trims to an empty string and fails just like an empty one.
        if (text == null || "".equals(text)) {
            TipTool.onCreateToastDialog(this, tips);
            return false;
        }
        return true;
    }


    public void changePasswordCallBack() {
        TipTool.onCreateTip(this, "密码已修改");
        finish();
    }
}
