package com.dalmevio.chow.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes the copy of a picture that an agent form uploads: scaled down to a width and saved as JPEG.
 */
public class FileUploadUtil {
    /**
     * Scales the picture at srcPath to at most maxWidth pixels wide (0: as it is) and writes it
     * to destPath as JPEG at quality * 100; text (when given) is not drawn. Returns the new file,
     * or the source file when the picture can't be read or written.
     */
    public static File getimage(String srcPath, String destPath, Bitmap watermark, String text, String text2,
                                double quality, int maxWidth) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return new File(srcPath);
        }
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            int h = (int) ((long) bitmap.getHeight() * maxWidth / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, Math.max(1, h), true);
        }
        File dest = new File(destPath);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            bitmap.compress(Bitmap.CompressFormat.JPEG, (int) Math.max(1, Math.min(100, quality * 100)), out);
            return dest;
        } catch (IOException e) {
            return new File(srcPath);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
