/*
 * Touch listener that hides the soft keyboard as soon as a finger goes down on the view.
 */
package com.dalmevio.chow.ui.listener;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.dalmevio.chow.util.KeyBoardUtil;

public class SpinnerOnTouchListener implements View.OnTouchListener {
    Activity mActivity;

    public SpinnerOnTouchListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                KeyBoardUtil.hideKeyboard(mActivity);
                break;
        }
        // Returning false leaves the event unconsumed, so the view still reacts to the touch after
        // the keyboard is hidden.
        return false;
    }
}
