package com.dalmevio.chow.ui.listener;

import com.baidu.location.BDLocation;

/**
 * What LocationManager reports while it finds where the user is.
 */
public interface OnGetLocationListener {

    /**
     * The location request is about to start.
     */
    void onPrepare();

    /**
     * No usable location was found.
     */
    void onFailed();

    /**
     * The location was found.
     */
    void onSucceed(BDLocation location);
}
