/*
 * Compound layout that inflates a range bar between two text labels and styles the labels from XML
 * attributes. Each constructor runs initAttrs, then inflates the layout into itself, then injects
 * the views, then calls initView. The order matters because initView writes the parsed text, color
 * and size fields into views that exist only after inflation and injection. Setters update both
 * the stored field and the view, and range calls are forwarded to the inner RangeBar. reset and
 * resetWithRedText both reset the bar and restore the same default label text, differing only in
 * color.
 */
package com.dalmevio.chow.widget.RangeBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;

/**
 * Description:带文本显示的RangeBar
 */
public class RangeTextBar extends RelativeLayout {

    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.rangeBar)
    RangeBar rangeBar;
    /**
     * Mirrors the last value passed to setTickCount so getTickCount can report it; it stays 0
     * until that setter runs.
     */
    private int tickCount;
    private RangeBar.OnRangeBarChangeListener onRangeBarChangeListener;
    private String leftText = "不限";
    /**
     * Field initializers run after the RelativeLayout super constructor but before initAttrs, so
     * these values remain whenever the matching attribute is absent from the XML.
     */
    private int leftColor = getResources().getColor(R.color.fumeilai_theme_orange);
    /**
     * 16sp in pixels, as initView applies the sizes in pixels.
     */
    private int leftTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
            getResources().getDisplayMetrics());
    private String rightText = "不限";
    private int rightColor = getResources().getColor(R.color.fumeilai_theme_orange);
    private int rightTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
            getResources().getDisplayMetrics());

    public RangeTextBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        // With this view passed as root, the inflated children are attached here and the root is
        // returned, so the injection below searches inside this view.
        View view = LayoutInflater.from(context).inflate(R.layout.range_text_bar, this);
        ButterKnife.inject(this, view);
        initView();
    }

    public RangeTextBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.range_text_bar, this);
        ButterKnife.inject(this, view);
        initView();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RangeTextBar);
        // Iterates only the attributes actually present, so fields for the others keep their
        // initializer defaults.
        int N = typedArray.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = typedArray.getIndex(i);
            // 下标对应 R.styleable.RangeTextBar 中的属性顺序
            switch (attr) {
                // The branches match fixed positions 0 to 5, so reordering the attributes declared
                // for R.styleable.RangeTextBar would route values into the wrong fields.
                case 0:
                    leftText = typedArray.getString(attr);
                    break;
                case 1:
                    leftColor = typedArray.getColor(attr, getResources().getColor(R.color.fumeilai_theme_orange));
                    break;
                case 2:
                    // getDimension returns the attribute converted to pixels, matching the pixel
                    // sizing in initView; the fallback is 16 taken as raw pixels.
                    leftTextSize = (int) typedArray.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16,
                            getResources().getDisplayMetrics()));
                    break;
                case 3:
                    rightText = typedArray.getString(attr);
                    break;
                case 4:
                    rightColor = typedArray.getColor(attr, getResources().getColor(R.color.fumeilai_theme_orange));
                    break;
                case 5:
                    rightTextSize = (int) typedArray.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16,
                            getResources().getDisplayMetrics()));
                    break;
                default:
                    break;
            }
        }
        // Returns the TypedArray to the framework's pool; it must not be read after this.
        typedArray.recycle();
    }

    private void initView() {
        tvLeft.setText(leftText);
        tvLeft.setTextColor(leftColor);
        // The stored sizes are already pixels, from getDimension or the 16sp conversion, so
        // COMPLEX_UNIT_PX stops them being scaled a second time.
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        tvRight.setText(rightText);
        tvRight.setTextColor(rightColor);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
    }

    public void setOnRangeBarChangeListener(RangeBar.OnRangeBarChangeListener onRangeBarChangeListener) {
        this.onRangeBarChangeListener = onRangeBarChangeListener;
        // Registered directly on the inner bar, so change callbacks come from RangeBar itself.
        rangeBar.setOnRangeBarChangeListener(onRangeBarChangeListener);
    }

    public RangeBar getRangeBar() {
        return rangeBar;
    }

    /**
     * 设置刻度
     *
     * @param tickCount
     */
    public void setTickCount(int tickCount) {
        rangeBar.setTickCount(tickCount);
        this.tickCount = tickCount;
    }

    /**
     * 设置偏移量
     *
     * @param range
     */
    public void setRange(int range) {
        // Forwarded as the bar's base offset; this class keeps no copy of it.
        rangeBar.setBaseOffset(range);
    }

    /**
     * 设置左文本
     *
     * @param leftText
     */
    public void setLeftText(String leftText) {
        this.leftText = leftText;
        tvLeft.setText(leftText);
    }

    /**
     * 设置右文本
     *
     * @param rightText
     */
    public void setRightText(String rightText) {
        this.rightText = rightText;
        tvRight.setText(rightText);
    }

    /**
     * 设置左文本颜色
     *
     * @param leftColor
     */
    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
        tvLeft.setTextColor(leftColor);
    }

    /**
     * 设置右文本颜色
     *
     * @param rightColor
     */
    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
        tvRight.setTextColor(rightColor);
    }

    /**
     * 设置左文本字体大小
     *
     * @param leftTextSize
     */
    public void setLeftTextSize(int leftTextSize) {
        this.leftTextSize = leftTextSize;
        // The one-argument setTextSize treats the value as sp, whereas initView applies the stored
        // field as pixels.
        tvLeft.setTextSize(leftTextSize);
    }

    /**
     * 设置右文本字体大小
     *
     * @param rightTextSize
     */
    public void setRightTextSize(int rightTextSize) {
        this.rightTextSize = rightTextSize;
        tvRight.setTextSize(rightTextSize);
    }

    /**
     * 设置文字
     *
     * @param leftText
     * @param rightText
     */
    public void setText(String leftText, String rightText) {
        setLeftText(leftText);
        setRightText(rightText);
    }

    /**
     * 设置颜色
     *
     * @param textColor
     */
    public void setTextColor(int textColor) {
        setLeftColor(textColor);
        setRightColor(textColor);
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setTextSize(int textSize) {
        setLeftTextSize(textSize);
        setRightTextSize(textSize);
    }

    /**
     * 重置rangeBar和文字信息
     */
    public void reset() {
        // Resets the bar first, then restores both labels to the default text in font_black_2
        // through initText.
        rangeBar.reset();
        initText();
    }

    /**
     * 重置rangeBar并将文字信息设置为主题色
     */
    public void resetWithRedText() {
        // Same reset as reset(), but the labels take the theme orange, which is also the color
        // fields' initial value.
        rangeBar.reset();
        setText("不限", "不限");
        setTextColor(getResources().getColor(R.color.fumeilai_theme_orange));
    }

    /**
     * Goes through the setters so the stored fields change along with the views.
     */
    private void initText() {
        setText("不限", "不限");
        setTextColor(getResources().getColor(R.color.font_black_2));
    }

    /**
     * A tick count set on the bar directly through getRangeBar is not reflected here.
     */
    public int getTickCount() {
        return tickCount;
    }
}
