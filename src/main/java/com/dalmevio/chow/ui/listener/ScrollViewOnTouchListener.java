/*
 * Touch listener that hides the soft keyboard after an upward swipe, while still letting the
 * touched view handle the touch as usual.
 */
package com.dalmevio.chow.ui.listener;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.dalmevio.chow.util.KeyBoardUtil;

public class ScrollViewOnTouchListener implements View.OnTouchListener {
    Activity mActivity;
    float startY = 0;

    public ScrollViewOnTouchListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Y grows downward, so a negative difference means the finger moved up: down at
                // 500 and up at 420 gives -80 and hides the keyboard.
                if (event.getY() - startY < 0) {
                    KeyBoardUtil.hideKeyboard(mActivity);
                }
                break;
        }
        return false;
    }
}
