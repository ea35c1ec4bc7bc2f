package com.dalmevio.chow.im.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers for the chat screen.
 */
public class IMUtils {

    /**
     * The current time to the millisecond, e.g. "20240105093012345", used to name a new voice
     * recording.
     */
    public static String getVoiceTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
