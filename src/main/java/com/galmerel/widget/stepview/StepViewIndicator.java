/*
 * Draws a horizontal progress bar of mStepSize dots joined by line segments, each coloured by its
 * place relative to mCompletedPosition. onLayout works out each dot's x position into
 * mThumbContainerXPosition, either spread evenly over the width or at the fixed mDelta spacing.
 * When those positions change, it posts onReady to the OnDrawListener so the caller can read them
 * through getThumbContainerXPosition. onDraw then paints the segments first and the dots on top,
 * taking every colour from colorOf.
 */
package com.galmerel.widget.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar of a StepView: one dot per step joined by a line. Steps before the completed position
 * are drawn in the completed colour (only in two-status mode, otherwise in the current colour),
 * the completed position in the current colour and later steps in the bar colour. Once the steps
 * are placed it tells its OnDrawListener, which lays the labels out at getThumbContainerXPosition().
 */
public class StepViewIndicator extends View {

    /**
     * Told once each time the step positions are worked out.
     */
    public interface OnDrawListener {
        void onReady();
    }

    /**
     * Used as the height when the parent doesn't fix one exactly, converted to pixels with the
     * screen density.
     */
    private static final int DEFAULT_HEIGHT_DP = 24;

    /**
     * Number of dots; 0 draws nothing and sends no onReady.
     */
    private int mStepSize = 0;
    private int mBarColor = 0xFF888888;
    private int mCompletedColor = 0xFF00FF00;
    private int mCurrentColor = 0xFFFF0000;
    private int mCompletedPosition = 0;
    private boolean mShowSelectShadow;
    private boolean mCompleteTwoStatus;
    /**
     * Fixed spacing between steps in pixels; 0 or less spreads the steps over the width.
     */
    private float mDelta = -1;

    /**
     * getThumbContainerXPosition returns this same list, so callers see each recompute; it is
     * cleared and refilled rather than replaced.
     */
    private final List<Float> mThumbContainerXPosition = new ArrayList<Float>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDrawListener mDrawListener;
    private float mRadius;
    private float mLineHeight;

    public StepViewIndicator(Context context) {
        this(context, null);
    }

    public StepViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Dot radius of 5 dp and line thickness of 2 dp, both converted to pixels.
        mRadius = 5 * density;
        mLineHeight = 2 * density;
    }

    public void setDrawListener(OnDrawListener drawListener) {
        mDrawListener = drawListener;
    }

    public void setStepSize(int size) {
        mStepSize = size;
        // Step count and delta change the positions, so they request a layout; the colour and
        // state setters only redraw.
        requestLayout();
    }

    public void setBarColor(int barColor) {
        mBarColor = barColor;
        invalidate();
    }

    public void setCompletedColor(int completedColor) {
        mCompletedColor = completedColor;
        invalidate();
    }

    public void setCurrentColor(int currentColor) {
        mCurrentColor = currentColor;
        invalidate();
    }

    public void setShowSelectShadow(boolean showSelectShadow) {
        mShowSelectShadow = showSelectShadow;
        invalidate();
    }

    public void setDelta(float delta) {
        mDelta = delta;
        requestLayout();
    }

    public void setCompleteTwoStatus(boolean completeTwoStatus) {
        mCompleteTwoStatus = completeTwoStatus;
        invalidate();
    }

    public void setCompletedPosition(int position) {
        mCompletedPosition = position;
        invalidate();
    }

    public List<Float> getThumbContainerXPosition() {
        return mThumbContainerXPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mDelta > 0 && mStepSize > 0) {
            // With fixed spacing the width grows to at least mDelta times the step count; for
            // example, 4 steps at 60 px need 240 px even if the parent offers 200.
            width = Math.max(width, (int) (mDelta * mStepSize));
        }
        int height = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        // Only an EXACTLY height is taken; AT_MOST or UNSPECIFIED get the 24 dp default.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        computePositions(right - left);
    }

    private void computePositions(int width) {
        List<Float> positions = new ArrayList<Float>();
        if (mStepSize > 0) {
            float spacing;
            if (mDelta > 0) {
                spacing = mDelta;
            } else {
                // When spread evenly, the first and last dots sit one radius in from each edge.
                // Example: width 310, radius 5 and 4 steps give spacing (310 - 10) / 3 = 100 and
                // positions 5, 105, 205, 305. A single step sits at x = radius.
                spacing = mStepSize > 1 ? (width - 2 * mRadius) / (mStepSize - 1) : 0;
            }
            for (int i = 0; i < mStepSize; i++) {
                positions.add(mRadius + i * spacing);
            }
        }
        // Compared before the list is replaced, so onReady fires only when the positions change
        // and not on every layout pass.
        boolean same = positions.equals(mThumbContainerXPosition);
        mThumbContainerXPosition.clear();
        mThumbContainerXPosition.addAll(positions);
        if (!same && mDrawListener != null && mStepSize > 0) {
            // Posted rather than called, so the listener runs after this layout pass is over.
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the listener may have been cleared before the post
                    // runs.
                    if (mDrawListener != null) {
                        mDrawListener.onReady();
                    }
                }
            });
        }
    }

    private int colorOf(int i) {
        // Two-status example with completed position 2: steps 0 and 1 take the completed colour,
        // step 2 the current colour and step 3 the bar colour. Without two-status, steps 0 to 2
        // all take the current colour.
        if (mCompleteTwoStatus) {
            if (i < mCompletedPosition) {
                return mCompletedColor;
            }
            return i == mCompletedPosition ? mCurrentColor : mBarColor;
        }
        return i <= mCompletedPosition ? mCurrentColor : mBarColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        int size = mThumbContainerXPosition.size();
        for (int i = 0; i + 1 < size; i++) {
            // Each segment takes the colour of the dot it leads to, so the segment into the
            // current step matches that step.
            mPaint.setColor(colorOf(i + 1));
            canvas.drawRect(mThumbContainerXPosition.get(i), cy - mLineHeight / 2,
                    mThumbContainerXPosition.get(i + 1), cy + mLineHeight / 2, mPaint);
        }
        for (int i = 0; i < size; i++) {
            float x = mThumbContainerXPosition.get(i);
            int color = colorOf(i);
            if (mShowSelectShadow && i == mCompletedPosition) {
                // The halo keeps the dot's RGB but sets alpha to 0x40, about a quarter opaque, at
                // twice the radius. It is drawn before the dot so the dot sits on top.
                mPaint.setColor((color & 0x00FFFFFF) | 0x40000000);
                canvas.drawCircle(x, cy, mRadius * 2, mPaint);
            }
            mPaint.setColor(color);
            canvas.drawCircle(x, cy, mRadius, mPaint);
        }
    }
}
