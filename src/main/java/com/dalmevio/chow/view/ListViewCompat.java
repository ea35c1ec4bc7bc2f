package com.dalmevio.chow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A list that asks for its next page when scrolled to the end. Its footer shows "more", "loading"
 * or "all loaded"; a page shorter than pageSize means there is no more.
 */
public class ListViewCompat extends ListView implements AbsListView.OnScrollListener {
    public interface OnLoadListener {
        void onLoad();
    }

    public int pageSize = 10;
    public boolean isLoadFull;
    public boolean isLoading;
    public TextView more;
    public TextView loadFull;
    public ProgressBar loading;

    private OnLoadListener onLoadListener;
    private final LinearLayout footer;

    public ListViewCompat(Context context) {
        this(context, null);
    }

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 20, 0, 20);
        loading = new ProgressBar(context);
        loading.setVisibility(View.GONE);
        more = new TextView(context);
        more.setText("上拉加载更多");
        loadFull = new TextView(context);
        loadFull.setText("已加载全部");
        loadFull.setVisibility(View.GONE);
        footer.addView(loading);
        footer.addView(more);
        footer.addView(loadFull);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /** A first page arrived: the list is at its top again. */
    public void onRefreshComplete() {
        isLoading = false;
    }

    public void onLoadComplete() {
        isLoading = false;
        loading.setVisibility(View.GONE);
    }

    /** How many rows the last page had: fewer than pageSize means all are loaded. */
    public void setResultSize(int resultSize) {
        isLoadFull = resultSize < pageSize;
        more.setVisibility(isLoadFull ? View.GONE : View.VISIBLE);
        loadFull.setVisibility(isLoadFull && resultSize >= 0 ? View.VISIBLE : View.GONE);
        loading.setVisibility(View.GONE);
    }

    /** Asks for the next page unless one is loading or all are loaded. */
    public void loadMore() {
        if (isLoading || isLoadFull || onLoadListener == null) {
            return;
        }
        isLoading = true;
        more.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        onLoadListener.onLoad();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
