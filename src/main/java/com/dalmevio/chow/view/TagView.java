/*
 * Draws its text centred inside a transparent rounded rectangle with a 2-pixel stroke in
 * lineColor. The constructor applies a grey outline, and setLineColor changes the stroke colour
 * and the text colour together.
 */
package com.dalmevio.chow.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A tag: short text in a rounded outline drawn in the line colour, which is also the text's colour.
 */
public class TagView extends TextView {
    private int lineColor = Color.GRAY;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setPadding(8, 2, 8, 2);
        applyLine();
    }

    public void setLineColor(int color) {
        lineColor = color;
        setTextColor(color);
        applyLine();
    }

    public int getLineColor() {
        return lineColor;
    }

    /**
     * Builds a new drawable on each call and sets it as the background, so it replaces any
     * background set earlier.
     */
    private void applyLine() {
        GradientDrawable outline = new GradientDrawable();
        outline.setColor(Color.TRANSPARENT);
        outline.setCornerRadius(6);
        outline.setStroke(2, lineColor);
        setBackgroundDrawable(outline);
    }
}
