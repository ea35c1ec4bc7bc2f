package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;

/**
 * 设置. NavigateManager.goToSetActivity opens it with no extras. One row per setting screen the
 * app has: do-not-disturb hours, change the phone number, change the password, send a suggestion
 * and about the app; the account rows show only to a signed-in user.
 */
public class SetActivity extends BaseActivity<SingleControl> implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        initActionBar(true, R.string.screen_title_set);
        int[] rows = {R.id.tv_set_no_disturb, R.id.tv_set_phone, R.id.tv_set_password, R.id.tv_set_suggestion,
                R.id.tv_set_about};
        for (int row : rows) {
            findViewById(row).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int account = UrlManager.checkToken() ? View.VISIBLE : View.GONE;
        findViewById(R.id.tv_set_phone).setVisibility(account);
        findViewById(R.id.tv_set_password).setVisibility(account);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_set_no_disturb:
                NavigateManager.gotoNoDisturb(this);
                break;
            case R.id.tv_set_phone:
                NavigateManager.gotoEditPhoneActivity(this);
                break;
            case R.id.tv_set_password:
                NavigateManager.gotoResetPasswordActivity(this);
                break;
            case R.id.tv_set_suggestion:
                NavigateManager.gotoSuggestionActivity(this);
                break;
            case R.id.tv_set_about:
                NavigateManager.goToAboutActivity(this);
                break;
            default:
                break;
        }
    }
}
