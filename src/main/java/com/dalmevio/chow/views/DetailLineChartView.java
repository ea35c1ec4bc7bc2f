/*
 * Draws a trend chart with one line per series, plus a row of color swatches, from a RepTrend.
 * getView first adds a header with one entry per trend series, and each entry takes the next color
 * from getColor. It then adds and styles a LineChart, and finally builds one data set per series,
 * reading its color back from the colors list by index. The header loop must run before
 * generateDataLine, because the data sets only read colors that the header step recorded.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.RepTrend;
import com.dalmevio.chow.entity.TitleData;
import com.dalmevio.chow.util.DisplayUtil;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.ArrayList;
import java.util.Random;

/**
 * 详情折线图
 */
public class DetailLineChartView extends DetailViewInteface<RepTrend> {
    //颜色数组
    private ArrayList<Integer> colors = new ArrayList<Integer>();

    public DetailLineChartView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(RepTrend repTrend, LinearLayout rootView) {
        // The list is cleared on each call so color indices restart at zero and line up with this
        // trend's series.
        colors.clear();
        View header = mInflate.inflate(R.layout.detail_chart_header, null);
        rootView.addView(header, params);
        //绘制chart颜色标示
        LinearLayout container = (LinearLayout) header.findViewById(R.id.ll_container);
        ArrayList<TitleData> trend = repTrend.getTrend();
        // One header entry is added per series, in trend order. This order sets the index at which
        // each series' color is stored.
        for (TitleData data : trend) {
            buildTextView(container, data.getTitle());
        }

        //生成折线图
        LineChart linechart = (LineChart) mInflate.inflate(R.layout.detail_linechart, null);
        // The chart is 200 dp tall with a 20 dp bottom margin, both converted to pixels for the
        // device.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 200));
        params.bottomMargin = DisplayUtil.dip2px(mContext, 20);
        rootView.addView(linechart, params);

        // settings
        linechart.setDrawYValues(false);//绘制右下角的值
        linechart.setDrawVerticalGrid(true);//绘制竖线
        linechart.setDrawGridBackground(true);//绘制row列表

        linechart.setBorderPositions(new BarLineChartBase.BorderPosition[]{BarLineChartBase.BorderPosition.BOTTOM, BarLineChartBase.BorderPosition.LEFT, BarLineChartBase.BorderPosition.RIGHT, BarLineChartBase.BorderPosition.TOP});//绘制边界
        linechart.setDescription("");//拓展文本
        linechart.setUnit("");//绘制顶部文本
        linechart.setDrawUnitsInChart(true);//绘制顶部文本
        linechart.setDrawBorder(true);//绘制边界
        linechart.setDrawLegend(false);//绘制legend
        linechart.setPinchZoom(false);//允许放大缩小
        linechart.setDoubleTapToZoomEnabled(false);//禁止双击放大缩小
        linechart.setDragEnabled(false);//禁止拖拽
        linechart.disableScroll();//禁止滚动事件
        linechart.setScaleEnabled(false);//禁止缩放


        // The marker view receives the chart and the trend's x-axis titles.
        TextMarkerView mv = new TextMarkerView(mContext, linechart, R.layout.custom_marker_view, repTrend.getTitle());//绘制marker
        linechart.setMarkerView(mv);
        //颜色
        Paint p = linechart.getPaint(12);
        p.setStrokeWidth(2);
        p.setColor(mContext.getResources().getColor(R.color.chart_out_border));
        linechart.setPaint(p, 12);
        resetColor(linechart, R.color.chart_in_border, 3);
        resetColor(linechart, android.R.color.transparent, 4);
        resetColor(linechart, R.color.chart_x_text, 6);


        XLabels xl = linechart.getXLabels();
        xl.setCenterXLabelText(false);//居中
        xl.setAdjustXLabels(false);//适应
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);
        xl.setTextColor(mContext.getResources().getColor(R.color.chart_x_text));

