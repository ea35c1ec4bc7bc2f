/*
 * An in-process message bus built as a lazily created singleton. Listeners register per
 * `MessageType` into a `HashSet`. `addMessage` then calls `notifyed` synchronously, on the
 * caller's thread, for each listener registered under the message's type. `sendRefreshMessage`
 * packs a target class and request code into a `Bundle` and dispatches it as `REFRENSH`.
 */
package com.dalmevio.chow.event.message;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 消息队列中心
 *
 */
public class EventCenter {
    private static EventCenter instance;
    /**
     * Maps each message type to its listeners. Because a set is used, registering the same
     * listener twice for one type keeps a single entry.
     */
    private HashMap<MessageType, Set<EventListener>> mCollection = new HashMap<MessageType, Set<EventListener>>();

    private EventCenter() {
    }

    public static EventCenter getInstance() {
        if (instance == null) {
            synchronized (EventCenter.class) {
                if (instance == null) {
                    instance = new EventCenter();
                }
            }
        }
        return instance;
    }

    /**
     * The first registration for a type creates that type's set. Later registrations add to it.
     */
    public void regiestListener(EventListener listener, MessageType mType) {
        if (mCollection.containsKey(mType)) {
            mCollection.get(mType).add(listener);
        } else {
            Set<EventListener> listeners = new HashSet<EventListener>();
            listeners.add(listener);
            mCollection.put(mType, listeners);
        }
    }

    /**
     * Unregistering under an unknown type does nothing. A type's set is kept even after it becomes
     * empty.
     */
    public void unregiestListener(EventListener listener, MessageType mType) {
        Set<EventListener> listeners = mCollection.get(mType);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void addMessage(EventMessage message) {
        Set<EventListener> arrayList = mCollection.get(message.messageType);
        if (arrayList != null) {
            if (arrayList.size() != 0) {
                for (EventListener listener : arrayList) {
                    // A `Bundle` payload without a "message_clazz" entry is skipped for every
                    // listener, so no listener is notified of it.
                    if (message.mData instanceof Bundle) {
                        Bundle bundle = ((Bundle) message.mData);
                        Class<?> clazz = (Class<?>) bundle.getSerializable("message_clazz");
                        if (clazz == null) {
                            continue;
                        }
                    }
                    listener.notifyed(message);
                    System.out.println("send Message:" + message.messageType);
                }
            }
        }

    }

    /**
     * A null bundle is replaced with a new one. A bundle passed in by the caller gets the class
     * and request-code keys written into it.
     */
    public void sendRefreshMessage(Class<?> clazz, int requestCode, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("message_clazz", clazz);
        bundle.putInt("message_requestCode", requestCode);
        addMessage(new EventMessage(MessageType.REFRENSH, bundle));
    }

    public interface EventListener {
        public void notifyed(EventMessage message);
    }
}
