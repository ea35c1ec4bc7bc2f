/*
 * Stand-in for the solok datetime wheel library's OnWheelChangedListener (the library is not
 * served): told when the current item of a WheelView changes.
 */
package com.solok.datetime;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
