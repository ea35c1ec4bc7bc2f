/*
 * Square pie-style view that paints a full circle in the primary color, then a sector in the
 * second color whose sweep setAngle sets as a ratio. A center disc then covers the middle so that
 * only a ring of border width stays visible, and a title and a larger bold content line are drawn
 * centered over the disc. Sizes and colors are read once from XML in the constructor, and the
 * paints are built from them right after. The setters store new values and invalidate so that
 * onDraw repaints.
 */
package com.galmerel.widget.cakeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * 
 * @ClassName: CakeView 
 * @Description: 自定义饼状图，按照比例画圆，中间显示标题和内容
 */
@SuppressWarnings("unused")
public class CakeView extends View {

    /**
     * Used as a raw pixel default when cake_width is absent.
     */
    private static final int        DEFAULT_WIDTH = 460;
    private static final int        DEFAULT_BORDER_WIDTH = 50;
    private static final int        DEFAULT_PRIMARY_COLOR = R.color.font_red;
    private static final int        DEFAULT_SECOND_COLOR = R.color.font_blue;
    private static final int        DEFAULT_TITLE_COLOR = R.color.font_black_2;
    private static final int        DEFAULT_CONTENT_COLOR = R.color.font_red;
    private Paint                   mPrimaryPaint;
    private Paint                   mSecondaryPaint;
    private Paint                   mCenterPaint;
    private Paint                   mTitlePaint;
    private Paint                   mContentPaint;
    /**
     * Side length of the square view; onMeasure and onDraw both use it, and mHalf is derived from
     * it.
     */
    private float                   mWidth = DEFAULT_WIDTH;
    private float                   mHalf = DEFAULT_WIDTH / 2f;
    private float                   mBorderWidth = DEFAULT_BORDER_WIDTH;
    /**
     * Hold resource ids until setAttrs replaces them with resolved color values.
     */
    private int                     mPrimaryColor = DEFAULT_PRIMARY_COLOR;
    private int                     mSecondColor = DEFAULT_SECOND_COLOR;
    private int                     mTitleColor = DEFAULT_TITLE_COLOR;
    private int                     mContentColor = DEFAULT_CONTENT_COLOR;
    private String                  mTitle;
    private String                  mContent;

    /**
     * 270 degrees in Android's clockwise-from-3-o'clock angle system is 12 o'clock, so the sector
     * grows clockwise from the top.
     */
    private float mStartAngle  = 270;
    private float mSweepAngle = 0;

    public CakeView(Context context) {
        this(context, null);
    }

    public CakeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttrs(context, attrs);
        initView();
    }

    private void setAttrs(Context context, AttributeSet attrs) {
        TypedArray attributes  = context.obtainStyledAttributes(attrs, R.styleable.CakeView);
        mWidth          = attributes.getDimension(R.styleable.CakeView_cake_width, DEFAULT_WIDTH);
        mHalf           = mWidth / 2f;
        mBorderWidth    = attributes.getDimension(R.styleable.CakeView_cake_border_width, DEFAULT_BORDER_WIDTH);
        mPrimaryColor   = attributes.getColor(R.styleable.CakeView_cake_primary_color, context.getResources().getColor(DEFAULT_PRIMARY_COLOR));
        mSecondColor    = attributes.getColor(R.styleable.CakeView_cake_second_color, context.getResources().getColor(DEFAULT_SECOND_COLOR));
        mTitleColor     = attributes.getColor(R.styleable.CakeView_cake_title_color, context.getResources().getColor(DEFAULT_TITLE_COLOR));
        mContentColor   = attributes.getColor(R.styleable.CakeView_cake_content_color, context.getResources().getColor(DEFAULT_CONTENT_COLOR));
        mTitle          = attributes.getString(R.styleable.CakeView_cake_title);
        mContent        = attributes.getString(R.styleable.CakeView_cake_content);
        attributes.recycle();
    }

    private void initView() {
        mPrimaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPrimaryPaint.setColor(mPrimaryColor);
        mSecondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSecondaryPaint.setColor(mSecondColor);
        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint.setColor(getResources().getColor(R.color.bk));
        mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setColor(mTitleColor);
        mContentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mContentPaint.setColor(mContentColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the defaults (460 wide, border 50) the outer circle spans 0..460 and the inner disc
        // spans 50..410, leaving a 50-pixel ring.
        RectF rPrimary = new RectF(0, 0, mWidth, mWidth);
        RectF rSecond = new RectF(mBorderWidth, mBorderWidth, mWidth - mBorderWidth, mWidth - mBorderWidth);
        canvas.drawOval(rPrimary, mPrimaryPaint);
        // useCenter true draws a filled wedge; the center disc drawn next hides its inner part so
        // it reads as a ring segment.
        canvas.drawArc(rPrimary, mStartAngle, mSweepAngle, true, mSecondaryPaint);
        canvas.drawOval(rSecond, mCenterPaint);

        //draw title
        Path titlePath = new Path();
        // Horizontal path from 0.25·half to 1.75·half; with center alignment the text is centered
        // on x = half. With width 460 (half 230), the title baseline is at y ≈ 201 and the content
        // baseline at y ≈ 268.
        titlePath.moveTo(mHalf * 0.25f, mHalf*0.875f);
        titlePath.lineTo(mHalf*1.75f, mHalf*0.875f);
        // Text sizes are fixed in sp and do not scale with mWidth, so long strings can overflow a
        // small cake.
        mTitlePaint.setTextSize(sp2px(getContext(), 14));
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        if (mTitle != null) {
            canvas.drawTextOnPath(mTitle, titlePath, 0, 0, mTitlePaint);
        }

        //draw content
        Path contentPath = new Path();
        contentPath.moveTo(mHalf * 0.25f, mHalf*1.1666666f);
        contentPath.lineTo(mHalf*1.75f, mHalf*1.1666666f);
        mContentPaint.setTextSize(sp2px(getContext(), 24));
        mContentPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mContentPaint.setTextAlign(Paint.Align.CENTER);
        if (mContent != null) {
            canvas.drawTextOnPath(mContent, contentPath, 0, 0, mContentPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs from the parent; the view is always mWidth by mWidth.
        setMeasuredDimension((int) mWidth, (int) mWidth);
    }

    /**
     * Sweep = 360·usr/total, capped at a full circle. Example: total 200, usr 50 gives 0.25, a
     * 90-degree sector. 0/0 is NaN and becomes 0. A positive usr over zero total gives Infinity,
     * which is capped to 1.
     */
    public void setAngle(float total, float usr) {
        float result = usr / total;
        if (result > 1) result = 1;
        if (Float.isNaN(result)) result = 0;
        mSweepAngle = 360 * result;
        this.invalidate();
    }

    public void setContent(String content) {
        this.mContent = content;
        this.invalidate();
    }

    public void setTitle(String title) {
        this.mTitle = title;
        this.invalidate();
    }

    /**
     * Rounds to the nearest pixel. Example: 14sp with scaledDensity 2.0 gives 28 + 0.5, truncated
     * to 28.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

}
