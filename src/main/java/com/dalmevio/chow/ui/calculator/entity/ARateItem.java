package com.dalmevio.chow.ui.calculator.entity;

import java.math.BigDecimal;

/**
 * One choice of the rate spinner: the benchmark rates published on one date, taken at a percent of
 * the benchmark (100 is the benchmark itself, 110 a rise of 10%, 85 a 15% discount).
 * <p>
 * rate holds the benchmark rates of that date by loan term: four values for commercial loans (up to
 * 1 year, 1 to 3 years, 3 to 5 years, over 5 years) or two for provident fund loans (up to 5 years,
 * over 5 years), as RateUtil fills them.
 */
public class ARateItem {
    private CharSequence date;
    private int percent;
    private float[] rate;

    public CharSequence getDate() {
        return date;
    }

    public void setDate(CharSequence date) {
        this.date = date;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public float[] getRate() {
        return rate;
    }

    public void setRate(float[] rate) {
        this.rate = rate;
    }

    /**
     * Benchmark rate (percent a year) for a loan of the given years, before the percent is applied.
     */
    public float getBaseRate(int year) {
        int index;
        if (rate.length >= 4) {
            if (year <= 1) {
                index = 0;
            } else if (year <= 3) {
                index = 1;
            } else if (year <= 5) {
                index = 2;
            } else {
                index = 3;
            }
        } else {
            index = year <= 5 ? 0 : rate.length - 1;
        }
        return rate[index];
    }

    /**
     * Yearly rate in percent for a loan of the given years: the benchmark times percent / 100,
     * e.g. 4.9 at 110 gives 5.39.
     */
    public double getRate(int year) {
        BigDecimal base = new BigDecimal(Float.toString(getBaseRate(year)));
        return base.multiply(new BigDecimal(percent)).divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().doubleValue();
    }

    /**
     * Text of the spinner row: the date, then "基准利率", the rise ("1.1倍") or the discount ("8.5折").
     */
    public String getDisPlayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(date).append(" ");
        if (percent == 100) {
            builder.append("基准利率");
        } else if (percent > 100) {
            builder.append(new BigDecimal(percent).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString())
                    .append("倍");
        } else {
            builder.append(new BigDecimal(percent).divide(new BigDecimal(10)).stripTrailingZeros().toPlainString())
                    .append("折");
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return getDisPlayString();
    }
}
