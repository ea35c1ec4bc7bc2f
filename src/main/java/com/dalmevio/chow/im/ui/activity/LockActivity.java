/*
 * Shows a message over the lock screen. Window flags let the activity appear above the keyguard
 * and turn the screen on, then the two text views are bound and filled from the "msg" and "name"
 * intent extras.
 */
package com.dalmevio.chow.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;

/**
 * 锁屏页面
 */
public class LockActivity extends Activity {
    @InjectView(R.id.lock_text)
    TextView mLockText;
    @InjectView(R.id.lock_name)
    TextView mLockName;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 锁屏时显示并点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.lock_layout);
        // Binding must follow setContentView and precede initView, which dereferences both fields.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void initView() {
        mLockText.setText(getIntent().getStringExtra("msg"));
        mLockName.setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
