package com.dalmevio.chow.ui.adapter;

import android.content.Context;

import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.proxyhelper.AdapterHelper;
import com.dalmevio.chow.ui.control.BaseControl;

/**
 * A list adapter with its own control (the type argument T): row actions call mControl, results
 * come back in mModel and by named callbacks on the adapter, on the main thread.
 */
public abstract class BaseAsyncListAdapter<T extends BaseControl, E> extends BaseListAdapter<E> {
    protected T mControl;
    protected ModelMap mModel;
    private AdapterHelper mHelper;

    public BaseAsyncListAdapter(Context context) {
        super(context);
        mHelper = new AdapterHelper(this);
        mHelper.onCreate();
        mModel = mHelper.getModelMap();
        mControl = (T) mHelper.getControl();
    }
}
