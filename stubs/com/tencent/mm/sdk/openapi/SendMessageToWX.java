/*
 * Stand-in for the old WeChat SDK's SendMessageToWX, written from the app's callers: the request
 * that shares one message to a chat (WXSceneSession) or to Moments (WXSceneTimeline).
 */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
