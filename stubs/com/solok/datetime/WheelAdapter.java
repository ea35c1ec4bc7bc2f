/*
 * Stand-in for the solok datetime wheel library's WheelAdapter (the library is not served): the
 * texts a WheelView shows. getItem is what the app calls; getItemsCount lets the wheel know where
 * the list ends.
 */
package com.solok.datetime;

public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);
}
