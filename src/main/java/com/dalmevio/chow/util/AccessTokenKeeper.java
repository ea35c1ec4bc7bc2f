/*
 * Saves and restores a Weibo OAuth token in a private preference file under two keys, the token
 * text and its expiry time; keepAccessToken and readAccessToken must use the same keys, and clear
 * empties the file. A null context makes keep and clear return silently and makes read return a
 * fresh token.
 */
package com.dalmevio.chow.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token between runs, in the private preference file "weibo_token".
 */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "weibo_token";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_TIME = "expires_time";

    private AccessTokenKeeper() {
    }

    public static void keepAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // apply writes to disk in the background, but a readAccessToken right after still sees the
        // new values through the in-memory preferences.
        pref.edit().putString(KEY_ACCESS_TOKEN, token.getToken())
                .putLong(KEY_EXPIRES_TIME, token.getExpiresTime()).apply();
    }

    /**
     * The stored token, or an empty (invalid) one when none is stored.
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        if (context == null) {
            return token;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // The defaults "" and 0 are exactly what a cleared file gives back.
        token.setToken(pref.getString(KEY_ACCESS_TOKEN, ""));
        token.setExpiresTime(pref.getLong(KEY_EXPIRES_TIME, 0));
        return token;
    }

    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        // Removes every key in the file, not only the two above.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
