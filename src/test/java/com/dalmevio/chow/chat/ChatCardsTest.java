/*
 * Checks that chat messages with attached content reach an agent over XMPP, using signIn,
 * agentOnline, await and agentReceives. connected() brings the app up to a live chat connection
 * and clears the record of started activities. Each test can then open the chat screen through the
 * navigation helper and start the next recorded intent itself. The JSON body the agent receives is
 * checked for its type number and content fields. Other tests call the server's HTTP endpoints
 * directly for the guest chat account, upload refusals and a voice file round trip.
 */
package com.dalmevio.chow.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.entity.HouseDetailEntity;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A house card, a location and a voice recording go to the agent.
 */
public class ChatCardsTest extends ChatTestBase {

    /**
     * The main entry screen, kept so that each test's navigation calls have a started activity to
     * launch from.
     */
    private Activity main;

    private void connected() throws Exception {
        signIn();
        agentOnline();
        main = ScreenWalker.start(new Intent(app, NewMainEntryActivity.class));
        // Waits up to 15 seconds for the XMPP connection, since later sends need it.
        assertTrue("chat signs in", await(15000, new Cond() {
            public boolean holds() {
                return XmppBuddies.isConnected();
            }
        }));
        // Clears activities started while the main screen opened, so the next recorded start is
        // the one the test triggers.
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void houseCardIsSentWhenChatOpensFromHouse() throws Exception {
        connected();
        HouseDetailEntity house = new HouseDetailEntity();
        house.setId("9001");
        house.setType("sale");
        house.setText("望京花园 2室1厅 520万");
        house.setDesc("89.5平 南");
        house.setImg("");
        NavigateManager.Chat.gotoChatSaleHouse(main, EALLParameters.CHAT_SHOW_HOUSE,
                new UserEntity(AGENT, "李经纪", "", "", 0, 0), house);
        // The navigation helper only records the chat intent; starting it here is what brings up
        // the chat screen that sends the house card.
        ScreenWalker.start(shadowOf(app).getNextStartedActivity());
        Message got = agentReceives(15000);
        assertNotNull(got);
        JSONObject body = JSON.parseObject(got.getBody());
        // Type 1 marks a house card, with the house's id and text in the content object.
        assertEquals(1, body.getIntValue("type"));
        assertEquals("9001", body.getJSONObject("content").getString("id"));
        assertEquals("望京花园 2室1厅 520万", body.getJSONObject("content").getString("text"));
    }

    @Test
    public void locationIsSentAndTheHouseRecordedAsContacted() throws Exception {
        // the device stands in 望京, whose places the Baidu search stand-ins find on this test's server
        System.setProperty("baidu.search.url", server.getBaseUrl() + "api/");
        // Set before connected() so they are in place when the location screen opens; all three
        // are cleared in finally.
        System.setProperty("baidu.location.latitude", "39.996");
        System.setProperty("baidu.location.longitude", "116.47");
        try {
            connected();
            Bundle bundle = new Bundle();
            bundle.putString("house_id", "9001");
            NavigateManager.Chat.gotoChat(main, new UserEntity(AGENT, "李经纪", "", "", 0, 0), "", "", "", bundle);
            Activity chat = ScreenWalker.start(shadowOf(app).getNextStartedActivity());
            // Opens the attachment panel and then the location picker, whose intent is fetched and
            // started by hand.
            chat.findViewById(R.id.plus_btn).performClick();
            chat.findViewById(R.id.tv_pick_location).performClick();
            Intent pick = shadowOf(app).getNextStartedActivity();
            final Activity location = ScreenWalker.start(pick);
            // The place list fills from the search answer, so it is polled for up to 10 seconds.
            assertTrue("places near the map centre are listed", await(10000, new Cond() {
                public boolean holds() {
                    return ScreenWalker.withText(location.findViewById(R.id.address_listView), "物美超市") != null;
                }
            }));
            ListView places = (ListView) location.findViewById(R.id.address_listView);
            View row = ScreenWalker.withText(places, "物美超市");
            // withText returns the view holding the text. Climbing to the list's direct child
            // gives the row itself, whose click selects the place.
            while (row.getParent() != places) {
                row = (View) row.getParent();
            }
            row.performClick();
            shadowOf(location).clickMenuItem(R.id.action_send);
            // The picker's result is handed to the chat screen by hand, together with the same
            // intent that opened the picker.
            shadowOf(chat).receiveResult(pick, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
            Message got = agentReceives(15000);
            assertNotNull(got);
            JSONObject body = JSON.parseObject(got.getBody());
            // Type 5 marks a location, carrying the place name and latitude.
            assertEquals(5, body.getIntValue("type"));
            assertEquals("物美超市", body.getJSONObject("content").getString("name"));
            assertEquals("39.996", body.getJSONObject("content").getString("lat"));
            // The contact record is written after the send, so the store is polled for up to 5
            // seconds for exactly one entry. That entry's house id must be the 9001 passed in the
            // bundle.
            assertTrue(await(5000, new Cond() {
                public boolean holds() {
                    return server.getStore().list("recent_contacts").size() == 1;
                }
            }));
            assertEquals("9001", server.getStore().list("recent_contacts").getJSONObject(0).getString("house_erp_id"));
        } finally {
            // Clears the same three keys set above by adding the shared prefix back on.
            for (String name : new String[]{"search.url", "location.latitude", "location.longitude"}) {
                System.clearProperty("baidu." + name);
            }
        }
    }

    @Test
    public void guestChatAccountExistsOnTheChatServer() throws Exception {
        // The activate call returns a guest chat account's jid and password, with fail set to
        // false.
        JSONObject account = get("api/activate").getJSONObject("data");
        assertEquals(false, account.getBooleanValue("fail"));
        org.jivesoftware.smack.ConnectionConfiguration config = new org.jivesoftware.smack.ConnectionConfiguration(
                com.dalmevio.chow.constant.Hosts.IM, com.dalmevio.chow.constant.Hosts.IM_PORT, com.dalmevio.chow.constant.Hosts.IM);
        config.setSecurityMode(org.jivesoftware.smack.ConnectionConfiguration.SecurityMode.disabled);
        org.jivesoftware.smack.XMPPConnection c = new org.jivesoftware.smack.XMPPConnection(config);
        c.connect();
        String jid = account.getString("jid");
        // Logs in with the part of the jid before '@' as the user name and "t" as the resource, so
        // the account must exist on the chat server itself.
        c.login(jid.substring(0, jid.indexOf('@')), account.getString("password"), "t");
        assertTrue(c.isAuthenticated());
        c.disconnect();
    }

    @Test
    public void uploadWithoutFileIsRefused() throws Exception {
        // Code 1 is expected both for an upload with no file and for an unknown user, while a
        // known user id returns the agent's name.
        assertEquals(1, get("api/chat_upload?kind=image").getIntValue("code"));
        assertEquals(1, get("api/user_info?uid=nobody").getIntValue("code"));
        assertEquals("李经纪", get("api/user_info?uid=agent1001").getJSONObject("data").getString("user_name"));
    }

    @Test
    public void voiceUploadIsServedBack() throws Exception {
        File voice = File.createTempFile("rec", ".amr");
        // Values 0 to 299 cast to byte wrap past 127, so the file contains every byte value, and
        // any change to the content would fail the comparison.
        byte[] bytes = new byte[300];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        FileOutputStream out = new FileOutputStream(voice);
        out.write(bytes);
        out.close();
        // Uploading returns a URL ending in .amr, and reading that URL must return the same 300
        // bytes.
        String url = EallApplication.getInstance().getApi().getUploadAudioURL(voice.getPath());
        assertTrue(url, url.endsWith(".amr"));
        assertArrayEquals(bytes, new URL(url).openStream().readAllBytes());
    }
}
