// Stand-in for MPAndroidChart 1.x's LineData (the old API the app was written against): the x
// labels of a line chart and its data sets, in order.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineData {
    private final ArrayList<String> mXVals;
    private final ArrayList<LineDataSet> mDataSets;

    public LineData(ArrayList<String> xVals, ArrayList<LineDataSet> dataSets) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        mDataSets = dataSets == null ? new ArrayList<LineDataSet>() : dataSets;
    }

    /**
     * The data set at that index, or null past the end.
     */
    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public ArrayList<String> getXVals() {
        return mXVals;
    }

    public ArrayList<LineDataSet> getDataSets() {
        return mDataSets;
    }
}
