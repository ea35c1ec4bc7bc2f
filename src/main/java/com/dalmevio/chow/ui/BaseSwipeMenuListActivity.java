/*
 * List screen whose rows can reveal swipe menus. It swaps in a swipe-menu layout and wires the
 * adapter, a subclass-supplied menu creator and itself as the menu-click listener. It also sets up
 * a filter hint bar that stays hidden until showHint.
 */
package com.dalmevio.chow.ui;

import android.view.View;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.widget.FilterHint;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuCreator;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuListView;

public abstract class BaseSwipeMenuListActivity<T extends BaseControl, E, T2 extends BaseListAdapter> extends BasePullToRefreshListActivity<T, E, T2> implements SwipeMenuListView.OnMenuItemClickListener {
    public SwipeMenuListView mPullToRefreshListView;

    @Override
    public int getPullLayout() {
        return R.layout.swipe_menu_list_view;
    }

    @Override
    protected void initListView() {
        mPullToRefreshListView = (SwipeMenuListView) findViewById(R.id.pull_refresh_list);
        // The footer is attached before setAdapter, which ListView needs on older Android versions
        // for added footers to appear.
        initFootView();
        attachFootView(mPullToRefreshListView);
        mPullToRefreshListView.setAdapter(mAdapter);
        mPullToRefreshListView.setMenuCreator(getMenuCreator());
        mPullToRefreshListView.setOnMenuItemClickListener(this);
        setCommonListParam(mPullToRefreshListView);
        initFilter();
    }

    public abstract SwipeMenuCreator getMenuCreator();

    private FilterHint mFilterHint;

    private void initFilter() {
        mFilterHint = (FilterHint) findViewById(R.id.fh_hint);
        mFilterHint.setVisibility(View.GONE);
        mFilterHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHintClick();
            }
        });
    }

    /**
     * Does nothing by default, so clicking the hint bar has no effect unless a subclass overrides
     * this.
     */
    public void onHintClick() {

    }

    /**
     * mModel must hold an Integer string resource id under "hint"; a missing entry fails when
     * unboxed. The text is set before the bar is made visible.
     */
    public void showHint() {
        int hint = (Integer) mModel.get("hint");
        mFilterHint.setText(getString(hint));
        mFilterHint.setVisibility(View.VISIBLE);
    }
}
