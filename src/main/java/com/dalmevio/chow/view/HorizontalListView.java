/*
 * Lays out one view per adapter item in a horizontal row inside a scroll view, and can step
 * through them on a timer on the main thread. setAdapter fills the row. startPlay posts a
 * repeating task that moves to the next child and scrolls to its left edge, wrapping to the first
 * child after the last. Detaching from the window removes every task still pending on the handler.
 */
package com.dalmevio.chow.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dalmevio.chow.entity.DetailDataEntity;

/**
 * A row of cards that scrolls sideways; startPlay turns it on to the next card every so many
 * seconds.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseAdapter adapter;
    private int current;

    public HorizontalListView(Activity activity, DetailDataEntity entity) {
        super(activity);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            row.addView(adapter.getView(i, null, row));
        }
    }

    public int getCount() {
        return row.getChildCount();
    }

    /** Moves on one card every interval seconds (0 or less: stays still). */
    public void startPlay(int interval) {
        if (interval <= 0) {
            return;
        }
        final long delay = interval * 1000L;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the cycle without posting again when the row is empty or the view has no
                // window.
                if (row.getChildCount() == 0 || getWindowToken() == null) {
                    return;
                }
                // Wraps around: with 3 cards, current goes 1, 2, 0, 1 and so on.
                current = (current + 1) % row.getChildCount();
                smoothScrollTo(row.getChildAt(current).getLeft(), 0);
                handler.postDelayed(this, delay);
            }
        }, delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
