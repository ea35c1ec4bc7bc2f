// Stand-in for MPAndroidChart 1.x's LineDataSet (the old API the app was written against): the
// entries of one line and how it is drawn (colour, width, circles at the points, highlight
// colour). Sizes are in dp. The getters without a "set" twin are what the stand-in LineChart reads
// to draw the line.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;

public class LineDataSet {
    private final ArrayList<Entry> mEntries;
    private final String mLabel;
    private int mColor = Color.BLACK;
    private int mCircleColor = Color.BLACK;
    private int mHighLightColor = Color.GRAY;
    private float mCircleSize = 4f;
    private float mLineWidth = 1f;

    public LineDataSet(ArrayList<Entry> entries, String label) {
        mEntries = entries == null ? new ArrayList<Entry>() : entries;
        mLabel = label;
    }

    /**
     * The entry at that x index, or null when the set has none there.
     */
    public Entry getEntryForXIndex(int xIndex) {
        for (Entry e : mEntries) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public void setCircleSize(float sizeDp) {
        mCircleSize = sizeDp;
    }

    public void setLineWidth(float widthDp) {
        mLineWidth = widthDp;
    }

    public ArrayList<Entry> getEntries() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getColor() {
        return mColor;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public float getCircleSize() {
        return mCircleSize;
    }

    public float getLineWidth() {
        return mLineWidth;
    }
}
