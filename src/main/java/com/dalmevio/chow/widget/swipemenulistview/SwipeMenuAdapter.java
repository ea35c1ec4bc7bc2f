/*
 * Sits between SwipeMenuListView and the caller's ListAdapter. Every row the list asks for comes
 * back as a SwipeMenuLayout holding the caller's item view plus a menu filled by the list's
 * SwipeMenuCreator. Every other ListAdapter call, including counts, ids, view types and observer
 * registration, passes straight to the wrapped adapter, so its data-change notices reach the list
 * unchanged. Taps on menu buttons are routed back to the list through onMenuItemClick.
 */
package com.dalmevio.chow.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the list's own adapter so that each item view sits in a SwipeMenuLayout with its menu.
 */
class SwipeMenuAdapter implements WrapperListAdapter {

    /**
     * The caller's adapter; it supplies each row's content and answers every data question.
     */
    private final ListAdapter mAdapter;
    private final Context mContext;
    /**
     * Read for the menu creator whenever a row is built, and told of every menu tap.
     */
    private final SwipeMenuListView mListView;

    SwipeMenuAdapter(Context context, ListAdapter adapter, SwipeMenuListView listView) {
        mContext = context;
        mAdapter = adapter;
        mListView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // A recycled row keeps its menu and only its content is refreshed. The wrapped adapter
        // gets the old content view as its convertView, and setContentView swaps children only
        // when a different view comes back.
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            // Closing first matters because a recycled row may have been left swiped open at
            // another position.
            layout.close();
            View content = mAdapter.getView(position, layout.getContentView(), parent);
            layout.setContentView(content);
        } else {
            View content = mAdapter.getView(position, null, parent);
            // A new row gets a fresh menu. With no creator set the menu stays empty, so the row's
            // menu width is 0 and startSwipe never begins a swipe on it.
            SwipeMenu menu = new SwipeMenu(mContext);
            // The creator is read only here, when a row is built, so setMenuCreator affects rows
            // made after it and not recycled ones.
            SwipeMenuCreator creator = mListView.getMenuCreator();
            if (creator != null) {
                creator.create(menu);
            }
            layout = new SwipeMenuLayout(mContext, content, menu, new SwipeMenuLayout.OnItemClickInMenu() {
                @Override
                public void onItemClick(SwipeMenuLayout layout, int index) {
                    mListView.onMenuItemClick(layout, index);
                }
            });
        }
        // Set on every call, new or recycled, because onMenuItemClick reports this position to the
        // listener.
        layout.setPosition(position);
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return mAdapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mAdapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return mAdapter.isEmpty();
    }
}
