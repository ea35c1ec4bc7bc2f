/*
 * Measures the image against its width alone and then forces the height to that width, so every
 * cell is square.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height always equals its width, for the cells of photo grids.
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both sides lets ImageView measure as if the height had the
        // same room.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int width = getMeasuredWidth();
        // Example: a 120px grid column gives a 120x120 view, whatever the image's own size.
        setMeasuredDimension(width, width);
    }
}
