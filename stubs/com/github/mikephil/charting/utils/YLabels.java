// Stand-in for MPAndroidChart 1.x's YLabels (the old API the app was written against): how the
// stand-in LineChart draws its y labels (side, colour, how many).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class YLabels {
    public enum YLabelPosition {
        LEFT, RIGHT
    }

    private YLabelPosition mPosition = YLabelPosition.LEFT;
    private int mTextColor = Color.BLACK;
    private int mLabelCount = 6;

    public void setPosition(YLabelPosition position) {
        mPosition = position;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /**
     * At least 2 labels (bottom and top of the range).
     */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, count);
    }

    public YLabelPosition getPosition() {
        return mPosition;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getLabelCount() {
        return mLabelCount;
    }
}
