// Stand-in for the Hyphenate chat SDK's EMMessage: one chat message. Only text messages are made
// here (createTxtSendMessage); the real SDK's other kinds, attributes and delivery states are not.
package com.hyphenate.chat;

public class EMMessage {
    private final String to;
    private final EMTextMessageBody body;
    private final long msgTime;

    private EMMessage(String to, EMTextMessageBody body) {
        this.to = to;
        this.body = body;
        this.msgTime = System.currentTimeMillis();
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(to, new EMTextMessageBody(content));
    }

    public String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
