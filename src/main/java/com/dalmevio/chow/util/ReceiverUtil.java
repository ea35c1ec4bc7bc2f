package com.dalmevio.chow.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers a receiver for the app's own broadcasts so that other apps can't reach it: not
 * exported from Android 13 on, and before that guarded by the app's signature permission, which
 * only the app itself holds (declared in the manifest).
 */
public class ReceiverUtil {

    public static void registerOwn(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter,
                    context.getPackageName() + ".permission.OWN_BROADCAST", null);
        }
    }
}
