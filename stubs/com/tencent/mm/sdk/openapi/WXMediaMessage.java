/*
 * Stand-in for the old WeChat SDK's WXMediaMessage, written from the app's callers: title,
 * description, thumbnail bytes and the media object (a web page) of a shared message.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject object) {
        this.mediaObject = object;
    }

    /** What a message can carry. */
    public interface IMediaObject {
    }
}
