/*
 * Watches incoming SMS broadcasts for a verification code. Each PDU in the intent is decoded, and
 * a body containing both the company-name flag and the verify-key flag yields the four characters
 * after that flag. The code is passed to the listener set through setOnReceivedMessageListener.
 * The broadcast is then aborted, so lower-priority receivers of the ordered broadcast do not get
 * it.
 */
package com.dalmevio.chow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SMSBroadcastReceiver extends BroadcastReceiver {

    public static final int POST_DELAY_TIME = 1000;

    public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

    private static final int VERIFY_KEY_COUNT = 4;

    private static final String COMPANY_NAME_FLAG = "示例企业";

    private static final String VERIFY_KEY_FLAG = "验证码";

    /**
     * Static, so a listener set through any instance is shared by all instances and outlives them.
     */
    private static MessageListener mMessageListener;

    private Context mContext;

    public SMSBroadcastReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(SMS_RECEIVED_ACTION)) {
            Bundle smsBundle = intent.getExtras();
            Object[] objArray = (Object[]) smsBundle.get("pdus");
            // Each PDU is parsed and checked on its own, and every match calls the listener and
            // aborts.
            for (Object obj : objArray) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) obj);
                String smsContent = smsMessage.getDisplayMessageBody();
                if (!isEmpty(smsContent)) {
                    String verifyKey = getVerifyKey(smsContent);
                    if (verifyKey != null) {
                        mMessageListener.onReceived(verifyKey);
                        abortBroadcast();
                    }
                }
            }
        }
    }

    private boolean isEmpty(String content) {
        // The literal text "null" counts as empty as well.
        return content == null || "".equals(content) || "null".equals(content);
    }

    private String getVerifyKey(String smsContent) {
        String verifyKey = null;
        if (smsContent.contains(COMPANY_NAME_FLAG) && smsContent.contains(VERIFY_KEY_FLAG)) {
            int index = smsContent.indexOf(VERIFY_KEY_FLAG);
            // One space after the flag is skipped. Example: with the three-character flag at index
            // 10, a space at 13 puts the key start at 14; otherwise it starts at 13.
            if (index + VERIFY_KEY_FLAG.length() < smsContent.length()
                    && smsContent.charAt(index + VERIFY_KEY_FLAG.length()) == ' ') {
                index = index + (VERIFY_KEY_FLAG.length() + 1);
            } else {
                index = index + VERIFY_KEY_FLAG.length();
            }

            // the key is the fixed-length text right after the flag
            if (index + VERIFY_KEY_COUNT <= smsContent.length()) {
                verifyKey = smsContent.substring(index, index + VERIFY_KEY_COUNT);
                if (isEmpty(verifyKey)) {
                    verifyKey = null;
                }
            }
        }

        return verifyKey;
    }

    public void setOnReceivedMessageListener(MessageListener messageListener) {
        mMessageListener = messageListener;
    }

    public interface MessageListener {
        void onReceived(String verifyKey);
    }

}
