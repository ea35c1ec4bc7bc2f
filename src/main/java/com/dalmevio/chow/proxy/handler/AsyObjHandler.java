/*
 * Handler for an arbitrary object that resolves a Context and drops queued messages while that
 * Context is a finishing Activity.
 */
package com.dalmevio.chow.proxy.handler;

import android.app.Activity;
import android.content.Context;

import com.dalmevio.chow.EallApplication;

public class AsyObjHandler extends BaseHandler<Object> {
    private Context mContext;

    public AsyObjHandler(Object reference) {
        super(reference);
    }

    public AsyObjHandler(Object reference, Context context) {
        super(reference);
        mContext = context;
    }

    @Override
    public Context getContext() {
        // Falls back to the application instance when built without a Context.
        return mContext == null ? EallApplication.getInstance() : mContext;
    }

    @Override
    protected Object checkAvailability() {
        Context context = getContext();
        if (context != null && context instanceof Activity
                && ((Activity) context).isFinishing()) {
            return null;
        }
        // Can still be null if the weakly held object has been collected.
        return mReference.get();
    }

}
