package com.dalmevio.chow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView for a panel that slides up from the bottom (the agent picker of
 * ContactAgentActivity): it takes the height of all its rows instead of scrolling inside
 * itself, so the panel is as tall as its content.
 */
public class SlidingDrawerGridView extends GridView {

    public SlidingDrawerGridView(Context context) {
        super(context);
    }

    public SlidingDrawerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingDrawerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST height lets the grid measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
