package com.dalmevio.chow.event.message;

/**
 * Kinds of messages that go through EventCenter.
 */
public enum MessageType {
    /**
     * The user logged out.
     */
    FORLOGINOUT,
    /**
     * A follow was forced to be added.
     */
    ADDFOLLOWFORCE,
    /**
     * The login token expired.
     */
    TOKENEXPRICE,
    /**
     * A chat message came in.
     */
    COMINGMESSAGE,
    /**
     * A screen is asked to refresh (EventCenter.sendRefreshMessage).
     */
    REFRENSH
}
