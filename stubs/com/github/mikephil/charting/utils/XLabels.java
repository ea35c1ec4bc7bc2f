// Stand-in for MPAndroidChart 1.x's XLabels (the old API the app was written against): how the
// stand-in LineChart draws its x labels (position, colour, whether overlapping ones are skipped,
// whether a label is centred on its point or starts there).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class XLabels {
    public enum XLabelPosition {
        TOP, BOTTOM
    }

    private XLabelPosition mPosition = XLabelPosition.TOP;
    private int mTextColor = Color.BLACK;
    private boolean mAdjustXLabels = true;
    private boolean mCenterXLabelText = false;

    public void setPosition(XLabelPosition position) {
        mPosition = position;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setAdjustXLabels(boolean enabled) {
        mAdjustXLabels = enabled;
    }

    public void setCenterXLabelText(boolean enabled) {
        mCenterXLabelText = enabled;
    }

    public XLabelPosition getPosition() {
        return mPosition;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public boolean isAdjustXLabelsEnabled() {
        return mAdjustXLabels;
    }

    public boolean isCenterXLabelTextEnabled() {
        return mCenterXLabelText;
    }
}
