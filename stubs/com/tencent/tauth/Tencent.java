/*
 * Stand-in for the QQ SDK's Tencent entry point, written from the app's callers. It answers as a
 * phone without QQ: each share is kept (getLastShareParams, getLastShareTarget) so that what the app
 * handed over can be seen, and the listener is told the user cancelled.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private static volatile Bundle lastShareParams;
    private static volatile String lastShareTarget;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        record("qq", params);
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        record("qzone", params);
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** Nothing was started, so there is no result to hand on. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private static void record(String target, Bundle params) {
        lastShareTarget = target;
        lastShareParams = params == null ? null : new Bundle(params);
    }

    /** The parameters of the last share handed to any stand-in instance, or null. */
    public static Bundle getLastShareParams() {
        return lastShareParams;
    }

    /** "qq" or "qzone" for the last share, or null. */
    public static String getLastShareTarget() {
        return lastShareTarget;
    }
}
