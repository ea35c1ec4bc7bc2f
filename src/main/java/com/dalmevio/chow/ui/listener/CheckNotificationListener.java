/*
 * A notification listener service whose posted and removed callbacks are empty, so once the system
 * binds it, notifications are delivered to it but nothing is done with them.
 */
package com.dalmevio.chow.ui.listener;

import android.annotation.TargetApi;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class CheckNotificationListener extends NotificationListenerService {



    @Override
    public void onCreate() {
        super.onCreate();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }
}
