/*
 * An immutable pair of a message type and an untyped payload, which `EventCenter` routes by type.
 */
package com.dalmevio.chow.event.message;

public class EventMessage {
    public final MessageType messageType;
    public final Object mData;

    public EventMessage(MessageType type, Object date) {
        messageType = type;
        mData = date;
    }
}
