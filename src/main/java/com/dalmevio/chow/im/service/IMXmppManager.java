/*
 * Runs a single XMPP session built from the stored account. connect, disconnect and send each
 * queue a task on one worker thread, so they run in call order and a send queued after a connect
 * sees its outcome. doConnect keeps a live signed-in session, otherwise drops the old one and
 * opens a new one. On success it attaches the message and close listeners, publishes mConnection,
 * updates XmppBuddies and notifies the registered listeners. Failed sign-ins and connections
 * closed on error report disconnected and set a one-minute retry alarm.
 */
package com.dalmevio.chow.im.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.constant.Hosts;
import com.dalmevio.chow.im.receivers.ChowAlarmReceiver;
import com.dalmevio.chow.im.xmpp.ChatPacketListener;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.im.xmpp.XmppConnectionChangeListener;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The chat (XMPP) connection: signs in with the account in IMSettingsManager at Hosts.IM,
 * hands every incoming message to ChatPacketListener, and sends messages. All network work runs
 * on one worker thread, in the order asked. When the server can't be reached, or the connection
 * drops, XmppBuddies says so and a ChowAlarmReceiver alarm asks for a new connect a minute later.
 */
public class IMXmppManager {
    private static final String TAG = "IMXmppManager";
    /**
     * Resource part of this device's chat address.
     */
    private static final String RESOURCE = "chow";
    private static final long RETRY_DELAY_MS = 60 * 1000;

    private final Context mContext;
    private final IMSettingsManager mSettings;
    /**
     * mConnection is only written by tasks on this thread, so doConnect and doDisconnect never
     * overlap.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final List<XmppConnectionChangeListener> mListeners = new ArrayList<XmppConnectionChangeListener>();
    /**
     * Read outside the worker too (isConnected from any caller, lost from library callbacks), so
     * writes must be visible at once.
     */
    private volatile XMPPConnection mConnection;

    public IMXmppManager(Context context) {
        mContext = context;
        mSettings = IMSettingsManager.getSettingsManager(context);
    }

    public void registerConnectionChangeListener(XmppConnectionChangeListener listener) {
        synchronized (mListeners) {
            mListeners.add(listener);
        }
    }

    public boolean isConnected() {
        XMPPConnection connection = mConnection;
        // A connection that is open but not signed in counts as not connected, so doConnect
        // replaces it.
        return connection != null && connection.isConnected() && connection.isAuthenticated();
    }

