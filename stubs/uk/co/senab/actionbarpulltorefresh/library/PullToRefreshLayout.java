/*
 * Stand-in for ActionBar-PullToRefresh's PullToRefreshLayout (uk.co.senab.actionbarpulltorefresh),
 * which is not served. Written from the app's callers: a FrameLayout around the content. A
 * downward drag that starts on one of the pullable views while that view is scrolled to its top
 * starts a refresh: the header layout shows and the listener's onRefreshStarted is called with
 * that view. setRefreshComplete hides the header again. A disabled layout never starts one.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class PullToRefreshLayout extends FrameLayout {
    private View mHeaderView;
    private View[] mPullableViews = new View[0];
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private View mDownView;
    private float mDownY;
    private boolean mPulling;
    private final int mTouchSlop;

    public PullToRefreshLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setRefreshSetup(Options options, View[] pullableViews, OnRefreshListener listener) {
        mListener = listener;
        mPullableViews = pullableViews != null ? pullableViews : new View[0];
        if (mHeaderView != null) {
            removeView(mHeaderView);
            mHeaderView = null;
        }
        // Without a header layout id this stub shows no header at all. The library falls back to
        // its own default header instead. When a header is given, the stub adds it as a child at
        // the top of this FrameLayout, while the library places its header in the window over the
        // action bar.
        if (options.headerLayout != 0) {
            mHeaderView = LayoutInflater.from(getContext()).inflate(options.headerLayout, this, false);
            mHeaderView.setVisibility(View.GONE);
            addView(mHeaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    /**
     * Ends the refresh that a pull started; the header hides.
     */
    public void setRefreshComplete() {
        mRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || mRefreshing) {
            mDownView = null;
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPulling = false;
                mDownY = event.getY();
                mDownView = findPullableViewAtTop(event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownView != null && event.getY() - mDownY > mTouchSlop / 2f) {
                    mPulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownView = null;
                break;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mPulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing && mDownView != null && event.getY() - mDownY > getPullDistance()) {
                    startRefresh(mDownView);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                mDownView = null;
                break;
        }
        return true;
    }

    private float getPullDistance() {
        return Math.max(mTouchSlop * 2, getHeight() / 6f);
    }

    private void startRefresh(View view) {
        mRefreshing = true;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(View.VISIBLE);
            mHeaderView.bringToFront();
        }
        if (mListener != null) {
            mListener.onRefreshStarted(view);
        }
    }

    private View findPullableViewAtTop(float rawX, float rawY) {
        Rect rect = new Rect();
        for (View view : mPullableViews) {
            if (view == null || view.getVisibility() != View.VISIBLE || !view.isShown()) {
                continue;
            }
            if (view.getGlobalVisibleRect(rect) && rect.contains((int) rawX, (int) rawY)
                    && isAtTop(view)) {
                return view;
            }
        }
        return null;
    }

    private static boolean isAtTop(View view) {
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0
                    && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        return !view.canScrollVertically(-1);
    }
}
