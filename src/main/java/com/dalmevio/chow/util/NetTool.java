package com.dalmevio.chow.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network helpers of the agent screens: fetching a picture, and telling the user a request failed.
 */
public class NetTool {
    /** Fetches the picture at url (call off the main thread); null when it can't be had. */
    public static Bitmap getHttpBitmap(String url) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            in = conn.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Shows msg (or a general message when there is none) in a dialog, unless the screen is closing;
     * a server's whole answer shows its desc.
     */
    public static void showExceptionDialog(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (msg != null && msg.trim().startsWith("{")) {
            try {
                msg = new JSONObject(msg).optString("desc", msg);
            } catch (JSONException ignored) {
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(IsNullOrEmpty.isEmpty(msg) ? "网络异常，请稍后重试" : msg)
                .setPositiveButton("确定", null)
                .show();
    }
}