    /**
     * Signs in, unless already signed in or no account is stored.
     */
    public void connect() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                doConnect();
            }
        });
    }

    /**
     * Signs out and closes the connection.
     */
    public void disconnect() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                doDisconnect();
            }
        });
    }

    /**
     * Sends body to target (a user name on the chat host, or a full address). type is the
     * message type ("chat"); houseId, when not empty, goes along as the "house_id" property.
     * Without a connection a connect is tried first; if that fails the message is dropped (the
     * caller has stored it as failed).
     */
    public void send(final String body, final String target, final String type, final String houseId) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A send arriving while disconnected pays for one sign-in attempt, run inline on
                // the worker before the message.
                if (!isConnected()) {
                    doConnect();
                }
                XMPPConnection connection = mConnection;
                // Checked again because doConnect returns without connecting when no account is
                // stored or sign-in fails; a missing target also drops the message.
                if (connection == null || !isConnected() || TextUtils.isEmpty(target)) {
                    Log.d(TAG, "not sent, no chat connection");
                    return;
                }
                // A bare name gets the host domain appended, so "u1" becomes "u1" +
                // BEAVER_IM_HOST; an unknown or null type becomes chat.
                Message message = new Message(toJid(target), parseType(type));
                message.setBody(body);
                if (!TextUtils.isEmpty(houseId)) {
                    message.setProperty("house_id", houseId);
                }
                try {
                    // Only runtime exceptions are caught here; the message is then lost with a log
                    // line and no retry.
                    connection.sendPacket(message);
                } catch (RuntimeException e) {
                    Log.d(TAG, "send failed: " + e);
                }
            }
        });
    }

    /**
     * Stops the worker after closing the connection.
     */
    public void shutdown() {
        disconnect();
        mExecutor.shutdown();
    }

    private void doConnect() {
        // Already signed in: only the shared state is reported, and no new connection is made.
        if (isConnected()) {
            XmppBuddies.setConnected(true);
            return;
        }
        String username = mSettings.getUsername();
        String password = mSettings.getPassword();
        // With no account nothing is tried and no retry alarm is set; retries follow only failed
        // attempts.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            XmppBuddies.setConnected(false);
            return;
        }
        // Drops any earlier connection first. Its close callback then finds mConnection null, so
        // lost ignores it.
        doDisconnect();
        ConnectionConfiguration config = new ConnectionConfiguration(Hosts.IM, Hosts.IM_PORT, getServiceName());
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        // Library reconnection is off; recovery goes through the alarm set in
        // connectionClosedOnError.
        config.setReconnectionAllowed(false);
        config.setSendPresence(true);
        final XMPPConnection connection = new XMPPConnection(config);
        try {
            connection.connect();
            connection.login(username, password, RESOURCE);
        } catch (XMPPException e) {
            Log.d(TAG, "cannot sign in to " + Hosts.IM + ":" + Hosts.IM_PORT + ": " + e.getMessage());
            try {
                // Closes a socket left open when login fails after connect succeeded; errors while
                // closing are ignored.
                connection.disconnect();
            } catch (RuntimeException ignored) {
            }
            XmppBuddies.setConnected(false);
            scheduleRetry();
            return;
        } catch (RuntimeException e) {
            Log.d(TAG, "cannot sign in: " + e);
            XmppBuddies.setConnected(false);
            scheduleRetry();
            return;
        }
        // Listeners are attached only after login succeeds, so a failed attempt never delivers
        // messages.
        connection.addPacketListener(new ChatPacketListener(mContext), new PacketTypeFilter(Message.class));
        connection.addConnectionListener(new ConnectionListener() {
            @Override
            public void connectionClosed() {
                lost(connection);
            }

            @Override
            public void connectionClosedOnError(Exception e) {
                // Unlike a clean close (as from doDisconnect), an error close also asks for a
                // retry.
                lost(connection);
                scheduleRetry();
            }

            @Override
            public void reconnectingIn(int seconds) {
            }

            @Override
            public void reconnectionSuccessful() {
                XmppBuddies.setConnected(true);
            }

            @Override
            public void reconnectionFailed(Exception e) {
                lost(connection);
            }
        });
        // Published before listeners are told, so a listener calling isConnected sees the new
        // connection.
        mConnection = connection;
        XmppBuddies.setConnected(true);
        List<XmppConnectionChangeListener> listeners;
        synchronized (mListeners) {
            // Copied under the lock so listeners run without holding it, and a registration during
            // notification can't disturb the loop.
            listeners = new ArrayList<XmppConnectionChangeListener>(mListeners);
        }
        for (XmppConnectionChangeListener listener : listeners) {
            listener.newConnection(connection);
        }
    }

    private void lost(XMPPConnection connection) {
        // A stale connection closing late must not mark the current session as down.
        if (connection == mConnection) {
            XmppBuddies.setConnected(false);
        }
    }

    private void doDisconnect() {
        XMPPConnection connection = mConnection;
        mConnection = null;
        XmppBuddies.setConnected(false);
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (RuntimeException e) {
                Log.d(TAG, "disconnect: " + e);
            }
        }
    }

    /**
     * Asks ChowAlarmReceiver for a new connect in a minute (one pending retry at a time).
     */
    private void scheduleRetry() {
        try {
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mContext, ChowAlarmReceiver.class);
            intent.setAction(ChowAlarmReceiver.ACTION_LOGIN_ALARM);
            // The same request code and action give the same PendingIntent each time, and
            // AlarmManager.set replaces an alarm with an equal PendingIntent. Repeated failures
            // therefore keep one alarm, moved to a minute after the latest failure.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + RETRY_DELAY_MS,
                    pendingIntent);
        } catch (RuntimeException e) {
            Log.d(TAG, "no retry alarm: " + e);
        }
    }

    /**
     * The chat host's domain, EALLParameters.BEAVER_IM_HOST without its "@".
     */
    private static String getServiceName() {
        String host = EALLParameters.BEAVER_IM_HOST;
        // For example "@host" gives "host"; a value without the leading "@" is used as is.
        return host.startsWith("@") ? host.substring(1) : host;
    }

    private static String toJid(String target) {
        // Any "@" marks a full address, which is kept unchanged.
        return target.contains("@") ? target : target + EALLParameters.BEAVER_IM_HOST;
    }

    private static Message.Type parseType(String type) {
        if (type == null) {
            return Message.Type.chat;
        }
        try {
            // A name the library doesn't know raises IllegalArgumentException and falls back to
            // chat, as null does above.
            return Message.Type.fromString(type);
        } catch (IllegalArgumentException e) {
            return Message.Type.chat;
        }
    }
}
