package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;

import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.proxy.handler.AsyObjHandler;
import com.dalmevio.chow.proxyhelper.BaseAsyncHelper;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.ui.control.NavigateManager;

/**
 * Base of the fragments that do network work through a control, as BaseActivity does for
 * activities: it owns the control (the type argument T), the model the control fills and the
 * message proxy, and passes the fragment's lifecycle on to the control. The control's callbacks
 * (sendMessage("xxxCallBack")) call the fragment's public method of that name on the main thread,
 * while the fragment's view exists.
 */
public abstract class BaseAsynFragment<T extends BaseControl> extends BaseFragment {
    protected T mControl;
    protected ModelMap mModel;
    protected MessageProxy messageProxy;
    private BaseAsyncHelper<T, BaseAsynFragment<T>> mHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before onCreateView, so subclasses may call the control while building views.
        mHelper = new BaseAsyncHelper<T, BaseAsynFragment<T>>(this, new AsyObjHandler(this, getActivity()) {
            @Override
            protected Object checkAvailability() {
                if (!isAdded() || getView() == null) {
                    return null;
                }
                return super.checkAvailability();
            }
        });
        mHelper.onCreate();
        mModel = mHelper.getModelMap();
        messageProxy = mHelper.getMessageProxy();
        mControl = mHelper.getControl();
    }

    @Override
    public void onStart() {
        mHelper.onStart();
        super.onStart();
    }

    @Override
    public void onResume() {
        mHelper.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHelper.onPause();
    }

    @Override
    public void onStop() {
        mHelper.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mHelper.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mHelper.onDestroy();
        super.onDestroy();
    }

    /**
     * Opens the login screen, as BaseActivity.launchLoginPop does.
     */
    public void launchLoginPop() {
        NavigateManager.goToLoginActivity(getActivity(), -1);
    }
}
