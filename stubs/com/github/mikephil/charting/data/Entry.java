// Stand-in for MPAndroidChart 1.x's Entry (the old API the app was written against): one value of
// a data set and the x index (position among the chart's x labels) it belongs to.
package com.github.mikephil.charting.data;

public class Entry {
    private final float mVal;
    private final int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