        YLabels yl = linechart.getYLabels();
        yl.setPosition(YLabels.YLabelPosition.RIGHT);
        yl.setTextColor(mContext.getResources().getColor(R.color.chart_x_text));
        // Shows five value labels on the right-hand y axis.
        yl.setLabelCount(5);

        // add data
        linechart.setData(generateDataLine(repTrend.getTitle(), repTrend.getTrend()));

        // do not forget to refresh the chart
        linechart.animateX(1000);
    }

    /**
     * 重新设置颜色
     *
     * @param linechart
     * @param resColor
     * @param which
     */
    private void resetColor(LineChart linechart, int resColor, int which) {
        Paint p;
        // Reads the chart's paint for the given slot, changes only its color from the resource and
        // writes it back.
        p = linechart.getPaint(which);
        p.setColor(mContext.getResources().getColor(resColor));
        linechart.setPaint(p, which);
    }

    /**
     * 生成顶部标示
     *
     * @param container
     * @param tips
     */
    private void buildTextView(LinearLayout container, String tips) {
        TextView textView = new TextView(mContext);
        ShapeDrawable oval1 = new ShapeDrawable(new OvalShape());
        // Each call uses up the next color, so the n-th header entry gets the n-th recorded color.
        oval1.getPaint().setColor(getColor());
        // A 20 by 20 pixel oval, placed 10 pixels to the left of the text, serves as the color
        // swatch.
        oval1.setIntrinsicHeight(20);
        oval1.setIntrinsicWidth(20);
        textView.setCompoundDrawablesWithIntrinsicBounds(oval1, null, null, null);
        textView.setText(tips);
        textView.setCompoundDrawablePadding(10);
        container.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 获得颜色
     *
     * @return
     */
    private int getColor() {
        int color = 0;
        // The first two series use fixed resource colors and any further series get a random
        // color. For example, a three-series trend gets chart_line1, chart_line2 and one random
        // color. Every result is appended to colors so buildLinearDataSet can fetch it by series
        // index.
        switch (colors.size()) {
            case 0:
                color = mContext.getResources().getColor(R.color.chart_line1);
                break;
            case 1:
                color = mContext.getResources().getColor(R.color.chart_line2);
                break;
            default:
                color = buildRandomColor();
                break;
        }
        colors.add(color);
        return color;
    }

    /**
     * 生成随机颜色
     */
    private int buildRandomColor() {
        Random randomGenerator = new Random();
        // nextInt(255) yields 0 to 254 for each channel. A new Random is created on each call, so
        // extra colors differ between calls.
        int red = randomGenerator.nextInt(255);
        int green = randomGenerator.nextInt(255);
        int blue = randomGenerator.nextInt(255);
        return Color.rgb(red, green, blue);
    }

    private LineData generateDataLine(ArrayList<String> title, ArrayList<TitleData> value) {
        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
        // The series index i here matches the header index used in getView, because both loops
        // walk the same trend list in order.
        int length = value.size();
        for (int i = 0; i < length; i++) {
            sets.add(buildLinearDataSet(i, value.get(i).getData()));
        }
        LineData cd = new LineData(title, sets);
        return cd;
    }

    /**
     * 形成折线
     *
     * @param i
     * @param data
     * @return
     */
    private LineDataSet buildLinearDataSet(int i, ArrayList<Float> data) {
        ArrayList<Entry> tempEntries = new ArrayList<Entry>();
        int length = data.size();
        // colors.get(i) throws IndexOutOfBoundsException if the header step recorded no color for
        // this series.
        int color = colors.get(i);
        for (int j = 0; j < length; j++) {
            float temp = data.get(j);
            // Each value becomes an entry at x index j, so every series lines up by position with
            // the x-axis titles.
            tempEntries.add(new Entry(temp, j));
        }
        LineDataSet ds = new LineDataSet(tempEntries, "");
        ds.setLineWidth(1f);
        ds.setCircleSize(3f);
        // The line, its circles and its highlight all use the series' swatch color.
        ds.setHighLightColor(color);
        ds.setColor(color);
        ds.setCircleColor(color);
        return ds;
    }
}
