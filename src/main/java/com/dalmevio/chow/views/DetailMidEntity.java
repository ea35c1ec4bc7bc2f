package com.dalmevio.chow.views;

import android.content.Context;

/**
 * Data for the middle block of a sale-house detail (DetailMidView): price, unit price and its
 * difference from the area average, and the sent, appointment and visit counts. Getters that take
 * a Context return display text built from string resources.
 */
public interface DetailMidEntity {

    /**
     * Key of the house, used to remember whether its sent count was already animated.
     */
    String getUid();

    String getExpectPrice(Context context);

    boolean isSold();

    String getAvgPrice(Context context);

    /**
     * Difference of the unit price from the area average; 0 when there is none.
     */
    int getAvg_price_diff();

    String getAvgDiff(Context context);

    /**
     * The sent count as a plain integer string.
     */
    String getSentCount(Context context);

    String getAppointMent(Context context);

    String getVisitCount(Context context);
}
