/*
 * Second step of changing the account's phone number. The user enters a new mobile number, which
 * is checked locally and then sent with the verify_key intent extra to
 * LoginControl.continueChange. Enter, the IME done action and the menu's next item each run
 * change. continueChangeCallBack reads "exist" and "verify_seed" from mModel. For a registered
 * number it offers to switch to login; otherwise it starts step 3 with a new verify key and the
 * number.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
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

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.PhoneValideEntity;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.control.LoginControl;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.TelephoneNumUtil;
import com.dalmevio.chow.util.TipDialog;

public class ModifyAccountStep2Activity extends BaseActivity<LoginControl> {

    @InjectView(R.id.et_telephone)
    EditText mEtTelephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_account_step2);
        initActionBar(true, R.string.title_modify_account);
        // Injection must come before showKeyboard and initListener, since both use mEtTelephone,
        // which stays null until injected.
        ButterKnife.inject(this);
        KeyBoardUtil.showKeyboard(mEtTelephone);
        initListener();
    }


    private void initListener() {
        mEtTelephone.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    change();
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // the key as usual.
                return false;
            }
        });
        mEtTelephone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL that comes with a key event is Enter, already handled by the key listener.
                if ((actionId == EditorInfo.IME_NULL && event == null) || actionId == EditorInfo.IME_ACTION_DONE) {
                    change();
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
        switch (item.getItemId()) {
            case R.id.menu_regist_step_next:
                change();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Trims the number and validates it with TelephoneNumUtil; an invalid result ends the method
     * with no further action here. A valid number equal to the account stored in
     * AccountSharePreference shows a warning whose confirm button clears the field. Any other
     * number hides the keyboard and goes to continueChange together with the verify_key extra.
     */
    private void change() {
        String account = mEtTelephone.getText().toString().trim();
        PhoneValideEntity phoneValideEntity = TelephoneNumUtil.isValideMobile(this, account);
        if (phoneValideEntity.isValide()) {
            if (((AccountSharePreference) getSharePrefence(AccountSharePreference.class)).account().equals(account)) {
                TipDialog.onWarningDialog(ModifyAccountStep2Activity.this, "您输入的是当前登录手机号码。如果需要变更为其他号码，请输入其他号码。", "提示", "好的", new TipDialog.SureListener() {
                    @Override
                    public void onClick(View view) {
                        mEtTelephone.setText("");
                    }
                });
            } else {
                KeyBoardUtil.hideKeyboard(this);
                mControl.continueChange(getIntent().getStringExtra("verify_key"), account);
            }
        }
    }

    /**
     * The "exist" value in mModel must be a non-null Boolean, or the unboxing cast throws. The
     * number is read again from the field rather than taken from change.
     */
    public void continueChangeCallBack() {
        boolean exist = (Boolean) mModel.get("exist");
        if (exist) {
            // Confirming opens NewStyleLoginActivity with the number as existTelephone and closes
            // this screen.
            TipDialog.onWarningDialog(this, "手机号 " + mEtTelephone.getText().toString().trim() + " 已经注册，是否转到登录界面？", "提示", "转至登录", new TipDialog.SureListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ModifyAccountStep2Activity.this, NewStyleLoginActivity.class);
                    intent.putExtra("existTelephone", mEtTelephone.getText().toString().trim());
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            String verifySeed = (String) mModel.get("verify_seed");
            Intent intent = new Intent(this, ModifyAccountStep3Activity.class);
            // UrlManager.getVerifyKey turns the seed into the verify_key that step 3 sends with
            // its requests.
            intent.putExtra("verify_key", UrlManager.getVerifyKey(verifySeed));
            intent.putExtra("account", mEtTelephone.getText().toString().trim());
            startActivity(intent);
            // finish removes this step from the back stack, so Back from step 3 does not return
            // here.
            finish();
        }
    }


}
