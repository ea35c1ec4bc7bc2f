// Stand-in for MPAndroidChart 1.x's Utils helper (the old API the app was written against):
// convertDpToPixel turns a size in dp into pixels with the system display metrics; formatNumber
// writes a value with a fixed number of decimals, optionally with thousands separators.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * number rounded half-up to digitCount decimals: formatNumber(12345.67f, 1, true) gives
     * "12,345.7", formatNumber(3f, 1, false) gives "3.0".
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digitCount > 0) {
            pattern.append('.');
            for (int i = 0; i < digitCount; i++) {
                pattern.append('0');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        BigDecimal value = new BigDecimal(Float.toString(number)).setScale(Math.max(digitCount, 0), RoundingMode.HALF_UP);
        return format.format(value);
    }
}
