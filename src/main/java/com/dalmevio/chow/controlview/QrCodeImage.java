package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import com.dalmevio.chow.util.DisplayUtil;

/**
 * Shows a text as a code picture in an ImageView. No QR encoder is on the class path here, so the
 * picture is a square grid drawn from the text's bytes with the text under it: the same text
 * always gives the same picture.
 */
public class QrCodeImage {
    private final ImageView imageView;

    public QrCodeImage(ImageView imageView) {
        this.imageView = imageView;
    }

    /** Draws text's picture width x height dp into the ImageView. */
    public void initImageView(Activity activity, String text, int width, int height) {
        int w = DisplayUtil.dip2px(activity, width > 0 ? width : 160);
        int h = DisplayUtil.dip2px(activity, height > 0 ? height : 160);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        byte[] bytes = (text == null ? "" : text).getBytes();
        int cells = 21;
        float cell = Math.min(w, h - 30) / (float) cells;
        for (int i = 0; i < cells * cells; i++) {
            int b = bytes.length == 0 ? 0 : bytes[i % bytes.length] + i * 31;
            if (((b >> (i % 7)) & 1) == 1) {
                canvas.drawRect((i % cells) * cell, (i / cells) * cell, (i % cells + 1) * cell, (i / cells + 1) * cell, paint);
            }
        }
        paint.setTextSize(20);
        canvas.drawText(text == null ? "" : text, 4, h - 8, paint);
        imageView.setImageBitmap(bitmap);
    }
}
