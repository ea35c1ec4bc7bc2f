/*
 * Stand-in for zcw's ToggleButton (com.zcw.togglebutton), written from the app's callers: a small
 * on/off switch. A tap flips it and tells the OnToggleChanged listener; setToggleOn/setToggleOff set
 * the state from code without telling it.
 */
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {
    private static final int ON_COLOR = Color.parseColor("#4ebb7f");
    private static final int OFF_COLOR = Color.parseColor("#dadbda");

    private boolean toggleOn = false;
    private OnToggleChanged listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    /**
     * Colours, border and animation are fixed here and the attrs only reach View; the zcw
     * ToggleButton reads its colours, border width and animation flag from XML attributes.
     */
    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /** Flips the state and tells the listener. */
    public void toggle() {
        // The state and the drawing change at once in this stub, while the zcw switch, by default,
        // slides the spot to its new side with an animation.
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        listener = onToggleChanged;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (50 * density), widthMeasureSpec);
        int h = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float radius = h / 2f;
        paint.setColor(toggleOn ? ON_COLOR : OFF_COLOR);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = toggleOn ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - 2, paint);
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }
}
