// Stand-in for the Hyphenate chat SDK's EMChatManager. The real one sends through the Hyphenate
// chat server and keeps the signed-in user's conversations in the SDK's local store; there is no
// such server here, so this plain version keeps, in memory, the conversations this process sends
// (sendMessage files a message under its receiver), and nothing arrives from others.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();

    EMChatManager() {
    }

    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        conversationFor(message.getTo()).add(message);
    }

    /**
     * The conversation with username, or null when nothing was sent to it.
     */
    public synchronized EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    private synchronized EMConversation conversationFor(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }
}
