/*
 * Draws a single horizontal dashed line along the view's top edge (y = 0), across its full width,
 * in the bg_dash_line colour. Each draw builds a new stroke Paint and Path.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.dalmevio.chow.R;

public class DashedLine extends View {

    private Context mContext;
    private AttributeSet mAttrs;
	public DashedLine(Context context, AttributeSet attrs ) {
		super(context, attrs);
        mContext=context;
        mAttrs=attrs;
	}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        mContext.obtainStyledAttributes(mAttrs, R.styleable.DashedLineView).recycle();
        paint.setColor(mContext.getResources().getColor(R.color.bg_dash_line));
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        // Dashes of 4 px drawn then 2 px gap, repeated, with the pattern shifted by 1 px.
        PathEffect effects = new DashPathEffect(new float[]{4, 2, 4, 2}, 1);
        paint.setPathEffect(effects);
        canvas.drawPath(path, paint);
    }
}
