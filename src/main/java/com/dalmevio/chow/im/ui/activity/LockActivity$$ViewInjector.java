/*
 * Binds LockActivity's views. inject finds lock_text and lock_name in source through the finder,
 * which requires each view to be present, and assigns them to mLockText and mLockName. reset sets
 * both fields back to null.
 */
package com.dalmevio.chow.im.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class LockActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.im.ui.activity.LockActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lock_text, "field 'mLockText'");
        target.mLockText = (TextView)view;
        view = finder.findRequiredView(source, R.id.lock_name, "field 'mLockName'");
        target.mLockName = (TextView)view;
    }

    public static void reset(com.dalmevio.chow.im.ui.activity.LockActivity target) {
        target.mLockText = null;
        target.mLockName = null;
    }
}
