package com.dalmevio.chow.util;

import java.util.Collection;

/**
 * Emptiness checks for values that come from the server or from input fields.
 */
public class IsNullOrEmpty {

    /**
     * True for null, "" and the text "null" that the server sends for a missing value.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Also true for a zero amount: "0", "0.0", "0.00".
     */
    public static boolean isEmptyZero(String str) {
        if (isEmpty(str)) {
            return true;
        }
        try {
            return Double.parseDouble(str.trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Also true for "不限" (no limit), the value of an unset filter condition.
     */
    public static boolean isEmptyNoLimited(String str) {
        return isEmpty(str) || "不限".equals(str.trim());
    }
}
