package com.dalmevio.chow.views;

import android.content.Context;

/**
 * Divider between the rows of a RecyclerView list, drawn with the theme's list divider for the
 * given orientation (LinearLayoutManager.VERTICAL or HORIZONTAL). The support library's divider
 * does the drawing.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
