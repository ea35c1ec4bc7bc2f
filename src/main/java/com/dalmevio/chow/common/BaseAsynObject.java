package com.dalmevio.chow.common;

import android.content.Context;

import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.proxy.handler.AsyObjHandler;
import com.dalmevio.chow.proxyhelper.AsynObjectHelper;
import com.dalmevio.chow.ui.control.BaseControl;

import de.devland.esperandro.Esperandro;

/**
 * A plain object (not a screen) that uses a control the way screens do: calls on mControl, results
 * in mModel and callbacks by name on this object, on the main thread. onCreate(context) sets it up
 * with that context; init() sets it up without one, and the application is used instead.
 */
public abstract class BaseAsynObject<T extends BaseControl> {
    protected T mControl;
    protected ModelMap mModel;
    private AsynObjectHelper mHelper;
    private AsyObjHandler mHandler;

    public void onCreate(Context context) {
        initHelper(new AsyObjHandler(this, context));
    }

    /**
     * Sets the object up without a context.
     */
    public void init() {
        initParamManually();
    }

    protected void initParamManually() {
        initHelper(new AsyObjHandler(this));
    }

    private void initHelper(AsyObjHandler handler) {
        mHandler = handler;
        mHelper = new AsynObjectHelper(this, handler);
        mHelper.onCreate();
        mModel = mHelper.getModelMap();
        mControl = (T) mHelper.getControl();
    }

    public void onStart() {
        mHelper.onStart();
    }

    public void onResume() {
        mHelper.onResume();
    }

    public void onPause() {
        mHelper.onPause();
    }

    public void onStop() {
        mHelper.onStop();
    }

    public void onDestory() {
        mHelper.onDestroy();
    }

    /**
     * The context given to onCreate, or the application's when there was none.
     */
    public Context getContext() {
        return mHandler.getContext();
    }

    public <P> P getSharePreference(Class<P> spClass, Context context) {
        return Esperandro.getPreferences(spClass, context);
    }
}
