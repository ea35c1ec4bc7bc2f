package com.dalmevio.chow.proxy.handler;

import android.app.Activity;
import android.content.Context;

import com.dalmevio.chow.ui.adapter.BaseAsyncListAdapter;

/**
 * Handler of a list adapter's helper: the adapter's context is the context, and messages stop
 * reaching the adapter once its activity is finishing.
 */
public class AsyAdapterHandler extends BaseHandler<BaseAsyncListAdapter> {
    private Context mContext;

    public AsyAdapterHandler(BaseAsyncListAdapter adapter) {
        super(adapter);
        mContext = adapter.getContext();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected BaseAsyncListAdapter checkAvailability() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return null;
        }
        return mReference.get();
    }
}
