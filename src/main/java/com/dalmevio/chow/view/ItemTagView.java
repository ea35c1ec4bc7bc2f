package com.dalmevio.chow.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A TagView as the list rows show it.
 */
public class ItemTagView extends TagView {
    public ItemTagView(Context context) {
        super(context);
    }

    public ItemTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
