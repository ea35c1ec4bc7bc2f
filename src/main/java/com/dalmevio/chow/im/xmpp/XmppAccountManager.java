/*
 * Keeps one shared account manager that holds the application context and its settings manager,
 * and records the newest XMPP connection. getInstance must be called first to create the instance;
 * registerListener then hooks a listener into the given IMXmppManager, and each connection it
 * reports replaces the static sConnection.
 */
package com.dalmevio.chow.im.xmpp;

import android.content.Context;

import com.dalmevio.chow.im.service.IMSettingsManager;
import com.dalmevio.chow.im.service.IMXmppManager;

import org.jivesoftware.smack.XMPPConnection;

public class XmppAccountManager
{

    private static XmppAccountManager sXmppAccountManager;
    private static IMSettingsManager sSettingsMgr;
    private static Context sContext;
    private static String sAppKey;
    private static XMPPConnection sConnection;

    private XmppAccountManager(Context context)
    {
        sContext = context;
        sSettingsMgr = IMSettingsManager.getSettingsManager(context);
    }

    /**
     * Only the context from the first call is kept; later calls return the existing instance and
     * ignore their argument.
     */
    public static XmppAccountManager getInstance(Context context)
    {
        if (sXmppAccountManager == null)
        {
            sXmppAccountManager = new XmppAccountManager(context);
        }

        return sXmppAccountManager;
    }

    public void registerListener(IMXmppManager xmppMgr)
    {
        XmppConnectionChangeListener listener = new XmppConnectionChangeListener()
        {
            @Override
            public void newConnection(XMPPConnection connection)
            {
                // Each new connection overwrites the previous one, so only the latest is kept.
                sConnection = connection;
            }
        };

        xmppMgr.registerConnectionChangeListener(listener);
    }
}
