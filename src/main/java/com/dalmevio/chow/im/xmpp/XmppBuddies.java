package com.dalmevio.chow.im.xmpp;

/**
 * State of the chat (XMPP) connection as the chat service reports it.
 */
public class XmppBuddies {
    private static volatile boolean sConnected;

    /**
     * Whether the chat service is signed in to the chat server.
     */
    public static boolean isConnected() {
        return sConnected;
    }

    /**
     * Set by the chat service when it connects or loses the connection.
     */
    public static void setConnected(boolean connected) {
        sConnected = connected;
    }
}
