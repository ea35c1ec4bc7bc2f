package com.dalmevio.chow.ui;

import android.os.Bundle;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.TipTool;

/**
 * 意见反馈. NavigateManager.gotoSuggestionActivity opens it with no extras. A suggestion is sent
 * as the app's other feedback entry (UnLoginActivity's tv_feedBack) sends it: in a chat with the
 * support user that SingleControl.getActivateIMAccount stores (DefaultSharePrefrence
 * fangshixiong_im). This screen opens that chat and closes, so back returns to the caller.
 */
public class SuggestionActivity extends BaseActivity<SingleControl> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.screen_title_suggestion);
        long supportId = getDefaultSharePrefrence().fangshixiong_im();
        UserEntity support = supportId == -1l ? null : UserEntity.findById(UserEntity.class, supportId);
        if (support != null) {
            NavigateManager.Chat.gotoChat(this, support);
        } else {
            // the support user is stored once the chat account is activated at start
            TipTool.onCreateToastDialog(this, getString(R.string.suggestion_support_missing));
        }
        finish();
    }
}
