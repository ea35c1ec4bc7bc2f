package com.dalmevio.chow.im.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.im.utils.IMDisplayToast;
import com.dalmevio.chow.im.utils.IMTools;
import com.dalmevio.chow.im.xmpp.XmppAccountManager;

/**
 * The chat service. It owns the XMPP connection (IMXmppManager) and takes these actions:
 * "com.dalmevio.chow.action.CONNECT" signs in with the stored chat account,
 * "com.dalmevio.chow.action.DISCONNECT" signs out, and IMTools.ACTION_SEND sends the extras
 * "body", "target", "type" and "house_id". It keeps running until stopped.
 */
public class IMMainService extends Service {

    public static final String ACTION_CONNECT = "com.dalmevio.chow.action.CONNECT";
    public static final String ACTION_DISCONNECT = "com.dalmevio.chow.action.DISCONNECT";

    /**
     * How long a received message keeps the CPU awake, for the notification to be shown.
     */
    private static final long WAKELOCK_TIMEOUT_MS = 10 * 1000;

    private static IMMainService sInstance;
    private static PowerManager.WakeLock sWakeLock;
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private IMXmppManager mXmppManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mXmppManager = new IMXmppManager(this);
        XmppAccountManager.getInstance(this).registerListener(mXmppManager);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : ACTION_CONNECT;
        if (ACTION_DISCONNECT.equals(action)) {
            mXmppManager.disconnect();
        } else if (IMTools.ACTION_SEND.equals(action)) {
            mXmppManager.send(intent.getStringExtra("body"), intent.getStringExtra("target"),
                    intent.getStringExtra("type"), intent.getStringExtra("house_id"));
        } else {
            // CONNECT, and a restart by the system with no intent
            mXmppManager.connect();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mXmppManager.shutdown();
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Keeps the CPU awake for a few seconds after a message came, unless it already is.
     */
    public static synchronized void maybeAquireWakelock() {
        Context context = sInstance != null ? sInstance : EallApplication.getInstance();
        if (context == null) {
            return;
        }
        if (sWakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm == null) {
                return;
            }
            sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "chow:im");
            sWakeLock.setReferenceCounted(false);
        }
        if (!sWakeLock.isHeld()) {
            sWakeLock.acquire(WAKELOCK_TIMEOUT_MS);
        }
    }

    /**
     * Shows text as a toast on the main thread; extraInfo, when not null, goes on a second line.
     * With showPrefix the text starts with the app's name.
     */
    public static void displayToast(String text, String extraInfo, boolean showPrefix) {
        Context context = sInstance != null ? sInstance : EallApplication.getInstance();
        if (context == null) {
            return;
        }
        sMainHandler.post(new IMDisplayToast(text, extraInfo, context.getApplicationContext() != null
                ? context.getApplicationContext() : context, showPrefix));
    }
}
