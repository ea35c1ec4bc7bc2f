/*
 * Lists the subtype strings for push notifications and builds the PendingIntent that opens the
 * main entry screen when a push notification is tapped.
 */
package com.dalmevio.chow.im.ui.entity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dalmevio.chow.ui.NewMainEntryActivity;

/**
 * Push 推送提示消息
 */
public class PushMessage {

    /**
     * These constants are the string values that push notification subtypes are compared against.
     */
    public static final String NOTIFICATION_TYPE_VISIT = "visit";
    public static final String NOTIFICATION_TYPE_VISIT_APPOINTMENT = "visit_appointment";
    public static final String NOTIFICATION_TYPE_VISIT_BONUS_FINISHED = "visit_bonus_finished";
    public static final String NOTIFICATION_TYPE_VISIT_BONUS_REFUND = "visit_bonus_refund";
    public static final String NOTIFICATION_TYPE_VALUATION_AUTO = "valuation_auto";
    public static final String NOTIFICATION_TYPE_VALUATION_AGENT = "valuation_agent";
    public static final String NOTIFICATION_TYPE_VALUATION_AGENT_UPDATED = "valuation_agent_updated";
    public static final String NOTIFICATION_TYPE_ARBITRATION_RESULT = "arbitration";
    public static final String NOTIFICATION_TYPE_AGENT_GIVE_UP_BONUS = "agent_give_up_bonus";
    public static final String NOTIFICATION_TYPE_VISIT_BONUS_SENT_FAIL = "visit_bonus_sent_fail";

    public static PendingIntent makeIntent(Context context, String subType) {
        Intent chatIn = new Intent(context, NewMainEntryActivity.class);
        // The "from" extra set to "push" marks a launch that comes from a notification.
        chatIn.putExtra("from", "push");
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the activity at the
        // top of the stack rather than stacking a new one.
        chatIn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The request code is fixed at 0 and the target activity is the same each time, so every
        // call matches one PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with the newest
        // ones.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                chatIn, PendingIntent.FLAG_UPDATE_CURRENT);

        return contentIntent;
    }


}
