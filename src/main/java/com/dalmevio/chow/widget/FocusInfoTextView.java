/*
 * Compound widget that shows a figure between a left label and a right label. Each constructor
 * first reads the styled values into fields, then inflates a merge layout into itself, binds the
 * three text views and applies those values, so setAttributes must run before initialize. After
 * construction only the middle figure can be changed, through setText.
 */
package com.dalmevio.chow.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;

public class FocusInfoTextView extends LinearLayout {

    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.tv_count)
    TextView mTvCount;
    @InjectView(R.id.tv_right)
    TextView mTvRight;

    private String resLeft;
    private String resRight;
    private String resFigureText;
    private int resFigureColor;
    private float resFigureSize;
    private Context mContext;

    public FocusInfoTextView(Context context) {
        // Passes null attributes, so the labels are read as null and the color and size take their
        // defaults.
        this(context, null);
    }

    public FocusInfoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        setAttributes(attrs);
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FocusInfoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext=context;
        setAttributes(attrs);
        initialize();
    }

    private void setAttributes(AttributeSet attrs) {
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.FocusInfoTextView);
        try {
            // Values are read by raw position in the styleable array: 1 is the left label, 0 the
            // right label, 2 the figure text, 4 the color and 5 the size. Position 3 is not read.
            resLeft = array.getString(1);
            resRight = array.getString(0);
            resFigureText=array.getString(2);
            resFigureColor = array.getColor(4, mContext.getResources().getColor(R.color.font_orange));
            // The default of 24sp is converted to pixels here; for example, it becomes 48px where
            // the scaled density is 2.
            resFigureSize = array.getDimension(5, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                    mContext.getResources().getDisplayMetrics()));
        } finally {
            array.recycle();
        }
    }
    private void initialize() {
        LayoutInflater.from(mContext).inflate(R.layout.merge_layout_prominent_figures, this);
        ButterKnife.inject(this);
        mTvLeft.setText(resLeft);

        mTvRight.setText(resRight);

        mTvCount.setGravity(Gravity.BOTTOM);
        mTvCount.setText(resFigureText);
        mTvCount.setTextColor(resFigureColor);
        // The size is already in pixels, so the unit is given as px to avoid a second scaling.
        mTvCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, resFigureSize);
        ButterKnife.inject(this);
    }

    public void setText(String text){
        mTvCount.setText(text);

    }
}
