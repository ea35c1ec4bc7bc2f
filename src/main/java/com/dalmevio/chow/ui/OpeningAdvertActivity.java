/*
 * Splash screen that shows a full-screen SplashAd inside mRlContainer and then opens the main
 * activity. initData creates the ad and registers this class as its listener. A delayed check then
 * either shows the ad or skips ahead, and dismissal or a load failure also leads to navigation.
 * gotoMainActivity is guarded by mNavigated, so these separate paths open the main activity and
 * finish only once. The back key is swallowed so back does not close the screen while it waits.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.domob.android.ads.SplashAd;
import cn.domob.android.ads.SplashAdListener;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;

/**
 * com.dalmevio.chow.ui
 */
public class OpeningAdvertActivity extends BaseActivity<SingleControl> implements SplashAdListener {
    @InjectView(R.id.rl_container)
    RelativeLayout mRlContainer;
    private SplashAd splashAd;
    /**
     * Set on the first call to gotoMainActivity; every later call returns at once.
     */
    private boolean mNavigated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_advert);
        ButterKnife.inject(this);
        initData();


    }

    private void initData() {
        splashAd = new SplashAd(this, "YOUR_PUBLISHER_ID", "YOUR_PLACEMENT_ID",
                SplashAd.SplashMode.SplashModeFullScreen);

        splashAd.setSplashAdListener(this);

        // Readiness is checked once, 100 ms after setup. If the ad is not ready by then, it is
        // skipped rather than waited for.
        messageProxy.postRunnableDelay(new Runnable() {
            @Override
            public void run() {
                if (splashAd.isSplashAdReady()) {
                    splashAd.splash(OpeningAdvertActivity.this, mRlContainer);
                } else {
                    gotoMainActivity();
                }
            }
        }, 100);
    }

    @Override
    public void onSplashPresent() {

    }

    @Override
    public void onSplashDismiss() {
        gotoMainActivity();
    }

    @Override
    public void onSplashLoadFailed() {
        gotoMainActivity();
    }

    public void gotoMainActivity() {
        if (mNavigated) {
            return;
        }
        mNavigated = true;
        NavigateManager.gotoMainActivity(this, null);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
