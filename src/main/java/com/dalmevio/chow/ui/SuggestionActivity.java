package com.dalmevio.chow.ui;

import android.os.Bundle;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.SingleControl;

/**
 * 意见反馈. NavigateManager.gotoSuggestionActivity opens it with no extras.
 */
public class SuggestionActivity extends BaseActivity<SingleControl> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.screen_title_suggestion);
    }
}
