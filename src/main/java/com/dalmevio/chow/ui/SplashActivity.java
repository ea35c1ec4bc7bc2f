package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.adapter.SplashAdapter;
import com.dalmevio.chow.ui.control.SingleControl;

/**
 * First-run guide, opened by WelcomeActivity on the first start: three pages (Splash1 to Splash3)
 * in a pager. Each page reports itself through setPosition when it becomes visible; the last
 * page's button opens the main screen and finishes this one.
 */
public class SplashActivity extends BaseActivity<SingleControl> {
    /**
     * The guide page now shown, 1 to 3.
     */
    private static int sPosition = 1;

    /**
     * One picture per page; SplashAdapter makes as many pages as there are pictures.
     */
    private static final int[] GUIDE_IMAGES = {
            R.drawable.splash_guide_1, R.drawable.splash_guide_2, R.drawable.splash_guide_3
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The guide fills the screen; a theme without an action bar has none to hide.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        sPosition = 1;
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_splash);
        viewPager.setAdapter(new SplashAdapter(getSupportFragmentManager(), GUIDE_IMAGES));
    }

    public static void setPosition(int position) {
        sPosition = position;
    }
}
