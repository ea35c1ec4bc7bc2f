package com.dalmevio.chow.chat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.constant.Hosts;
import com.dalmevio.chow.im.service.IMMainService;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.NewStyleLoginActivity;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import server.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat tests: the app's chat address comes from the bootstrap answer (prosody on loopback), the
 * buyer signs in on the login screen, the chat service runs for the intents the app starts,
 * and an agent talks from a plain XMPP client.
 */
public abstract class ChatTestBase extends AppTestBase {
    static final String AGENT = "agent1001";
    static final String AGENT_PASSWORD = "agentpw";
    static final String BUYER = "13800000000";

    protected Application app;
    private ServiceController<IMMainService> mService;
    private XMPPConnection mAgent;
    private PacketCollector mAgentInbox;

    @Before
    public void pointChatAtServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the host plays no sounds: every sound the chat plays is a short silent one
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(300, 0);
            }
        });
        JSONObject boot = get("dynamic_url").getJSONObject("data");
        Hosts.IM = boot.getString("xmpp_url");
        Hosts.IM_PORT = Integer.parseInt(boot.getString("xmpp_port"));
        EALLParameters.BEAVER_IM_HOST = "@" + Hosts.IM;
        assertTrue("prosody must run (apt-get install prosody)", ImServer.start() > 0);
    }

    @After
    public void stopChat() {
        if (mService != null) {
            mService.destroy();
        }
        if (mAgent != null) {
            mAgent.disconnect();
        }
        XmppBuddies.setConnected(false);
    }

    /**
     * Signs the seeded buyer in on the login screen with the code the server sent, opened as the
     * main screen opens it, and follows the login back to the main screen; his chat name (the
     * server names a buyer's chat account "u" + his phone).
     */
    protected String signIn() throws Exception {
        // as NavigateManager.goToLoginActivity builds it for LOGIN_FLAG_RETURN_MAIN_ACTIVITY
        Activity login = ScreenWalker.start(new Intent(app, NewStyleLoginActivity.class)
                .putExtra("type", NavigateManager.LOGIN_FLAG_RETURN_MAIN_ACTIVITY));
        ((EditText) login.findViewById(R.id.et_account)).setText(BUYER);
        login.findViewById(R.id.btn_verify_code).performClick();
        String code = null;
        for (int i = 0; i < 50 && code == null; i++) {
            ScreenWalker.settle(200);
            code = server.getStore().verifyCodeFor(BUYER);
        }
        ((EditText) login.findViewById(R.id.et_password)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        Intent main = ScreenWalker.waitForNext(10000);
        assertEquals(NewMainEntryActivity.class.getName(), main.getComponent().getClassName());
        ScreenWalker.start(main);
        return "u" + BUYER;
    }

    /** Hands the chat-service intents the app started to one running IMMainService. */
    protected void runServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (mService == null) {
                mService = Robolectric.buildService(IMMainService.class, intent).create();
            }
            mService.get().onStartCommand(intent, 0, 1);
        }
    }

    /** Settles screens and the chat service until cond holds or ms pass. */
    protected boolean await(long ms, Cond cond) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            runServices();
            ScreenWalker.settle(100);
            if (cond.holds()) {
                return true;
            }
        }
        return false;
    }

    protected interface Cond {
        boolean holds() throws Exception;
    }

    /** The agent signs in on the chat server from his own client. */
    protected void agentOnline() throws Exception {
        agentOnline(AGENT);
    }

    /** The agent with this chat name signs in on the chat server from his own client. */
    protected void agentOnline(String agent) throws Exception {
        ImServer.ensureAccount(agent, AGENT_PASSWORD);
        ConnectionConfiguration config = new ConnectionConfiguration(Hosts.IM, Hosts.IM_PORT, Hosts.IM);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        mAgent = new XMPPConnection(config);
        mAgent.connect();
        mAgentInbox = mAgent.createPacketCollector(new PacketTypeFilter(Message.class));
        mAgent.login(agent, AGENT_PASSWORD, "agent");
        // messages kept for him while he was away (earlier talks) are not part of this one
        while (mAgentInbox.nextResult(300) != null) {
        }
    }

    /** The next message the agent receives, within ms, or null. */
    protected Message agentReceives(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Message m = (Message) mAgentInbox.nextResult(100);
            if (m != null && m.getBody() != null) {
                return m;
            }
            runServices();
            ScreenWalker.settle(50);
        }
        return null;
    }

    protected void agentSends(String to, String body) {
        Message m = new Message(to + "@" + Hosts.IM, Message.Type.chat);
        m.setBody(body);
        mAgent.sendPacket(m);
    }

    protected JSONObject get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        InputStream in = c.getInputStream();
        try {
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } finally {
            in.close();
        }
    }
}
