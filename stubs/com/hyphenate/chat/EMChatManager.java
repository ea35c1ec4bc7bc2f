// Stand-in for the Hyphenate chat SDK's EMChatManager. The real one reads the signed-in user's
// conversations from the SDK's local store; this plain version keeps no conversations, so there is
// nothing to load.
package com.hyphenate.chat;

public class EMChatManager {

    EMChatManager() {
    }

    public void loadAllConversations() {
    }
}
