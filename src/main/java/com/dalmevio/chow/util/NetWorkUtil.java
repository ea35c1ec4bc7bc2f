package com.dalmevio.chow.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device.
 */
public class NetWorkUtil {
    private Context mContext;

    public NetWorkUtil(Context context) {
        mContext = context;
    }

    /**
     * True when some network is connected (or connecting is done), false with none or no service.
     */
    public boolean isNetConnected() {
        ConnectivityManager manager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
