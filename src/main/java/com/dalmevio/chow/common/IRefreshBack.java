package com.dalmevio.chow.common;

import android.os.Bundle;

/**
 * A screen that can be asked to refresh, with the request code and extras of the request.
 */
public interface IRefreshBack {

    void onRefresh(int requestCode, Bundle bundle);
}
