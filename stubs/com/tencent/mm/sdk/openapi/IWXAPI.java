/*
 * Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi), written from the app's
 * callers. The stand-in answers as a phone without WeChat: not installed, API not supported, and
 * sendReq hands nothing on (it returns false).
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
