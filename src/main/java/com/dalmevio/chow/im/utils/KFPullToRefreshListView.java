/*
 * A ListView that turns a downward drag from its very top into a request for more data. The drag
 * is tracked as four states that only showState changes. PULL and RELEASE follow the finger.
 * Letting go in RELEASE moves to REFRESHING and calls the listener once. Touches are then ignored
 * until onRefreshComplete returns the list to DONE. The list registers itself as its own scroll
 * listener in init, which keeps mFirstVisibleItem current, and onTouchEvent reads it to tell
 * whether the top is in view.
 */
package com.dalmevio.chow.im.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmevio.chow.R;

/**
 * The chat's message list: pulling down at its top asks for older messages. A header row tells
 * the state ("下拉加载更多", "松开加载更多", "正在加载..."). The owner must forward its scroll
 * callbacks to onScroll and onScrollStateChanged, turn pulling off with setNeedRefresh(false)
 * when there is nothing older, and call onRefreshComplete when a page has come.
 */
public class KFPullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Only showState assigns mState, so the header text and visibility always match one of these
     * values.
     */
    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    /**
     * Finger travel, in dp, past which letting go loads more.
     */
    private static final int PULL_DISTANCE_DP = 60;

    private OnRefreshListener mOnRefreshListener;
    private boolean mNeedRefresh = true;
    private int mState = STATE_DONE;
    private int mFirstVisibleItem;
    /**
     * A negative value means no drag is being tracked; zero or more is the Y where the current
     * pull began.
     */
    private float mStartY = -1;

    private LinearLayout mHeader;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderText;

    public KFPullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public KFPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KFPullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Rounded to whole pixels by dp, e.g. 20 px at density 2.
        int padding = dp(10);
        mHeader = new LinearLayout(context);
        mHeader.setOrientation(LinearLayout.HORIZONTAL);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setPadding(padding, padding, padding, padding);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderText = new TextView(context);
        mHeaderText.setPadding(padding, 0, 0, 0);
        mHeader.addView(mHeaderProgress);
        mHeader.addView(mHeaderText);
        // Added with no data and not selectable, so it is position 0 and mFirstVisibleItem == 0
        // means the header row is in view.
        addHeaderView(mHeader, null, false);
        // The list listens to its own scrolling; a later setOnScrollListener call by another
        // caller replaces this and mFirstVisibleItem stops updating.
        setOnScrollListener(this);
        showState(STATE_DONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Whether there may be older messages; without, pulling does nothing and the header hides.
     */
    public void setNeedRefresh(boolean needRefresh) {
        mNeedRefresh = needRefresh;
        // During a load the header keeps its loading text; the new flag shows once
        // onRefreshComplete calls showState(STATE_DONE).
        if (mState != STATE_REFRESHING) {
            showState(STATE_DONE);
        }
    }

    /**
     * Ends a load: the header goes back to its resting state.
     */
    public void onRefreshComplete() {
        showState(STATE_DONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only the first visible position is kept, because onTouchEvent needs nothing else.
        mFirstVisibleItem = firstVisibleItem;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While pulling is off or a load runs, events go straight to ListView and mStartY is left
        // as it is.
        if (mNeedRefresh && mState != STATE_REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A drag only counts if the finger goes down while the top row is in view.
                    mStartY = mFirstVisibleItem == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A finger that went down lower in the list starts counting from here once
                    // scrolling brings the top into view.
                    if (mStartY < 0 && mFirstVisibleItem == 0) {
                        mStartY = ev.getY();
                    }
                    if (mStartY >= 0) {
                        float distance = ev.getY() - mStartY;
                        // At density 2 the threshold is 120 px. A finger 130 px below the start
                        // gives RELEASE, 50 px gives PULL, and moving back above the start gives
                        // DONE.
                        if (distance > dp(PULL_DISTANCE_DP)) {
                            showState(STATE_RELEASE);
                        } else if (distance > 0) {
                            showState(STATE_PULL);
                        } else {
                            showState(STATE_DONE);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a real lift in RELEASE starts a load.
                    if (mState == STATE_RELEASE && ev.getAction() == MotionEvent.ACTION_UP) {
                        // The state is set before the listener runs, so a listener that calls
                        // onRefreshComplete at once still ends in DONE.
                        showState(STATE_REFRESHING);
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh();
                        }
                    } else if (mState == STATE_PULL) {
                        showState(STATE_DONE);
                    }
                    // Cleared so that the next gesture has to find the top again.
                    mStartY = -1;
                    break;
            }
        }
        // The event always reaches ListView, so the list keeps scrolling normally during a pull.
        return super.onTouchEvent(ev);
    }

    private void showState(int state) {
        mState = state;
        switch (state) {
            case STATE_PULL:
                mHeaderProgress.setVisibility(View.GONE);
                mHeaderText.setText(R.string.im_pull_to_load);
                mHeader.setVisibility(View.VISIBLE);
                break;
            case STATE_RELEASE:
                mHeaderProgress.setVisibility(View.GONE);
                mHeaderText.setText(R.string.im_release_to_load);
                mHeader.setVisibility(View.VISIBLE);
                break;
            case STATE_REFRESHING:
                mHeaderProgress.setVisibility(View.VISIBLE);
                mHeaderText.setText(R.string.im_loading_more);
                mHeader.setVisibility(View.VISIBLE);
                break;
            default:
                mHeaderProgress.setVisibility(View.GONE);
                // DONE leaves the header's visibility as it was and shows one of two texts, chosen
                // by mNeedRefresh.
                mHeaderText.setText(mNeedRefresh ? R.string.im_pull_to_load : R.string.im_no_more_message);
                break;
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 10 dp at density 1.33 is 13.3 + 0.5, which gives 13.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
