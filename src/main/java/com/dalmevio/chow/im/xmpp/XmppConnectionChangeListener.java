package com.dalmevio.chow.im.xmpp;

import org.jivesoftware.smack.XMPPConnection;

/**
 * Told by IMXmppManager each time it has a new signed-in chat connection.
 */
public interface XmppConnectionChangeListener {
    void newConnection(XMPPConnection connection);
}
