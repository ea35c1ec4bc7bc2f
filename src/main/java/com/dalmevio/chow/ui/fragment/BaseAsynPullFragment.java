package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevio.chow.R;
import com.dalmevio.chow.common.IRefreshBack;
import com.dalmevio.chow.ui.control.BaseControl;

import de.devland.esperandro.Esperandro;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.Options;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Base of the pull-to-refresh fragments. BaseAsynFragment gives it the control (the type argument
 * T), the model it fills, the message proxy and the lifecycle passed to the control. Once the
 * view exists the pull header is set up over it: pulling the list or grid, the no-data view or the
 * failure view calls onRefreshStarted, and pullBack ends the refresh.
 */
public abstract class BaseAsynPullFragment<T extends BaseControl> extends BaseAsynFragment<T>
        implements OnRefreshListener, IRefreshBack {
    protected PullToRefreshLayout mPullToRefreshLayout;
    private boolean mPullSetup;

    /**
     * The layout exists from here on, so subclasses may change it (setEnabled) in their
     * onViewCreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPullToRefreshLayout = new PullToRefreshLayout(getActivity());
        mPullSetup = false;
    }

    /**
     * Runs after the subclasses' onViewCreated, so the no-data view they inflate can be pulled
     * too.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPullRefresh();
    }

    private void initPullRefresh() {
        View root = getView();
        if (!(root instanceof ViewGroup) || mPullToRefreshLayout == null || mPullSetup) {
            return;
        }
        mPullSetup = true;
        List<View> pullable = new ArrayList<View>();
        int[] ids = {R.id.pull_refresh_list, R.id.pull_refresh_grid_view, R.id.load_failed, R.id.no_date};
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null) {
                pullable.add(view);
            }
        }
        ActionBarPullToRefresh.from(getActivity())
                .insertLayoutInto((ViewGroup) root)
                .options(Options.create().headerLayout(R.layout.pull_header).build())
                .theseChildrenArePullable(pullable.toArray(new View[pullable.size()]))
                .listener(this)
                .setup(mPullToRefreshLayout);
    }

    /**
     * The preferences of the given esperandro interface, as BaseControl.getSharePreference gives
     * them.
     */
    public <P> P getSharePreference(Class<P> spClass) {
        return Esperandro.getPreferences(spClass, getActivity());
    }

    /**
     * 拉回
     */
    protected void pullBack() {
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setRefreshComplete();
        }
    }

    @Override
    public void onRefresh(int requestCode, Bundle bundle) {
    }
}
