/*
 * Draws a line chart straight onto the canvas from lists its setters store. It draws horizontal
 * grid lines, then labels along the bottom, then one polyline per series in that series' colour,
 * with each series' legend text at the top left. The setters for labels, data and colours redraw
 * at once; the others only store their value for the next draw.
 */
package com.dalmevio.chow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart: one line per series over the bottom labels, with a grid of verticalGridNum steps
 * and a legend of the series' names in their colours.
 */
public class LineView extends View {
    /** Width of one column in pixels; shared by every chart. */
    public static int backgroundGridWidth = 90;
    /** How many value steps the chart's height spans. */
    public int verticalGridNum = 10;

    private ArrayList<String> bottomTextList = new ArrayList<String>();
    private ArrayList<ArrayList<Integer>> dataLists = new ArrayList<ArrayList<Integer>>();
    private ArrayList<ArrayList<Integer>> originalDataLists = new ArrayList<ArrayList<Integer>>();
    private final List<String> types = new ArrayList<String>();
    private String[] typeTexts = new String[0];
    private String[] colorArray = new String[0];
    private int yNums = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3);
        paint.setTextSize(22);
    }

    public void setBottomTextList(ArrayList<String> bottomTextList) {
        this.bottomTextList = bottomTextList;
        invalidate();
    }

    public void setDataList(ArrayList<ArrayList<Integer>> dataLists) {
        this.dataLists = dataLists;
        invalidate();
    }

    public void setOriginaDatalListsList(ArrayList<ArrayList<Integer>> originalDataLists) {
        this.originalDataLists = originalDataLists;
    }

    public void addType(List<String> types) {
        this.types.addAll(types);
    }

    public void setTypeTexts(String[] typeTexts) {
        this.typeTexts = typeTexts;
    }

    public void setColorArray(String[] colorArray) {
        this.colorArray = colorArray;
        invalidate();
    }

    public void setYNums(int yNums) {
        this.yNums = yNums;
    }

    public ArrayList<ArrayList<Integer>> getDataList() {
        return dataLists;
    }

    /**
     * Falls back to blue when there is no colour string for series i or the string does not parse.
     */
    private int colorOf(int i) {
        try {
            return Color.parseColor(colorArray[i]);
        } catch (RuntimeException e) {
            return Color.BLUE;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bottom 40 pixels hold the labels. With a height of 440, h is 400 and, at 10 steps,
        // stepY is 40, so a value of 3 plots at y = 280.
        float h = getHeight() - 40;
        float stepY = verticalGridNum <= 0 ? 0 : h / verticalGridNum;
        paint.setColor(Color.LTGRAY);
        // Draws yNums + 1 evenly spaced lines from y = h up to y = 0. With yNums of 5 and h of 400
        // they fall at 400, 320, 240, 160, 80 and 0. When yNums is 0 or less, no lines are drawn.
        for (int i = 0; i <= yNums && yNums > 0; i++) {
            float y = h - h * i / yNums;
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        for (int i = 0; i < bottomTextList.size(); i++) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(bottomTextList.get(i), i * backgroundGridWidth + 4, getHeight() - 8, paint);
        }
        for (int s = 0; s < dataLists.size(); s++) {
            paint.setColor(colorOf(s));
            List<Integer> line = dataLists.get(s);
            for (int i = 1; i < line.size(); i++) {
                // Each point sits in the middle of its column, so with the default width point i
                // is at x = i * 90 + 45.
                canvas.drawLine((i - 1) * backgroundGridWidth + backgroundGridWidth / 2f, h - line.get(i - 1) * stepY,
                        i * backgroundGridWidth + backgroundGridWidth / 2f, h - line.get(i) * stepY, paint);
            }
            // The legend text uses the colour just set for its series and moves 26 pixels lower
            // for each later series.
            if (s < typeTexts.length && typeTexts[s] != null) {
                canvas.drawText(typeTexts[s], 8, 24 + s * 26, paint);
            }
        }
    }
}
