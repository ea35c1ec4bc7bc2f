/*
 * Stand-in for ShareSDK's ShareSDK entry point (cn.sharesdk.framework), written from the app's
 * callers: there are no share platforms to set up here, so initSDK only notes that it ran.
 */
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {
    private static volatile boolean initialized;

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
