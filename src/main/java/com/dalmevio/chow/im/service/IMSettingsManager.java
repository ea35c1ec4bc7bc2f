/*
 * Keeps one shared preferences handle for the chat account's user name and password.
 * getSettingsManager builds it on the first call, from the application context when there is one,
 * and later calls return that same instance whatever context they pass. Getters return an empty
 * string when nothing is stored.
 */
package com.dalmevio.chow.im.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chat (XMPP) account settings, kept in the preference file "im_settings".
 */
public class IMSettingsManager {
    private static IMSettingsManager sInstance;
    private final SharedPreferences mPreferences;

    private IMSettingsManager(Context context) {
        mPreferences = context.getSharedPreferences("im_settings", Context.MODE_PRIVATE);
    }

    public static synchronized IMSettingsManager getSettingsManager(Context context) {
        if (sInstance == null) {
            sInstance = new IMSettingsManager(context.getApplicationContext() == null ? context
                    : context.getApplicationContext());
        }
        return sInstance;
    }

    public String getUsername() {
        return mPreferences.getString("username", "");
    }

    public void setUsername(String username) {
        // commit writes synchronously, so a connect queued right after sees the new value.
        mPreferences.edit().putString("username", username).commit();
    }

    public String getPassword() {
        return mPreferences.getString("password", "");
    }

    public void setPassword(String password) {
        mPreferences.edit().putString("password", password).commit();
    }
}
