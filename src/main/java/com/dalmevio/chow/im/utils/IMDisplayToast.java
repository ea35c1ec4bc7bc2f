/*
 * Shows a toast built from a message, an optional extra line and an optional app-name prefix. run
 * has to execute on a thread with a Looper, such as the main thread, for Toast.makeText to work.
 */
package com.dalmevio.chow.im.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * @功能 显示弹框的线程工具类
 */
public final class IMDisplayToast implements Runnable {

    private final String mText;
    private final String mExtraInfo;
    private final boolean mShowPrefix;

    /** The context that this will run in */
    private final Context mCtx;

    public IMDisplayToast(String text, String extraInfo, Context ctx, boolean showPrefix) {
        this.mText = text;
        this.mCtx = ctx;
        this.mExtraInfo = extraInfo;
        this.mShowPrefix = showPrefix;
    }

    @Override
    public void run() {
        String finalLog = "";
        int length = Toast.LENGTH_SHORT;
        if (this.mShowPrefix) {
            finalLog = IMTools.APP_NAME + ": ";
        }
        // For example, text "Sent", extra "Retry" and prefix on give IMTools.APP_NAME + ":
        // Sent\nRetry" for LENGTH_LONG. With a null extra only the text shows, for LENGTH_SHORT.
        if (mExtraInfo == null) {
            finalLog = finalLog + mText;
        } else {
            finalLog = finalLog + mText + "\n" + mExtraInfo;
            length = Toast.LENGTH_LONG;
        }
        Toast toast = Toast.makeText(mCtx, finalLog, length);
        toast.show();
    }

}
