/*
 * Stand-in for the Weibo SDK's Oauth2AccessToken, written from the app's callers: a token and the
 * time it runs out (milliseconds); valid while it is not empty and has not run out.
 */
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {
    private String mToken = "";
    private long mExpiresTime = 0;

    public Oauth2AccessToken() {
    }

    /**
     * @param expiresIn seconds from now, as text
     */
    public Oauth2AccessToken(String token, String expiresIn) {
        mToken = token == null ? "" : token;
        setExpiresIn(expiresIn);
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mToken) && mExpiresTime != 0 && System.currentTimeMillis() < mExpiresTime;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token == null ? "" : token;
    }

    public long getExpiresTime() {
        return mExpiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        mExpiresTime = expiresTime;
    }

    public void setExpiresIn(String expiresIn) {
        if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
            try {
                mExpiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
            } catch (NumberFormatException e) {
                mExpiresTime = 0;
            }
        }
    }
}
