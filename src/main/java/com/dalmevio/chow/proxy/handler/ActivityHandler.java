package com.dalmevio.chow.proxy.handler;

import android.content.Context;

import com.dalmevio.chow.ui.BaseActivity;

/**
 * Handler of an activity's helper: the activity is the context, and messages stop reaching it once
 * it is finishing.
 */
public class ActivityHandler extends BaseHandler<BaseActivity> {

    public ActivityHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public Context getContext() {
        return mReference.get();
    }

    @Override
    protected BaseActivity checkAvailability() {
        BaseActivity activity = mReference.get();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }
}
