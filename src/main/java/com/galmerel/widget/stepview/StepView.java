/*
 * Builds a vertical step widget from child views created in init, and forwards each setter's value
 * to a StepViewIndicator that draws the steps. The setters return this so calls can be chained.
 * setLabels has to run before drawView, which only checks the labels and the completed position
 * and then asks the indicator for a new layout. Text is placed later: the indicator calls onReady,
 * and drawLabels then places one TextView per label and per point at the x positions the indicator
 * reports.
 */
package com.galmerel.widget.stepview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stacks, top to bottom, a helper row for scrolling, the label row, the step indicator, a point
 * row and a row for the views given to addMyView. Labels are placed only after the indicator
 * reports its step positions through onReady.
 */
public class StepView extends LinearLayout implements StepViewIndicator.OnDrawListener {
    /**
     * Default colours are opaque ARGB values (grey for steps still to come, red for the current
     * step, green for completed steps) and are used until the matching setter is called.
     */
    private int mBarColorIndicator = 0xFF888888;
    private int mCurrentColorIndicator = 0xFFff0000;
    private int mCompletedColorIndicator = 0xFF00FF00;
    /**
     * Zero-based index of the step reached so far; drawView rejects values outside 0 to
     * labels.length - 1.
     */
    private int mCompletedPosition = 0;
    private String[] mLabels;
    private String[] mPoints;
    private StepViewIndicator mStepsViewIndicator;
    /**
     * A value of -1 means no step spacing was set; only a positive value widens the helper row in
     * drawLabels.
     */
    private float mDelta = -1;
    private FrameLayout mLabelsLayout;
    private FrameLayout mPointLayout;
    private FrameLayout mHelperScrollLayout;
    private boolean mCompleteTwoStatus;

    /**
     * Last row of the stack, holding the views passed to addMyView; it is a LinearLayout with
     * default orientation, so those views line up horizontally.
     */
    LinearLayout mLlPoint;

    /**
     * Only this constructor calls init; the other two chain to it, so every instance builds its
     * children here.
     */
    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The addView order fixes the top-to-bottom stacking; the point row stays GONE until
     * drawLabels finds points to show.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        mLabelsLayout = new FrameLayout(getContext());
        LayoutParams labelsParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        mLabelsLayout.setLayoutParams(labelsParams);

        mPointLayout = new FrameLayout(getContext());
        LayoutParams pointParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        mPointLayout.setLayoutParams(pointParams);

        mHelperScrollLayout = new FrameLayout(getContext());
        addView(mHelperScrollLayout);
        addView(mLabelsLayout);
        addStepViews();
        addView(mPointLayout);
        mLlPoint = new LinearLayout(getContext());
        addView(mLlPoint);

