/*
 * Two independent picture helpers: one resolves a picked image's uri to a file path, the other
 * decodes a small cropped thumbnail without loading the full picture.
 */
package com.dalmevio.chow.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Picture helpers of the agent forms.
 */
public class ImageUtils {
    /** The file path behind a picked picture's uri: file:// directly, content:// through the media store. */
    public static String getFilePathByFileUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Reads the DATA column of the first row only.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            // Provider errors and a query with no rows both end with the uri's own path.
            return uri.getPath();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    /** A width x height thumbnail of the picture file at path; null when it can't be read. */
    public static Bitmap getImageThumbnail(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the picture's size, not its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scale = 1;
        if (options.outWidth > 0 && options.outHeight > 0) {
            // Example: a 4000x3000 picture with a 200x200 target gives min(20, 15) = 15. The
            // decoder rounds this down to a power of two, 8, and decodes 500x375. Math.max(1, …)
            // avoids division by zero.
            scale = Math.max(1, Math.min(options.outWidth / Math.max(1, width), options.outHeight / Math.max(1, height)));
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Crops the centre to exactly width x height and recycles the intermediate bitmap.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
