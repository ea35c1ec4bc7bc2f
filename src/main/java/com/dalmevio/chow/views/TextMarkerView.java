/*
 * A marker for a LineChart that shows, for a touched entry, its x-axis title and the values of
 * data sets 0 and 1 at that x index. refreshContent stores one of four placements in mMathSpace,
 * chosen from the entry's position, and then fills the three text views. getXOffset and getYOffset
 * read that placement. The chart needs at least two data sets with an entry at each touched index,
 * and titleX needs an item for each index.
 */
package com.dalmevio.chow.views;

import android.content.Context;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.MarkerView;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

public class TextMarkerView extends MarkerView {

    private TextView tvMonth;
    private TextView tvHangtag;
    private TextView tvKnockdown;

    private LineChart mLineChart;
    /**
     * The placement code from getMathSpace, one of the four constants below. It starts at 2, left
     * of and above the point, until the first refresh.
     */
    private int mMathSpace = 2;
    private static final int MATH_SPACE_ONE = 1;
    private static final int MATH_SPACE_TWO = 2;
    private static final int MATH_SPACE_THREE = 3;
    private static final int MATH_SPACE_FOUR = 4;
    private ArrayList<String> titleX;

    public TextMarkerView(Context context, LineChart lineChart, int layoutResource, ArrayList<String> titleX) {
        super(context, layoutResource);
        mLineChart = lineChart;
        this.titleX = titleX;

        tvMonth = (TextView) findViewById(R.id.tv_month);
        tvHangtag = (TextView) findViewById(R.id.tv_hangtag);
        tvKnockdown = (TextView) findViewById(R.id.tv_knockdown);
    }

    @Override
    public void refreshContent(Entry e, int dataSetIndex) {

        // Stored for getXOffset and getYOffset to read.
        mMathSpace = getMathSpace(e.getXIndex(), e.getVal());

        tvMonth.setText(titleX.get(e.getXIndex()));

        tvHangtag.setText(getHangtagText(e.getXIndex()));
        tvKnockdown.setText(getKnockdownText(e.getXIndex()));
    }

    private String getHangtagText(int xIndex) {
        // Always reads data set 0 at this index, whichever data set was touched.
        // Utils.formatNumber is asked for one decimal digit.
        LineDataSet dataSetByIndex = (LineDataSet) mLineChart.getDataCurrent().getDataSetByIndex(0);
        float yVal = dataSetByIndex.getEntryForXIndex(xIndex).getVal();
        final String formatNumber = Utils.formatNumber(yVal, 1, true);
        return "\u2022 挂牌均价：" + formatNumber + "万元";
    }

    private String getKnockdownText(int xIndex) {
        LineData currentData = mLineChart.getDataCurrent();
        // Same as getHangtagText, but reads data set 1.
        LineDataSet dataSetByIndex = (LineDataSet) currentData.getDataSetByIndex(1);
        float yVal = dataSetByIndex.getEntryForXIndex(xIndex).getVal();
        final String formatNumber = Utils.formatNumber(yVal, 1, true);
        return "\u2022 成交均价：" + formatNumber + "万元";
    }

    /**
     * 获取当前markerView的位置
     */
    private int getMathSpace(int xIndex, double yVal) {
        // A value above 2 means the value is under half the chart's y range. Example: max 10, min
        // 0 and a value of 4 give 2.5, so the marker goes above. A zero value gives Infinity,
        // which also counts as above.
        double yIndex = (mLineChart.getYChartMax() - mLineChart.getYChartMin()) / yVal;
        // Indices past 6 place the marker left of the point; lower ones place it to the right.
        if (xIndex > 6) {
            return yIndex > 2 ? MATH_SPACE_TWO : MATH_SPACE_THREE;
        } else {
            return yIndex > 2 ? MATH_SPACE_ONE : MATH_SPACE_FOUR;
        }
    }

    @Override
    public int getXOffset() {
        int xOffset = 0;
        // TWO and THREE shift the marker one width left; ONE and FOUR keep the point at its left
        // edge.
        switch (mMathSpace) {
            case MATH_SPACE_FOUR:
                break;
            case MATH_SPACE_ONE:
                break;
            case MATH_SPACE_TWO:
                xOffset = -(getWidth());
                break;
            case MATH_SPACE_THREE:
                xOffset = -getWidth();
                break;
        }
        return xOffset;
    }

    @Override
    public int getYOffset() {
        int Yffset = 0;
        // ONE and TWO lift the marker by its height so it sits above the point; THREE and FOUR
        // leave it below.
        switch (mMathSpace) {
            case MATH_SPACE_FOUR:
                break;
            case MATH_SPACE_ONE:
                Yffset = -getHeight();
                break;
            case MATH_SPACE_TWO:
                Yffset = -getHeight();
                break;
            case MATH_SPACE_THREE:
                break;
        }
        return Yffset;
    }
}
