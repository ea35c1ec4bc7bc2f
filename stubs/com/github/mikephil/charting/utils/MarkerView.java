// Stand-in for MPAndroidChart 1.x's MarkerView (the old API the app was written against): a small
// view, inflated from a layout, that the chart draws next to the point the user touched.
// Subclasses fill it in refreshContent and say where it sits relative to the point.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    /**
     * Called with the touched entry and its data set's index before the marker is drawn.
     */
    public abstract void refreshContent(Entry e, int dataSetIndex);

    /**
     * Shift in pixels from the point to the marker's left edge.
     */
    public abstract int getXOffset();

    /**
     * Shift in pixels from the point to the marker's top edge.
     */
    public abstract int getYOffset();
}
