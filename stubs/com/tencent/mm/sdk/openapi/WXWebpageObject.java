/*
 * Stand-in for the old WeChat SDK's WXWebpageObject, written from the app's callers: a web page
 * link as message content.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }
}
