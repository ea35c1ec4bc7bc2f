package com.dalmevio.chow.ui;

import android.os.Bundle;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.SingleControl;

/**
 * 编辑个人资料. NavigateManager.gotoEditAccountInfoActivity sends the account's current
 * "user_name", "user_gender" and "user_avatar".
 */
public class EditAccountInfoActivity extends BaseActivity<SingleControl> {
    private String mUserName;
    private String mUserGender;
    private String mUserAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.screen_title_edit_account_info);
        mUserName = getIntent().getStringExtra("user_name");
        mUserGender = getIntent().getStringExtra("user_gender");
        mUserAvatar = getIntent().getStringExtra("user_avatar");
    }
}
