package com.dalmevio.chow.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A TagView as the map markers show it (its snapshot is the marker icon).
 */
public class MapTagView extends TagView {
    public MapTagView(Context context) {
        super(context);
    }

    public MapTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
