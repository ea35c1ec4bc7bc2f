// Stand-in for the Baidu map SDK's BitmapDescriptor: the image of a marker, either a bitmap or a
// drawable resource that the map view turns into a bitmap when it first draws it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    /** The image, made from the resource on first use; null if neither is usable. */
    Bitmap resolve(Context context) {
        if (bitmap == null && resId != 0) {
            try {
                Drawable d = context.getResources().getDrawable(resId);
                int density = Math.round(24 * context.getResources().getDisplayMetrics().density);
                int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : density;
                int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : density;
                Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                d.setBounds(0, 0, w, h);
                d.draw(new Canvas(b));
                bitmap = b;
            } catch (RuntimeException e) {
                return null;
            }
        }
        return bitmap;
    }
}
