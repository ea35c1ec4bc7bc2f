/*
 * On Lollipop and later, colours the activity window's status bar with R.color.main_color. Older
 * versions are left untouched.
 */
package com.dalmevio.chow.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.dalmevio.chow.R;

/**
 * Colours the system status bar like the app's title bar.
 */
public class InitActionBarColor {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void initSystemBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect once the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(R.color.main_color));
    }
}
