/*
 * Stand-in for the old WeChat SDK's WXAPIFactory, written from the app's callers: hands out an
 * IWXAPI that answers as a phone without WeChat and keeps the last request handed to it
 * (getLastRequest) so that what the app tried to share can be seen.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    private static volatile BaseReq lastRequest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastRequest = req;
                return false;
            }
        };
    }

    /** The last request any stand-in IWXAPI was handed, or null. */
    public static BaseReq getLastRequest() {
        return lastRequest;
    }
}
