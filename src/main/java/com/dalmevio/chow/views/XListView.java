/*
 * Adds a pull-to-refresh header and a load-more footer to ListView, both built in code in
 * initWithContext. Touch moves drive the header: onTouchEvent resizes it, setHeaderState swaps its
 * hint, and a release past mHeaderTriggerHeight calls startRefresh. The footer loads through
 * startLoadMore, from a tap or from the scroll coming to rest on the last row. mPullRefreshing and
 * mPullLoading stay set until the screen calls stopRefresh or stopLoadMore, and while a refresh
 * runs no pull or load starts.
 */
package com.dalmevio.chow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevio.chow.R;

/**
 * A ListView with a pull-down refresh header and a load-more footer. Pulling the first row down
 * past the header's height and letting go starts a refresh; tapping the footer, or scrolling to
 * the last row, starts a load of more rows. The screen hears of both through IXListViewListener
 * and ends them with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * What the list asks of its screen.
     */
    public interface IXListViewListener {
        /**
         * Called when a released pull starts a refresh; the header stays open with the loading
         * hint until stopRefresh.
         */
        void onRefresh();

        /**
         * Called when a load starts; no other load starts until stopLoadMore or
         * setPullLoadEnable(false) clears the loading flag.
         */
        void onLoadMore();
    }

    /**
     * Finger travel is divided by this before it is added to the header, so a 90px drag grows the
     * header by 50px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Header hint states; setHeaderState changes the text only when the state actually changes.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    /**
     * May be null; refresh and load still change state, and only the callback is skipped.
     */
    private IXListViewListener mListViewListener;
    /**
     * The caller's own scroll listener; the list reports to this object, which forwards each event
     * here.
     */
    private OnScrollListener mScrollListener;

    private LinearLayout mHeaderView;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    /**
     * 60dp in pixels, e.g. 120px at density 2; a header taller than this on release starts a
     * refresh, and a running refresh holds the header at this height.
     */
    private int mHeaderTriggerHeight;
    private int mHeaderState = STATE_NORMAL;
    private boolean mEnablePullRefresh = true;
    /**
     * Set from startRefresh until stopRefresh; while set, pulls are ignored and startLoadMore
     * returns early.
     */
    private boolean mPullRefreshing = false;

    private LinearLayout mFooterView;
    private TextView mFooterHint;
    private boolean mEnablePullLoad = false;
    /**
     * Set from startLoadMore until stopLoadMore or setPullLoadEnable(false).
     */
    private boolean mPullLoading = false;
    /**
     * Guards addFooterView so a second setAdapter call does not add the footer twice.
     */
    private boolean mFooterAdded = false;

    /**
     * -1 means no touch position is held; onTouchEvent takes one from the first event it sees and
     * clears it when the gesture ends.
     */
    private float mLastY = -1;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // Uses the super version because the overridden setOnScrollListener only stores a listener
        // to forward to; the list itself must report to this object.
        super.setOnScrollListener(this);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderTriggerHeight = (int) (60 * density);
        int padding = (int) (10 * density);

        // Header: a hint and the last refresh time, collapsed to height 0 until pulled.
        mHeaderView = new LinearLayout(context);
        mHeaderView.setOrientation(LinearLayout.VERTICAL);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderHint.setGravity(Gravity.CENTER);
        mHeaderHint.setText(R.string.xlistview_header_hint_normal);
        mHeaderTime = new TextView(context);
        mHeaderTime.setGravity(Gravity.CENTER);
        mHeaderTime.setVisibility(View.GONE);
        mHeaderView.addView(mHeaderHint);
        mHeaderView.addView(mHeaderTime);
        // Height 0 keeps the header row invisible until setHeaderHeight grows it during a pull.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Added before any adapter is set, and not selectable, so the header row takes no clicks
        // or selection.
        addHeaderView(mHeaderView, null, false);

        // Footer: a hint that reads "more" or "loading"; added with the first adapter.
        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(padding, padding, padding, padding);
        mFooterHint = new TextView(context);
        mFooterHint.setGravity(Gravity.CENTER);
        mFooterHint.setText(R.string.xlistview_footer_hint_normal);
        mFooterView.addView(mFooterHint);
        // A tap goes through the same guards as a load started by scrolling.
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the first adapter, so it stays the last row.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
        // The footer row stays in the list; only its view is hidden with GONE while loading is
        // off.
        mFooterView.setVisibility(mEnablePullLoad ? View.VISIBLE : View.GONE);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Only collapses the header; a refresh already running still ends only through
            // stopRefresh.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            // Clearing the flag lets a later enable show the normal hint and start loads again.
            mPullLoading = false;
            mFooterView.setVisibility(View.GONE);
        } else {
            mFooterView.setVisibility(View.VISIBLE);
            // Enabling again while a load runs keeps the loading text.
            mFooterHint.setText(mPullLoading ? R.string.xlistview_footer_hint_loading : R.string.xlistview_footer_hint_normal);
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    /**
     * Ends a refresh: the header closes.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
        }
        // Runs whether or not a refresh was under way, so it also closes a header left partly
        // open.
        setHeaderState(STATE_NORMAL);
        setHeaderHeight(0);
    }

    /**
     * Ends a load of more rows: the footer reads "more" again.
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
        }
        mFooterHint.setText(R.string.xlistview_footer_hint_normal);
    }

    /**
     * The time shown under the header hint, e.g. the last refresh.
     */
    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
        // Null or empty hides the time line.
        mHeaderTime.setVisibility(time == null || time.length() == 0 ? View.GONE : View.VISIBLE);
    }

    private void startLoadMore() {
        // One load at a time, none during a refresh, none while loading is disabled.
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText(R.string.xlistview_footer_hint_loading);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void startRefresh() {
        mPullRefreshing = true;
        setHeaderState(STATE_LOADING);
        // Holds the header open at the trigger height while the screen refreshes.
        setHeaderHeight(mHeaderTriggerHeight);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
        // Builds params if the header has none, so the height can still be set.
        if (lp == null) {
            lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        }
        // Clamps at 0, so pushing up past the top closes the header instead of giving a negative
        // height.
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
    }

    private int getHeaderHeight() {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    private void setHeaderState(int state) {
        // Skips repeated states so each move event does not set the same text again.
        if (state == mHeaderState) {
            return;
        }
        mHeaderState = state;
        switch (state) {
            case STATE_READY:
                mHeaderHint.setText(R.string.xlistview_header_hint_ready);
                break;
            case STATE_LOADING:
                mHeaderHint.setText(R.string.xlistview_header_hint_loading);
                break;
            default:
                mHeaderHint.setText(R.string.xlistview_header_hint_normal);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no position is held, the current one is taken, so the first delta of the gesture is
        // 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Pulling down from the first row opens the header, pushing up closes it again.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // Example: with the header at 0 and a 120px trigger, a 234px downward move
                    // adds 130px and the next line sets READY.
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
                    setHeaderState(getHeaderHeight() > mHeaderTriggerHeight ? STATE_READY : STATE_NORMAL);
                    // Consuming the move keeps the list from scrolling while the header resizes.
                    return true;
                }
                break;
            default:
                // Covers UP, CANCEL and every other action: the gesture ends, and the header
                // either starts a refresh or collapses back to normal.
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0) {
                    if (getHeaderHeight() > mHeaderTriggerHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                        setHeaderState(STATE_NORMAL);
                    }
                }
                break;
        }
        // DOWN, and moves that did not resize the header, still reach ListView for normal
        // scrolling and clicks.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stored; the list was registered with this object once in initWithContext.
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Coming to rest on the footer loads more, as a tap on it does.
        if (scrollState == SCROLL_STATE_IDLE && getAdapter() != null
                && getLastVisiblePosition() == getAdapter().getCount() - 1) {
            // The list's adapter counts the header and footer rows, so the last index is the
            // footer: 20 rows give count 22 and last index 21.
            startLoadMore();
        }
        if (mScrollListener != null) {
            // Forwarded after the load check, for every scroll state.
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
