/*
 * Turns the pull-to-refresh list fragment into one whose list is a SwipeMenuListView.
 * getPullLayout picks a layout that holds the swipe list, and initListView looks that list up and
 * wires its footer, adapter, listeners and divider. It also installs the menu creator that each
 * subclass supplies through makeSwipeMenuCreator. Menu clicks come back to the subclass, which
 * must implement OnMenuItemClickListener.
 */
package com.dalmevio.chow.ui.fragment;

import android.view.View;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuCreator;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuListView;

public abstract class BaseSwipeListFragment<T extends BaseControl, E, T2 extends BaseListAdapter>
        extends BaseAsynListPullFragment<T, E, T2> implements
        SwipeMenuListView.OnMenuItemClickListener {
    /**
     * Called once from initListView, and its result is handed straight to setMenuCreator.
     */
    public abstract SwipeMenuCreator makeSwipeMenuCreator();

    @Override
    public int getPullLayout() {
        return R.layout.pullrefresh_swipe_list_view;
    }

    @Override
    protected void initListView(View v) {
        // The cast requires the layout from getPullLayout to hold a SwipeMenuListView under
        // pull_refresh_list; the two casts at the end of this method rely on the same thing.
        pullToRefreshListView = (SwipeMenuListView) findViewById(R.id.pull_refresh_list);

        initFootView();
        attachFootView();
        pullToRefreshListView.setFooterDividersEnabled(false);
        // The adapter is wrapped by getAnimAdapter before it is set, so the list view holds the
        // wrapper rather than mAdapter itself.
        pullToRefreshListView.setAdapter(getAnimAdapter(mAdapter));
        pullToRefreshListView.setOnItemClickListener(this);
        pullToRefreshListView.setOnScrollListener(this);
        pullToRefreshListView.setDivider(getResources().getDrawable(
                R.color.bk));
        pullToRefreshListView.setDividerHeight((int) getResources().getDimension(R.dimen.dimen_dp_1));
        ((SwipeMenuListView) pullToRefreshListView)
                .setMenuCreator(makeSwipeMenuCreator());
        ((SwipeMenuListView) pullToRefreshListView)
                .setOnMenuItemClickListener(this);
    }
}
