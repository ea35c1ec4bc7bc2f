/*
 * Stand-in for the Weibo SDK's WeiboAuth (web sign-in), written from the app's callers. There is
 * no Weibo sign-in page here: anthorize answers as if the user closed it (onCancel).
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public void anthorize(WeiboAuthListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
