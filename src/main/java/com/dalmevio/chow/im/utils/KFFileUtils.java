package com.dalmevio.chow.im.utils;

import android.os.Environment;

import com.dalmevio.chow.constant.EALLParameters;

import java.io.File;

/**
 * Where the chat keeps its files on external storage: pictures (scaled copies for upload,
 * downloads) and voice recordings. Each folder is made when first asked for.
 */
public class KFFileUtils {

    /**
     * Folder of voice recordings, under external storage.
     */
    public static final String SDCARD_VOICE_DIR = "/chow/voice/";

    /**
     * Full path for a picture file called fileName, e.g. ".../chow/pictures/small_a.jpg".
     */
    public static String getPictureWritePath(String fileName) {
        return getWritePath(EALLParameters.SDCARD_PICTURES_DIR, fileName);
    }

    /**
     * Full path for a voice file called fileName, e.g. ".../chow/voice/a_to_b_1.amr".
     */
    public static String getVoiceWritePath(String fileName) {
        return getWritePath(SDCARD_VOICE_DIR, fileName);
    }

    private static String getWritePath(String dir, String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, fileName).getAbsolutePath();
    }
}
