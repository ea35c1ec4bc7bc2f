package com.dalmevio.chow.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dalmevio.chow.im.ui.entity.ClientInfoEntity;

/**
 * The sender's client details that chat messages carry as client_info: the phone's system and
 * model, and the app and its version.
 */
public class ClientInfoUtil {

    /**
     * A new entity each call, e.g. system "Android 15", m_type the phone model, app the package
     * name and app_v its version name ("" when it can't be read).
     */
    public static ClientInfoEntity getClientInfo(Context context) {
        ClientInfoEntity entity = new ClientInfoEntity();
        entity.setSystem("Android " + Build.VERSION.RELEASE);
        entity.setM_type(Build.MODEL);
        String app = "";
        String version = "";
        if (context != null) {
            app = context.getPackageName();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(app, 0);
                if (info.versionName != null) {
                    version = info.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        entity.setApp(app);
        entity.setApp_v(version);
        return entity;
    }
}
