/*
 * Drives the screen on which the owner talks a visit's bonus over with its agent, and checks what
 * reaches the agent over chat. The owner signs in and the agent comes online, then the test waits
 * for the chat connection before opening the screen with the visit, as the visit list would.
 * Sending the reason has to deliver one chat message with the visit in it, keep a chat record and
 * move on to the chat screen.
 */
package com.dalmevio.chow.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.chat.ChatTestBase;
import com.dalmevio.chow.entity.VistInfoEntity;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.ui.activity.EALLChatActivity;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.ui.LaunchDiscussActivity;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/** The owner talks a visit's bonus over with its agent: the message goes to him over chat. */
public class LaunchDiscussTest extends ChatTestBase {

    @Test
    public void theDiscussionReachesTheAgentAndOpensTheChat() throws Exception {
        // Keeps the signed-in user's id to find the stored chat record later.
        String me = signIn();
        agentOnline("a301");
        // Waits up to 15 s for the chat connection, so the message is not sent before chat is
        // signed in.
        assertTrue("chat signs in", await(15000, new Cond() {
            public boolean holds() {
                return XmppBuddies.isConnected();
            }
        }));
        // as the visit list's row opens it
        VistInfoEntity visit = JSON.parseObject("{\"id\":\"301\",\"agent\":{\"uid\":\"a301\",\"user_name\":\"王建国\"},"
                + "\"sale_house\":{\"community\":\"望京花园\",\"building_no\":\"3\",\"room_no\":\"1201\"}}", VistInfoEntity.class);
        Activity screen = ScreenWalker.start(new Intent(app, LaunchDiscussActivity.class)
                .putExtra("visit_id", "301").putExtra("uid", "a301").putExtra("entity", visit));
        ((EditText) screen.findViewById(R.id.reason)).setText("客户没有到场");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_send));

        // Waits up to 15 s for the agent's side to get a message; the next assertion fails if none
        // came.
        Message got = agentReceives(15000);
        assertNotNull("agent gets the discussion", got);
        JSONObject body = JSON.parseObject(got.getBody());
        assertEquals(10, body.getIntValue("type"));
        // The text is a fixed first line followed by the typed reason.
        assertEquals("协商不发红包\n客户没有到场", body.getJSONObject("content").getString("text"));
        assertEquals("301", body.getJSONObject("content").getString("visit_id"));
        // The description joins community, building number with "栋" and room number with "室": 望京花园
        // + 3栋 + 1201室.
        assertEquals("望京花园3栋1201室", body.getJSONObject("content").getString("desc"));
        // Exactly one chat record exists between this user and the agent.
        assertEquals(1, EALLChatEntity.find(EALLChatEntity.class, "target=? and me=?", "a301", me).size());
        assertTrue(screen.isFinishing());
        assertEquals(EALLChatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
