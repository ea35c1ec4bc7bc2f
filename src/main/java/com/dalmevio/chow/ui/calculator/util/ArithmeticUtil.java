package com.dalmevio.chow.ui.calculator.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on doubles for the calculators: each operand goes through its decimal
 * text, so 0.1 + 0.2 gives 0.3 and 300 × 0.05 gives 15.0 without binary rounding noise.
 */
public class ArithmeticUtil {
    /** Digits kept after the point when a division does not terminate. */
    private static final int DEF_DIV_SCALE = 10;

    private ArithmeticUtil() {
    }

    public static double add(double v1, double v2) {
        return decimal(v1).add(decimal(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return decimal(v1).multiply(decimal(v2)).doubleValue();
    }

    /**
     * v1 / v2 rounded half up to ten decimals; a zero divisor throws ArithmeticException.
     */
    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        return decimal(v1).divide(decimal(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * v rounded half up to the given decimals.
     */
    public static double round(double v, int scale) {
        return decimal(v).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static BigDecimal decimal(double v) {
        return new BigDecimal(Double.toString(v));
    }
}
