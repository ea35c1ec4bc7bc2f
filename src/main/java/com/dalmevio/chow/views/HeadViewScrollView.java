/*
 * A ScrollView that reports its vertical offset to a listener, both during touch and after the
 * finger lifts. Each touch event reports the current scrollY. On ACTION_UP a message is posted
 * after 20 ms, and the handler keeps reposting every 5 ms until two readings match.
 */
package com.dalmevio.chow.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HeadViewScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    @SuppressWarnings({"deprecation"})
    public HeadViewScrollView(Context context) {
        super(context, null);
    }

    public HeadViewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public HeadViewScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The last offset seen; the handler compares against it to tell when scrolling has stopped.
     */
    private int lastScrollY;

    /**
     * Each pass reports its reading, including the final one that stops the loop. For example, an
     * offset of 300 at lift and then readings of 340 and 340 give a report of 340 and a repost,
     * then a second report of 340, and then it stops.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int scrollY = HeadViewScrollView.this.getScrollY();
            // 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }

        }
    };

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        public void onScroll(int scrollY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            lastScrollY = this.getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
        }
        // The base class still handles every event, so scrolling behaves as in a plain ScrollView.
        return super.onTouchEvent(ev);
    }

}
