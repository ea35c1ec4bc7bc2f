package com.dalmevio.chow.util;

/**
 * Checks phone numbers typed on the agent login screen.
 */
public class PhoneFormatCheckUtils {
    /** A mainland mobile number: 11 digits starting with 1 and a second digit 3-9. */
    public static boolean isPhoneLegal(String str) {
        return str != null && str.matches("1[3-9]\\d{9}");
    }
}
