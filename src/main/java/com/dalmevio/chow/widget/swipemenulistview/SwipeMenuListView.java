/*
 * Turns horizontal drags on a row into a swipe that scrolls that row's SwipeMenuLayout, while
 * vertical drags and taps keep the normal ListView handling. On ACTION_DOWN, onInterceptTouchEvent
 * records the start point, the touched row and that row's scroll. startSwipe, called on moves from
 * both the intercept and touch handlers, decides once per gesture whether a swipe has begun. On
 * release the row snaps open or shut at half its menu width, and mOpenView remembers the row left
 * open so a later touch on another row closes it. setAdapter wraps the given adapter in
 * SwipeMenuAdapter so that each row is a SwipeMenuLayout.
 */
package com.dalmevio.chow.widget.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows can be swiped to the left to reveal a menu of buttons (made by the
 * SwipeMenuCreator). A tap on a button goes to the OnMenuItemClickListener with the row's adapter
 * position; the menu closes again unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    /**
     * Minimum horizontal travel, in pixels, before a drag counts as a swipe.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;
    /**
     * The row's scroll at touch down, so a drag on a row that is already open moves on from where
     * it is.
     */
    private int mStartScroll;
    private SwipeMenuLayout mTouchView;
    /**
     * The row left open after the last swipe, or null.
     */
    private SwipeMenuLayout mOpenView;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed on as null rather than wrapped.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(getContext(), adapter, this));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    SwipeMenuCreator getMenuCreator() {
        return mMenuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    void onMenuItemClick(SwipeMenuLayout layout, int index) {
        // With no listener set, the menu closes after the tap.
        boolean keepOpen = false;
        if (mOnMenuItemClickListener != null) {
            keepOpen = mOnMenuItemClickListener.onMenuItemClick(layout.getPosition(), layout.getMenu(), index);
        }
        if (!keepOpen) {
            layout.close();
            // mOpenView is cleared only when it points at this row.
            if (mOpenView == layout) {
                mOpenView = null;
            }
        }
    }

    private SwipeMenuLayout findRow(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition gives an adapter position, and subtracting the first visible position
        // turns it into a child index. Children that aren't SwipeMenuLayouts, such as header
        // views, give null.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mTouchView = findRow(ev.getX(), ev.getY());
                if (mOpenView != null && mOpenView != mTouchView) {
                    // A touch elsewhere closes the open menu and does nothing else; onTouchEvent
                    // takes this touch and forgets the menu.
                    mOpenView.close();
                    return true;
                }
                // With no row under the finger the start scroll is 0, and startSwipe won't start a
                // swipe because mTouchView is null.
                mStartScroll = mTouchView == null ? 0 : mTouchView.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true here takes the gesture from the child, so the moves that follow
                // come to onTouchEvent.
                if (startSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startSwipe(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // Example with a touch slop of 16: a move of dx -20, dy 5 starts a swipe, but dx -20, dy
        // 25 does not, and neither does dx -10. Once set, mSwiping stays true until the finger
        // lifts, so the drag may turn vertical without ending the swipe.
        if (!mSwiping && mTouchView != null && mTouchView.getMenuWidth() > 0
                && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mSwiping = true;
        }
        return mSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // mTouchView was set for this same down by the intercept step, so this test
                // matches the one that closed the other row there.
                if (mOpenView != null && mOpenView != mTouchView) {
                    mOpenView = null;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    // Dragging left makes dx negative, so the scroll grows. From a closed row
                    // (start 0), a drag of -50 scrolls to 50, and swipeTo clamps the result to the
                    // menu width.
                    mTouchView.swipeTo(mStartScroll - (int) (ev.getX() - mDownX));
                    // Sent on every swipe move so the list drops any press or scroll it had
                    // started.
                    cancelSuperTouch(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Snap rule with a 200 pixel menu: a release at scroll 101 opens the menu
                    // fully, while 100 or less closes it.
                    if (mTouchView.getScrollX() > mTouchView.getMenuWidth() / 2) {
                        mTouchView.open();
                        mOpenView = mTouchView;
                    } else {
                        mTouchView.close();
                        if (mOpenView == mTouchView) {
                            mOpenView = null;
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Stops the list from treating the swipe as a press or a scroll.
     */
    private void cancelSuperTouch(MotionEvent ev) {
        // A copy of the current event with its action changed, so position and time still match;
        // the copy is recycled and the original event is left alone.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }
}
