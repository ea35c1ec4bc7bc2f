// Stand-in for MPAndroidChart 1.x's BarLineChartBase (the old API the app was written against):
// the base of the stand-in LineChart, holding the sides a chart's border can be drawn on.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class BarLineChartBase extends View {

    public enum BorderPosition {
        LEFT, RIGHT, TOP, BOTTOM
    }

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
