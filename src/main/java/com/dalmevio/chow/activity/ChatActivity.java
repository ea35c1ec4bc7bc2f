package com.dalmevio.chow.activity;

/**
 * The agent screens' chat with one person (an "im" action sends the peer's "userId"): the main
 * version's ui.EMChatActivity, which takes the same extra.
 */
public class ChatActivity extends com.dalmevio.chow.ui.EMChatActivity {
}
