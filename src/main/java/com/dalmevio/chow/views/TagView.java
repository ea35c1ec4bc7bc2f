/*
 * Draws a TextView's text centered over a rounded box. It draws an outer rounded rectangle in the
 * line color, then an inner one inset by gap in the inner color, then the text with the same line
 * paint, so the text shares the outer color. onMeasure grows the size by padding and gap and
 * recomputes both rectangles on each measure pass. setLineColor, setGap and setNeedGap change
 * drawing state and invalidate. getTextWidth measures text with the view's current text size.
 */
package com.dalmevio.chow.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TagView extends TextView {
    /**
     * 画笔
     */
    private Paint linePaint;
    //内框画笔
    private Paint innerPaint;
    //画笔外围颜色
    private int paintColor = Color.parseColor("#4a4a4a");
    //文字区域颜色
    private int innerColor = Color.parseColor("#fafafa");
    /**
     * 画笔宽度
     */
    private int strokeWidth = 8;


    /**
     * 宽
     */
    private int width;

    /**
     * 高
     */
    private int height;


    /**
     * When false, onDraw skips the outer rectangle and only the inner box shows.
     */
    private boolean needGap=true;
    /**
     * 设置空隙
     */
    private int gap=2;
    private String content;
    //绘制时控制画笔的范围
    private RectF rect;
    //内矩形范围
    private RectF innerRect;
    /**
     * Extra pixels that onMeasure adds to each dimension, on top of gap.
     */
    private int padding=10;
    public TagView(Context context) {
        this(context,null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    private void initView() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(paintColor);
        linePaint.setDither(true);
        innerPaint=new Paint();
        innerPaint.setColor(innerColor);
        innerPaint.setAntiAlias(true);
        innerPaint.setDither(true);
        rect = new RectF();
        innerRect=new RectF();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //最小尺寸
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // The size comes from the spec, not from the text. Example: a spec size of 100 by 40
        // becomes 10 + 100 + 2 = 112 by 52.
        w=padding+w+gap;
        h=padding+h+gap;
        int vw=MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int vh=MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        setMeasuredDimension(vw, vh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The outer box covers the whole measured area, and the inner box sits gap pixels in from
        // each edge. At 112 by 52, the inner box runs from 2,2 to 110,50.
        rect.left = 0;
        rect.top = 0;
        rect.right=width;
        rect.bottom=height;
        //左边填充的是内框
        innerRect.left=gap;
        innerRect.top=gap;
        innerRect.right=width-gap;
        innerRect.bottom=height-gap;
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    /**
     * Moves the inner box to the given inset, using the width and height from the last measure
     * pass.
     */
    public void setGap(int gap) {
        innerRect.left=gap;
        innerRect.top=gap;
        innerRect.right=width-gap;
        innerRect.bottom=height-gap;
        invalidate();
    }
    public void setNeedGap(boolean need) {
        needGap=need;
        invalidate();
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(10,10);
    }
    /**
     * Uses linePaint, the same paint onDraw uses for text, so the widths match what is drawn.
     */
    public float getTextWidth(String str) {
        //由于linePaint会在onDraw生命周期的时候才赋值给getTextSize(),所以这里需要事先赋值
        linePaint.setTextSize(getTextSize());
        return linePaint.measureText(str);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only this drawing appears. The text is read fresh on each
        // draw.
        content = getText().toString();
        if(needGap){
            canvas.drawRoundRect(rect, 10, 10, linePaint);
        }
        //画内框
        canvas.drawRoundRect(innerRect,10,10,innerPaint);
        linePaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = linePaint.getFontMetrics();
        // Puts the text's vertical middle on the view's center; ascent is negative. Example:
        // height 52, ascent -30 and descent 8 give 26 - 8 + 19 = 37.
        float textCenterVerticalBaselineY = getMeasuredHeight()/2 - fm.descent +
                (fm.descent - fm.ascent) / 2;
        float Twidth= linePaint.measureText(content);
        // Centers the measured text width within the measured view width.
        float startx=(width-Twidth)/2;
        canvas.drawText(content, startx,
                textCenterVerticalBaselineY, linePaint);

    }

}
