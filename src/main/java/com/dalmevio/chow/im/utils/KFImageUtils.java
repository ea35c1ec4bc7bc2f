package com.dalmevio.chow.im.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Reads pictures from the device.
 */
public class KFImageUtils {

    /**
     * The largest side a picture is read at; bigger pictures are read at a power-of-two fraction.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * The picture at path, or null when there is no such file or it is not a picture.
     */
    public static Bitmap getBitmapByPath(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
