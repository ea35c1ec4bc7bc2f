package com.dalmevio.chow.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Puts a picture from the net at the right of a text.
 */
public class DrawableUtil {
    /**
     * Fetches the icon at url (call off the main thread) and sets it, size x size pixels, as
     * textView's right drawable on the main thread. width is the text's width, which the icon
     * leaves as it is.
     */
    public static void drawRightImage(final Activity activity, final TextView textView, String url, final int size, int width) {
        final Bitmap bitmap = NetTool.getHttpBitmap(url);
        if (bitmap == null || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                int px = DisplayUtil.dip2px(activity, size);
                drawable.setBounds(0, 0, px, px);
                textView.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }
}
