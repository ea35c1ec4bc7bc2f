/*
 * Declares the string getters for the header of a house detail page, each of them given a Context
 * so an implementation can, for example, read string resources.
 */
package com.dalmevio.chow.views;

import android.content.Context;

public interface IHeaderEntity {
    String getTitle(Context context);

    String getTowards(Context context);

    String getTypeFloorTitle(Context context);

    String getBuiltYear(Context context);

    String getArea(Context context);

    String getDecoration(Context context);

    String getRoomHall(Context context);

    String getCarport(Context context);

    String getUpdate_time(Context context);

    String getFull_paid(Context context);

    String getUnderLoan(Context context);

    String getFiveYears(Context context);

    String getUniqueHouse(Context context);

    String getUrgent(Context context);

    String getWaitingLicense(Context context);
}
