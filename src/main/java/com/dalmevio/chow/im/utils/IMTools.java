package com.dalmevio.chow.im.utils;

import android.content.Context;
import android.content.Intent;

import com.dalmevio.chow.im.db.UserEntity;

/**
 * Hands chat work to the app's chat service and tells the rest of the app about chat messages,
 * all through intents.
 */
public class IMTools {
    /**
     * Prefix of chat log lines.
     */
    public static final String APP_NAME = "Chow";

    public static final String ACTION_SEND = "com.dalmevio.chow.action.SEND";
    public static final String ACTION_XMPP_MESSAGE = "com.dalmevio.chow.action.XMPP_MESSAGE";
    public static final String ACTION_PUSH_MESSAGE = "com.dalmevio.chow.action.PUSH_MESSAGE";

    /**
     * Asks the chat service to send body to target.
     *
     * @param type    message type, "chat" for one-to-one
     * @param houseId house the talk is about, "" for none
     */
    public static void send(String body, String target, String type, Context context, String houseId) {
        Intent intent = new Intent(ACTION_SEND);
        intent.putExtra("body", body);
        intent.putExtra("target", target);
        intent.putExtra("type", type);
        intent.putExtra("house_id", houseId);
        startSvc(context, intent);
    }

    /**
     * Starts the chat service with action (connect, disconnect, ...).
     */
    public static void startSvcIntent(Context context, String action) {
        startSvc(context, new Intent(action));
    }

    private static void startSvc(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            // no chat service to take it (e.g. not allowed in the background); the message stays unsent
        }
    }

    /**
     * Tells the app that a chat message from target arrived, for the notification bar.
     */
    public static void startSvcXMPPMsg(Context context, String notification, String target, UserEntity user,
                                       String tag, String content) {
        Intent intent = new Intent(ACTION_XMPP_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("notification", notification);
        intent.putExtra("target", target);
        intent.putExtra("user", user);
        intent.putExtra("tag", tag);
        intent.putExtra("content", content);
        context.sendBroadcast(intent);
    }

    /**
     * Tells the app that a push message (not from a person) arrived.
     */
    public static void startNotificationMsg(Context context, String text, String subtype) {
        Intent intent = new Intent(ACTION_PUSH_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("text", text);
        intent.putExtra("subtype", subtype);
        context.sendBroadcast(intent);
    }
}
