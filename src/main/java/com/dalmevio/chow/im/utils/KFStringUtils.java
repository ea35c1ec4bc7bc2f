package com.dalmevio.chow.im.utils;

/**
 * Text helpers for chat lists.
 */
public class KFStringUtils {

    /**
     * Cuts text longer than maxLength to its first maxLength characters plus "...". A null text
     * gives "".
     */
    public static String shortenMessage(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }
}
