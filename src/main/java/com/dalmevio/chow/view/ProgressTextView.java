/*
 * Paints a light grey track with a filled part that covers progress over maxProgress of the width,
 * and writes the rounded percentage near its left edge. The setters clamp their input and redraw.
 */
package com.dalmevio.chow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress bar with its percentage written on it.
 */
public class ProgressTextView extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxProgress = 100;
    private double progress;

    public ProgressTextView(Context context) {
        this(context, null);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#4a90e2"));
        backPaint.setColor(Color.parseColor("#e5e5e5"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24);
    }

    public void setMaxProgress(int maxProgress) {
        // A maximum of 0 or less falls back to 100, which keeps the divisions in getProgressText
        // and onDraw off zero.
        this.maxProgress = maxProgress <= 0 ? 100 : maxProgress;
        invalidate();
    }

    public void setProgress(double progress) {
        // Keeps progress between 0 and the current maximum: with a maximum of 100, 130 becomes 100
        // and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    public void setProgressTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** The text written on the bar, e.g. "45%". */
    public String getProgressText() {
        // Rounds to the nearest whole percent, so 45 of 200 gives 22.5, shown as 23%.
        return Math.round(progress * 100 / maxProgress) + "%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        canvas.drawRect(0, 0, w, h, backPaint);
        canvas.drawRect(0, 0, (float) (w * progress / maxProgress), h, barPaint);
        String text = getProgressText();
        canvas.drawText(text, 8, h / 2 + textPaint.getTextSize() / 3, textPaint);
    }
}
