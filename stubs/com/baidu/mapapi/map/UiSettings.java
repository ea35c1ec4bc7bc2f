// Stand-in for the Baidu map SDK's UiSettings: which touch gestures the map answers.
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean rotateGesturesEnabled = true;
    boolean allGesturesEnabled = true;

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
        rotateGesturesEnabled = enabled;
    }
}
