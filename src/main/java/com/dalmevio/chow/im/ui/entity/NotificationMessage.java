/*
 * Builds chat notification text from the unread counts in the local database.
 * MakeUpNotificationMessage chooses either a summary over several senders or a line for one
 * sender, then adds a 0/1 flag in front. The line for one sender uses the two-argument
 * getMessageNotificationByMessageType for its phrase.
 */
package com.dalmevio.chow.im.ui.entity;

import android.content.Context;

import com.dalmevio.chow.im.db.ChowDBManager;

public class NotificationMessage {

    /**
     * These fragments are joined without spaces, and only SEND carries a leading space.
     */
    public static final String SEND = " 发来";
    public static final String CONTACTS = "联系人";
    public static final String CONTACT_UNIT = "个";
    public static final String MESSAGE = "消息";
    public static final String MESSAGE_UNIT = "条";

    /**
     * 组装通知文本，格式为 "标志#文本"，标志为1表示有多个联系人的未读消息
     */
    public static String MakeUpNotificationMessage(Context mCtx, String target, String me, String nickname,
                                                   int messageType, String body) {
        int hasContact = 0;
        StringBuffer sb = new StringBuffer();
        // There are three separate database reads. All of them depend on the current user, and the
        // last one also depends on the target.
        int totalMessageNumber = ChowDBManager.getUnreadAll(me);
        int totalUnreadContactCount = ChowDBManager.getUnreadConversation(me);
        int singleMessageNumber = ChowDBManager.getUnreadByTarget(target, me);

        // If the total is larger than this sender's count, other senders have unread messages too.
        // For example, 3 contacts and 5 messages give "1#3个联系人 发来5条消息".
        if (totalMessageNumber > singleMessageNumber) {
            sb.append(totalUnreadContactCount + CONTACT_UNIT + CONTACTS + SEND + totalMessageNumber + MESSAGE_UNIT + MESSAGE);
            hasContact = 1;
        } else if (singleMessageNumber == 1) {
            sb.append(nickname + getMessageNotificationByMessageType(messageType, body));
        } else if (singleMessageNumber > 1) {
            sb.append(nickname + SEND + singleMessageNumber + MESSAGE_UNIT + MESSAGE);
        }

        // When this sender has zero unread messages and nobody else has more, no branch runs. The
        // result is then "0#" with empty text.
        return hasContact + "#" + sb.toString();
    }

    /**
     * This returns a phrase that starts with SEND, for use after a name. Unrecognised types get
     * the same generic phrase as type 0.
     */
    public static String getMessageNotificationByMessageType(int messageType) {
        String message = "";
        if (messageType == 0) {
            message += SEND + "一条" + MESSAGE;
        } else if (messageType == 3) {
            message += SEND + "一张图片";
        } else if (messageType == 4) {
            message += SEND + "一条语音" + MESSAGE;
        } else if (messageType == 11) {
            message += SEND + "一条委托卖房" + MESSAGE;
        } else if (messageType == 5) {
            message += SEND + "一条位置" + MESSAGE;
        } else if (messageType == 10) {
            message += SEND + "一条协商不发红包" + MESSAGE;
        } else {
            message += SEND + "一条" + MESSAGE;
        }
        return message;
    }

    /**
     * This returns a phrase that starts with a colon. Text messages (type 0) include the body as
     * it is, and other types use fixed wording.
     */
    public static String getMessageNotificationByMessageType(int messageType, String body) {
        String message = "";
        if (messageType == 0) {
            message += ":" + body;
        } else if (messageType == 3) {
            message += ": 发来一张图片";
        } else if (messageType == 4) {
            message += ": 发来一条语音" + MESSAGE;
        } else if (messageType == 11) {
            message += ": 发来一条委托卖房" + MESSAGE;
        } else if (messageType == 5) {
            message += ": 发来一条位置" + MESSAGE;
        } else if (messageType == 10) {
            message += ": 发来一条协商不发红包" + MESSAGE;
        } else {
            message += ": 发来一条" + MESSAGE;
        }
        return message;
    }
}
