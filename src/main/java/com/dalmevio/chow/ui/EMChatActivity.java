package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.SingleControl;

/**
 * 聊天 over the Hyphenate chat SDK. NavigateManager.gotoEmChatActivity saves the peer in the
 * saved IMUserInfo list first, then sends the peer's "userId", "nickName" and "avatar".
 */
public class EMChatActivity extends BaseActivity<SingleControl> {
    private String mUserId;
    private String mNickName;
    private String mAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = getIntent().getStringExtra("userId");
        mNickName = getIntent().getStringExtra("nickName");
        mAvatar = getIntent().getStringExtra("avatar");
        // The bar shows whom the user talks to; without a nickname, the plain chat title.
        if (TextUtils.isEmpty(mNickName)) {
            initActionBar(true, R.string.screen_title_em_chat);
        } else {
            initActionBar(true, mNickName);
        }
    }
}
