/*
 * Stand-in for the Weibo SDK's SsoHandler (sign-in through the Weibo app), written from the app's
 * callers. Weibo is not installed here, so authorize falls back to the web sign-in of its
 * WeiboAuth, which answers as cancelled; no screen is started, so authorizeCallBack has nothing to do.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private final WeiboAuth mWeiboAuth;

    public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
        mWeiboAuth = weiboAuth;
    }

    public void authorize(WeiboAuthListener listener) {
        mWeiboAuth.anthorize(listener);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