        mPointLayout.setVisibility(GONE);
    }

    private void addStepViews() {
        mStepsViewIndicator = new StepViewIndicator(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dip values.
        params.setMargins(20, 5, 20, 5);
        mStepsViewIndicator.setLayoutParams(params);
        mStepsViewIndicator.setDrawListener(this);
        addView(mStepsViewIndicator);
    }

    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, density 2.0 and
        // 10.3 dip gives 21.1, which becomes 21.
        return (int) (dipValue * scale + 0.5f);
    }

    public String[] getLabels() {
        return mLabels;
    }

    public StepView setLabels(String[] labels) {
        this.mLabels = labels;
        // labels.length is read straight away, so a null array throws here and never reaches
        // drawView's null check.
        mStepsViewIndicator.setStepSize(labels.length);
        return this;
    }

    public StepView setLabelPoint(String[] labels) {
        this.mPoints = labels;
        return this;
    }

    public StepView setBarColorIndicator(int barColorIndicator) {
        this.mBarColorIndicator = barColorIndicator;
        mStepsViewIndicator.setBarColor(mBarColorIndicator);
        return this;
    }

    public StepView setCompletedColorIndicator(int completedColorIndicator) {
        this.mCompletedColorIndicator = completedColorIndicator;
        mStepsViewIndicator.setCompletedColor(mCompletedColorIndicator);
        return this;
    }

    public StepView setCurrentColorIndicator(int currentColorIndicator) {
        this.mCurrentColorIndicator = currentColorIndicator;
        mStepsViewIndicator.setCurrentColor(mCurrentColorIndicator);
        return this;
    }

    public StepView setShowSelectShadow(boolean isShowShadow) {
        mStepsViewIndicator.setShowSelectShadow(isShowShadow);
        return this;
    }

    public StepView setDelta(float delta) {
        mStepsViewIndicator.setDelta(delta);
        this.mDelta = delta;
        return this;
    }

    public StepView setCompleteTwoStatus(boolean complete) {
        this.mCompleteTwoStatus = complete;
        mStepsViewIndicator.setCompleteTwoStatus(mCompleteTwoStatus);
        return this;
    }

    public int getCompletedPosition() {
        return mCompletedPosition;
    }

    public StepView setCompletedPosition(int completedPosition) {
        this.mCompletedPosition = completedPosition;
        mStepsViewIndicator.setCompletedPosition(mCompletedPosition);
        return this;
    }


    /**
     * Does no drawing itself; labels appear only after the indicator's layout pass triggers
     * onReady. With 3 labels, a completed position of 3 throws IndexOutOfBoundsException.
     */
    public void drawView() {
        if (null == mLabels) {
            throw new IllegalArgumentException("labels must not be null.");
        }
        if (mCompletedPosition < 0 || mCompletedPosition > mLabels.length - 1) {
            throw new IndexOutOfBoundsException(
                    String.format("Index : %s, Size : %s", mCompletedPosition, mLabels.length));
        }
        mStepsViewIndicator.requestLayout();
    }

    @Override
    public void onReady() {
        drawLabels();
    }

    private void drawLabels() {
        List<Float> indicatorPosition = mStepsViewIndicator.getThumbContainerXPosition();
        // Widen the helper layout so the whole row can be scrolled when a step spacing is set
        if (mDelta > 0) {
            // The row is zero pixels tall, so it only sets width; for example, 5 positions with a
            // delta of 40.7 gives 5 * 40 = 200 px.
            mHelperScrollLayout.setLayoutParams(
                    new LayoutParams(indicatorPosition.size() * (int) mDelta, 0));
        }
        if (mLabels != null && mLabels.length > 0) {
            mLabelsLayout.setVisibility(View.VISIBLE);
            // indicatorPosition.get(i) expects the indicator to report at least as many positions
            // as there are labels.
            for (int i = 0; i < mLabels.length; i++) {
                Log.i("----", "X = " + String.valueOf(indicatorPosition.get(i)));
                int barColorIndicator;
                // By default every step up to and including the completed position uses the
                // current colour. In two-status mode, steps before it use the completed colour
                // instead. With position 1 and 3 labels, the default gives current, current, bar;
                // two-status gives completed, current, bar.
                if (i <= mCompletedPosition) {
                    barColorIndicator = mCurrentColorIndicator;
                } else {
                    barColorIndicator = mBarColorIndicator;
                }
                if (mCompleteTwoStatus) {
                    if (i < mCompletedPosition) {
                        barColorIndicator = mCompletedColorIndicator;
                    } else if (i == mCompletedPosition) {
                        barColorIndicator = mCurrentColorIndicator;
                    } else {
                        barColorIndicator = mBarColorIndicator;
                    }
                }
                TextView textView = getTextView(mLabels[i], barColorIndicator,
                        indicatorPosition.get(i));
                mLabelsLayout.addView(textView);

            }
        }

        // Points always use the bar colour and share the label positions by index, so there may
        // not be more points than reported positions.
        if (mPoints != null && mPoints.length > 0) {
            mPointLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPoints.length; i++) {
                TextView textView = getTextView(mPoints[i], mBarColorIndicator,indicatorPosition.get(i));
                mPointLayout.addView(textView);
            }
        }
    }

    private TextView getTextView(String point, int barColorIndicator, float x) {
        TextView textView = new TextView(getContext());
        textView.setText(point);
        textView.setTextColor(barColorIndicator);
        // The x value is relative to the FrameLayout row, so each text starts horizontally at its
        // step's position.
        textView.setX(x);
        textView.setLeft((int) x);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        textView.setLayoutParams(params);
        return textView;
    }

    public void addMyView(View view) {
        // Views are only appended; nothing here removes them.
        mLlPoint.addView(view);
    }
}
