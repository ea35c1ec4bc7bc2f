/*
 * Provides a view that draws a single marker bitmap at a fixed spot: horizontally centred in the
 * view and vertically centred on half of 240 density-scaled pixels; the bitmap and the last
 * drawing offsets are static, so all instances share them.
 */
package com.dalmevio.chow.im.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.dalmevio.chow.R;

public class MyMarker extends View {
    public static Bitmap mBitmap;
    public double density;
    public static int w;
    public static int h;

    public MyMarker(Context context) {
        super(context);
    }

    public MyMarker(Context context, double density) {
        super(context);
        this.density = density;
        // The bitmap is decoded only here, so onDraw relies on this constructor having run at
        // least once.
        mBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.marker);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        w = getWidth() / 2 - mBitmap.getWidth() / 2;
        // For density 2.0 and a 60-pixel-high bitmap, h = 240 - 30 = 210.
        h = (int)(240 * density / 2 )- mBitmap.getHeight() / 2;
        canvas.drawBitmap(mBitmap, w, h, null);
    }
}
