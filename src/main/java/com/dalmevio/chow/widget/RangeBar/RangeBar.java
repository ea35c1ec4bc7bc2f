/*
 * Draws a track with tickCount evenly spaced ticks, an orange segment between two thumbs, and the
 * thumbs on top. Indexes map to pixels through tickX and back through nearestTick, both over a
 * span inset by thumbRadius from each padded edge. A touch picks a thumb in onTouchEvent,
 * moveThumb snaps it to a tick and clamps it against the other, and the listener hears only real
 * index changes. setTickCount and reset put the thumbs back on the ends without telling the
 * listener.
 */
package com.dalmevio.chow.widget.RangeBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Description:区间选择条。一条横线上有 tickCount 个刻度（下标 0 到 tickCount-1），左右两个滑块
 * 停在刻度上，选中的区间是两个滑块之间的部分。拖动滑块使下标改变时通知
 * {@link OnRangeBarChangeListener}。滑块可以重合，左滑块不会越过右滑块。
 */
public class RangeBar extends View {

    /**
     * Reports the thumbs' tick indexes whenever one of them moves to another tick.
     */
    public interface OnRangeBarChangeListener {
        /**
         * Both are 0-based tick indexes, leftThumbIndex never above rightThumbIndex.
         */
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }

    private static final int DEFAULT_TICK_COUNT = 2;
    private static final int BAR_COLOR = Color.rgb(0xdd, 0xdd, 0xdd);
    private static final int SELECTED_COLOR = Color.rgb(0xff, 0x66, 0x00);
    private static final int THUMB_BORDER_COLOR = Color.rgb(0xcc, 0xcc, 0xcc);

    /**
     * Never below 2, so tickCount - 1 is never 0 when tickX and nearestTick divide by it.
     */
    private int tickCount = DEFAULT_TICK_COUNT;
    /**
     * The value one tick stands for, as the owner sets it; the bar itself only works in indexes.
     */
    private int baseOffset;
    /**
     * moveThumb keeps 0 <= leftIndex <= rightIndex <= tickCount - 1.
     */
    private int leftIndex = 0;
    private int rightIndex = DEFAULT_TICK_COUNT - 1;

    /**
     * 0 no thumb is dragged, 1 the left one, 2 the right one.
     */
    private int dragging = 0;

    private OnRangeBarChangeListener listener;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float thumbRadius;
    private final float barHeight;
    private final float tickHeight;
    private final int defaultHeight;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // At density 2 these are a 24px radius, a 6px bar, ticks 8px above and below the line, and
        // an 80px default height.
        thumbRadius = dp(12);
        barHeight = dp(3);
        tickHeight = dp(4);
        defaultHeight = (int) dp(40);
        barPaint.setColor(BAR_COLOR);
        barPaint.setStrokeWidth(barHeight);
        selectedPaint.setColor(SELECTED_COLOR);
        selectedPaint.setStrokeWidth(barHeight);
        thumbPaint.setColor(Color.WHITE);
        thumbBorderPaint.setColor(THUMB_BORDER_COLOR);
        // The border is a 1dp ring drawn over the white fill by drawThumb.
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(dp(1));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Sets the number of ticks (at least 2) and puts the thumbs on the first and last tick.
     */
    public void setTickCount(int tickCount) {
        // 0, 1 or a negative count becomes 2.
        this.tickCount = tickCount < 2 ? 2 : tickCount;
        leftIndex = 0;
        rightIndex = this.tickCount - 1;
        invalidate();
    }

    public void setBaseOffset(int baseOffset) {
        this.baseOffset = baseOffset;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the thumbs back on the first and last tick, the whole range. The listener is not told.
     */
    public void reset() {
        leftIndex = 0;
        rightIndex = tickCount - 1;
        // Also ends any drag, so later MOVE events are ignored until the next DOWN.
        dragging = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        // An exact height is used as given, an AT_MOST bound caps the 40dp default, and any other
        // mode takes the default.
        switch (MeasureSpecMode.getMode(heightMeasureSpec)) {
            case EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case AT_MOST:
                height = Math.min(defaultHeight, MeasureSpec.getSize(heightMeasureSpec));
                break;
            default:
                height = defaultHeight;
                break;
        }
        // The width is the spec's size in every mode.
        setMeasuredDimension(width, height);
    }

    private float barLeft() {
        // Inset by the thumb radius so a thumb on the first or last tick stays inside the view.
        return getPaddingLeft() + thumbRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float tickX(int index) {
        float length = barRight() - barLeft();
        // Example: width 300, no padding, radius 24 gives a span 24..276 of length 252; with 5
        // ticks, index 2 sits at 24 + 252 * 2 / 4 = 150.
        return barLeft() + length * index / (tickCount - 1);
    }

    private int nearestTick(float x) {
        float length = barRight() - barLeft();
        // Before layout the width is 0 and the length negative, so every x maps to tick 0.
        if (length <= 0) {
            return 0;
        }
        // Example: same bar, x = 200 gives (200 - 24) * 4 / 252 = 2.79, rounded to tick 3; values
        // outside the span are clamped below.
        int index = Math.round((x - barLeft()) * (tickCount - 1) / length);
        if (index < 0) {
            return 0;
        }
        if (index > tickCount - 1) {
            return tickCount - 1;
        }
        return index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        // Order matters: track, ticks, orange segment over the track, then thumbs on top of
        // everything.
        canvas.drawLine(barLeft(), y, barRight(), y, barPaint);
        for (int i = 0; i < tickCount; i++) {
            float x = tickX(i);
            canvas.drawLine(x, y - tickHeight, x, y + tickHeight, barPaint);
        }
        float left = tickX(leftIndex);
        float right = tickX(rightIndex);
        canvas.drawLine(left, y, right, y, selectedPaint);
        drawThumb(canvas, left, y);
        drawThumb(canvas, right, y);
    }

    private void drawThumb(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, thumbRadius, thumbPaint);
        // Fill first, then the stroke, so the border stays visible.
        canvas.drawCircle(x, y, thumbRadius, thumbBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar consumes nothing, so touches pass on to other views.
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie (thumbs together) the side of the touch
                // decides, so thumbs that meet can still be pulled apart.
                float toLeft = Math.abs(x - tickX(leftIndex));
                float toRight = Math.abs(x - tickX(rightIndex));
                // With both thumbs at x = 150, a touch at 140 gives equal distances of 10 and
                // takes the left thumb; a touch at 160 takes the right one.
                if (toLeft < toRight || (toLeft == toRight && x < tickX(leftIndex))) {
                    dragging = 1;
                } else {
                    dragging = 2;
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the rest of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The chosen thumb jumps to the tick under the finger at once.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging != 0) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    // The release position counts too; afterwards the drag ends and the parent may
                    // intercept again.
                    moveThumb(x);
                }
                dragging = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        int index = nearestTick(x);
        int newLeft = leftIndex;
        int newRight = rightIndex;
        if (dragging == 1) {
            // The left thumb stops at the right one: left 1, right 3 and a drag to tick 4 give
            // left 3, both thumbs on one tick.
            newLeft = Math.min(index, rightIndex);
        } else if (dragging == 2) {
            newRight = Math.max(index, leftIndex);
        }
        // Snapping means a move that stays nearest the same tick changes nothing and sends no
        // event.
        if (newLeft != leftIndex || newRight != rightIndex) {
            leftIndex = newLeft;
            rightIndex = newRight;
            invalidate();
            if (listener != null) {
                listener.onIndexChangeListener(this, leftIndex, rightIndex);
            }
        }
    }
}
