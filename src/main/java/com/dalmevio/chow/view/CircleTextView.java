/*
 * Draws a filled circle centred behind the view's text, then lets TextView draw the text on top of
 * it. The circle's colour and radius come from setters that redraw the view, and with no radius
 * set the circle fills the smaller side.
 */
package com.dalmevio.chow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text in a filled circle, e.g. a round initial or badge.
 */
public class CircleTextView extends TextView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleRadius;

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centring keeps the text over the circle, whose centre is the middle of the view.
        setGravity(Gravity.CENTER);
        circlePaint.setColor(Color.GRAY);
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setCircleRadius(int radius) {
        circleRadius = radius;
        invalidate();
    }

    public void setCircleTextColor(int color) {
        setTextColor(color);
    }

    public void setCircleTextSize(int size) {
        setTextSize(size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less means fit the view. For example, a 100x60 view gets min(100, 60) /
        // 2 = 30.
        int r = circleRadius > 0 ? circleRadius : Math.min(getWidth(), getHeight()) / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, circlePaint);
        // The circle is drawn before the text so that the text lands on top of it.
        super.onDraw(canvas);
    }
}
