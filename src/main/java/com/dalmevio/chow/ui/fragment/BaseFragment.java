/*
 * Reports resume, pause and custom events to the analytics agent held by the application object,
 * and logs the current fragment's class name on each resume.
 */
package com.dalmevio.chow.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dalmevio.chow.EallApplication;
import com.orhanobut.logger.Logger;

/**
 * 所有 Fragment 的基类
 */
public class BaseFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();
        EallApplication.getInstance().getMobclickAgent().onResume(this);
        // The ".java:1" suffix formats the name like a source-file reference in the log.
        Logger.i("current_view_fragment", "(" + getClass().getSimpleName() + ".java" + ":1" + ")");
    }

    @Override
    public void onPause() {
        super.onPause();
        EallApplication.getInstance().getMobclickAgent().onPause(this);
    }

    public void onEvent(Context context, String event) {
        EallApplication.getInstance().getMobclickAgent().onEvent(context, event);
    }

}
