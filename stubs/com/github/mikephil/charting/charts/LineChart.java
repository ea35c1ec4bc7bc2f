// Stand-in for MPAndroidChart 1.x's LineChart (the old API the app was written against): a small
// working view that plots the LineData it is given — grid background and lines, border sides, x
// labels under the plot, y labels at the side, each data set as a line with circles at its points
// — and, when the user taps, highlights the nearest x index and draws the MarkerView there.
// Zooming, dragging and scaling are not drawn: the app switches them all off, so their setters
// only keep the flag. getPaint/setPaint take the app's paint indices: 3 grid lines, 4 grid
// background, 6 x labels, 12 border.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.MarkerView;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.HashMap;

/**
 * Shares one layout, contentRect, between every draw pass and every touch, and works out the y
 * range only in setData from the values it is given; unlike the library, which picks the data set
 * nearest the touch, a tap here only picks the nearest x index, and the highlight line and the
 * marker always follow the first data set, with index 0 passed to refreshContent.
 */
public class LineChart extends BarLineChartBase {
    public static final int PAINT_GRID = 3;
    public static final int PAINT_GRID_BACKGROUND = 4;
    public static final int PAINT_XLABEL = 6;
    public static final int PAINT_BORDER = 12;

    private final HashMap<Integer, Paint> mPaints = new HashMap<Integer, Paint>();
    private final XLabels mXLabels = new XLabels();
    private final YLabels mYLabels = new YLabels();
    private LineData mData;
    private float mYChartMin;
    private float mYChartMax;
    private float mPhaseX = 1f;
    private int mHighlightIndex = -1;
    private MarkerView mMarkerView;
    private String mDescription = "";
    private String mUnit = "";
    private BorderPosition[] mBorderPositions = new BorderPosition[]{BorderPosition.BOTTOM, BorderPosition.LEFT};
    private boolean mDrawYValues = true;
    private boolean mDrawVerticalGrid = true;
    private boolean mDrawGridBackground = true;
    private boolean mDrawUnitsInChart = false;
    private boolean mDrawBorder = true;
    private boolean mDrawLegend = true;
    private boolean mPinchZoom = false;
    private boolean mDoubleTapToZoom = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDisallowParentScroll = false;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Paint grid = new Paint(Paint.ANTI_ALIAS_FLAG);
        grid.setColor(Color.LTGRAY);
        grid.setStyle(Paint.Style.STROKE);
        grid.setStrokeWidth(1f);
        mPaints.put(PAINT_GRID, grid);
        Paint background = new Paint();
        background.setColor(Color.rgb(240, 240, 240));
        background.setStyle(Paint.Style.FILL);
        mPaints.put(PAINT_GRID_BACKGROUND, background);
        Paint xLabel = new Paint(Paint.ANTI_ALIAS_FLAG);
        xLabel.setColor(Color.BLACK);
        xLabel.setTextSize(Utils.convertDpToPixel(10f));
        mPaints.put(PAINT_XLABEL, xLabel);
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setColor(Color.BLACK);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2f);
        mPaints.put(PAINT_BORDER, border);
    }

    // ------------------------------------------------------------------ data

    /**
     * Takes the data and works out the y range from it: the smallest and largest value with a
     * tenth of the span added on both sides.
     */
    public void setData(LineData data) {
        mData = data;
        mHighlightIndex = -1;
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    min = Math.min(min, e.getVal());
                    max = Math.max(max, e.getVal());
                }
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        float span = max - min;
        if (span == 0f) {
            span = Math.abs(max) > 0f ? Math.abs(max) : 1f;
        }
        mYChartMin = min - span * 0.1f;
        mYChartMax = max + span * 0.1f;
        invalidate();
    }

    public LineData getDataCurrent() {
        return mData;
    }

    public float getYChartMin() {
        return mYChartMin;
    }

    public float getYChartMax() {
        return mYChartMax;
    }

    /**
     * Draws the lines from left to right over the given time.
     */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mPhaseX = 0f;
        animator.start();
    }

    // ------------------------------------------------------------------ settings

    public Paint getPaint(int which) {
        Paint paint = mPaints.get(which);
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaints.put(which, paint);
        }
        return paint;
    }

    public void setPaint(Paint paint, int which) {
        mPaints.put(which, paint);
        invalidate();
    }

    public XLabels getXLabels() {
        return mXLabels;
    }

    public YLabels getYLabels() {
        return mYLabels;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public void setBorderPositions(BorderPosition[] positions) {
        mBorderPositions = positions == null ? new BorderPosition[0] : positions;
    }

    public void setDescription(String description) {
        mDescription = description == null ? "" : description;
    }

    public void setUnit(String unit) {
        mUnit = unit == null ? "" : unit;
    }

    public void setDrawYValues(boolean enabled) {
        mDrawYValues = enabled;
    }

    public void setDrawVerticalGrid(boolean enabled) {
        mDrawVerticalGrid = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * With it on, the y labels carry the unit.
     */
    public void setDrawUnitsInChart(boolean enabled) {
        mDrawUnitsInChart = enabled;
    }

    public void setDrawBorder(boolean enabled) {
        mDrawBorder = enabled;
    }

    /**
     * With it on, each data set's label and colour are listed under the plot.
     */
    public void setDrawLegend(boolean enabled) {
        mDrawLegend = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * Keeps a scrolling parent from taking the chart's touches.
     */
    public void disableScroll() {
        mDisallowParentScroll = true;
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDisallowParentScroll && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (mData == null || mData.getXVals().isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            RectF content = contentRect();
            int count = mData.getXVals().size();
            float step = count > 1 ? content.width() / (count - 1) : 0f;
            int index = step > 0 ? Math.round((event.getX() - content.left) / step) : 0;
            index = Math.max(0, Math.min(count - 1, index));
            mHighlightIndex = index == mHighlightIndex ? -1 : index;
            invalidate();
        }
        return true;
    }

    // ------------------------------------------------------------------ drawing

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private RectF contentRect() {
        float labelSpace = dp(40);
        float left = getPaddingLeft() + dp(8);
        float right = getWidth() - getPaddingRight() - dp(8);
        if (mYLabels.getPosition() == YLabels.YLabelPosition.RIGHT) {
            right -= labelSpace;
        } else {
            left += labelSpace;
        }
        float top = getPaddingTop() + dp(12);
        float bottom = getHeight() - getPaddingBottom() - dp(mDrawLegend ? 36 : 20);
        if (mXLabels.getPosition() == XLabels.XLabelPosition.TOP) {
            top += dp(8);
            bottom += dp(8);
        }
        return new RectF(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    private float xPos(RectF content, int xIndex, int count) {
        return count > 1 ? content.left + content.width() * xIndex / (count - 1) : content.centerX();
    }

    private float yPos(RectF content, float val) {
        float span = mYChartMax - mYChartMin;
        return content.bottom - (val - mYChartMin) / (span == 0 ? 1 : span) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = contentRect();
        if (mDrawGridBackground) {
            canvas.drawRect(content, getPaint(PAINT_GRID_BACKGROUND));
        }
        int yCount = mYLabels.getLabelCount();
        Paint yText = new Paint(Paint.ANTI_ALIAS_FLAG);
        yText.setColor(mYLabels.getTextColor());
        yText.setTextSize(Utils.convertDpToPixel(10f));
        boolean right = mYLabels.getPosition() == YLabels.YLabelPosition.RIGHT;
        yText.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
        for (int i = 0; i < yCount; i++) {
            float val = mYChartMin + (mYChartMax - mYChartMin) * i / (yCount - 1);
            float y = yPos(content, val);
            canvas.drawLine(content.left, y, content.right, y, getPaint(PAINT_GRID));
            String label = Utils.formatNumber(val, 1, true) + (mDrawUnitsInChart ? mUnit : "");
            canvas.drawText(label, right ? content.right + dp(4) : content.left - dp(4), y + yText.getTextSize() / 3, yText);
        }
        if (mData != null) {
            drawXLabels(canvas, content);
            drawLines(canvas, content);
        }
        if (mDrawBorder) {
            Paint border = getPaint(PAINT_BORDER);
            for (BorderPosition side : mBorderPositions) {
                switch (side) {
                    case LEFT:
                        canvas.drawLine(content.left, content.top, content.left, content.bottom, border);
                        break;
                    case RIGHT:
                        canvas.drawLine(content.right, content.top, content.right, content.bottom, border);
                        break;
                    case TOP:
                        canvas.drawLine(content.left, content.top, content.right, content.top, border);
                        break;
                    default:
                        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, border);
                        break;
                }
            }
        }
        if (mDescription.length() > 0) {
            Paint desc = new Paint(Paint.ANTI_ALIAS_FLAG);
            desc.setTextSize(Utils.convertDpToPixel(9f));
            desc.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - dp(4), desc);
        }
        if (mData != null) {
            drawHighlight(canvas, content);
        }
    }

    private void drawXLabels(Canvas canvas, RectF content) {
        Paint text = new Paint(getPaint(PAINT_XLABEL));
        text.setColor(mXLabels.getTextColor());
        text.setTextAlign(mXLabels.isCenterXLabelTextEnabled() ? Paint.Align.CENTER : Paint.Align.LEFT);
        int count = mData.getXVals().size();
        float y = mXLabels.getPosition() == XLabels.XLabelPosition.BOTTOM
                ? content.bottom + text.getTextSize() + dp(4) : content.top - dp(4);
        float lastEnd = -Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            float x = xPos(content, i, count);
            if (mDrawVerticalGrid) {
                canvas.drawLine(x, content.top, x, content.bottom, getPaint(PAINT_GRID));
            }
            String label = mData.getXVals().get(i);
            if (label == null) {
                continue;
            }
            float width = text.measureText(label);
            float start = mXLabels.isCenterXLabelTextEnabled() ? x - width / 2 : x;
            if (mXLabels.isAdjustXLabelsEnabled() && start < lastEnd) {
                continue;
            }
            canvas.drawText(label, x, y, text);
            lastEnd = start + width + dp(2);
        }
    }

    private void drawLines(Canvas canvas, RectF content) {
        int count = mData.getXVals().size();
        int shown = (int) Math.ceil(Math.max(count, 1) * mPhaseX);
        for (LineDataSet set : mData.getDataSets()) {
            Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
            line.setStyle(Paint.Style.STROKE);
            line.setColor(set.getColor());
            line.setStrokeWidth(dp(set.getLineWidth()));
            Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
            circle.setColor(set.getCircleColor());
            Paint value = new Paint(Paint.ANTI_ALIAS_FLAG);
            value.setTextAlign(Paint.Align.CENTER);
            value.setTextSize(Utils.convertDpToPixel(9f));
            value.setColor(set.getColor());
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                if (e.getXIndex() >= shown) {
                    continue;
                }
                float x = xPos(content, e.getXIndex(), count);
                float y = yPos(content, e.getVal());
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, line);
            for (Entry e : set.getEntries()) {
                if (e.getXIndex() >= shown) {
                    continue;
                }
                float x = xPos(content, e.getXIndex(), count);
                float y = yPos(content, e.getVal());
                canvas.drawCircle(x, y, dp(set.getCircleSize()) / 2, circle);
                if (mDrawYValues) {
                    canvas.drawText(Utils.formatNumber(e.getVal(), 1, true), x, y - dp(6), value);
                }
            }
        }
        if (mDrawLegend) {
            float x = content.left;
            float y = getHeight() - getPaddingBottom() - dp(6);
            Paint legend = new Paint(Paint.ANTI_ALIAS_FLAG);
            legend.setTextSize(Utils.convertDpToPixel(9f));
            for (LineDataSet set : mData.getDataSets()) {
                legend.setColor(set.getColor());
                canvas.drawRect(x, y - dp(8), x + dp(8), y, legend);
                String label = set.getLabel() == null ? "" : set.getLabel();
                legend.setColor(Color.DKGRAY);
                canvas.drawText(label, x + dp(11), y, legend);
                x += dp(19) + legend.measureText(label);
            }
        }
    }

    private void drawHighlight(Canvas canvas, RectF content) {
        int count = mData.getXVals().size();
        LineDataSet set = mData.getDataSetByIndex(0);
        if (mHighlightIndex < 0 || mHighlightIndex >= count || set == null) {
            return;
        }
        Entry entry = set.getEntryForXIndex(mHighlightIndex);
        if (entry == null) {
            return;
        }
        float x = xPos(content, mHighlightIndex, count);
        float y = yPos(content, entry.getVal());
        Paint highlight = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlight.setColor(set.getHighLightColor());
        highlight.setStrokeWidth(dp(1));
        canvas.drawLine(x, content.top, x, content.bottom, highlight);
        if (mMarkerView != null) {
            mMarkerView.refreshContent(entry, 0);
            mMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
            canvas.save();
            canvas.translate(x + mMarkerView.getXOffset(), y + mMarkerView.getYOffset());
            mMarkerView.draw(canvas);
            canvas.restore();
        }
    }
}
