/*
 * Stand-in for the old WeChat SDK's BaseReq, the base of the requests IWXAPI.sendReq takes; it
 * carries the transaction id the app sets.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
    public String transaction;
}
