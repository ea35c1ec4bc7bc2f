package com.dalmevio.chow.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.activity.EALLChatActivity;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A buyer and an agent, two accounts on the local XMPP server, exchange text and an image
 * through the app's chat screen.
 */
public class ChatExchangeTest extends ChatTestBase {

    private Activity openChatWithAgent() throws Exception {
        Activity main = ScreenWalker.start(new Intent(app, NewMainEntryActivity.class));
        shadowOf(app).clearNextStartedActivities();
        NavigateManager.Chat.gotoChat(main, new UserEntity(AGENT, "李经纪", "", "", 0, 0));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EALLChatActivity.class.getName(), intent.getComponent().getClassName());
        Activity chat = ScreenWalker.start(intent);
        assertTrue("chat signs in", await(15000, new Cond() {
            public boolean holds() {
                return XmppBuddies.isConnected();
            }
        }));
        return chat;
    }

    @Test
    public void textGoesBothWays() throws Exception {
        final String me = signIn();
        agentOnline();
        final Activity chat = openChatWithAgent();

        ((EditText) chat.findViewById(R.id.message_content_edittext)).setText("这套房还在吗");
        chat.findViewById(R.id.send_message_btn).performClick();
        Message got = agentReceives(15000);
        assertNotNull("agent gets the text", got);
        JSONObject body = JSON.parseObject(got.getBody());
        assertEquals(0, body.getIntValue("type"));
        assertEquals("这套房还在吗", body.getJSONObject("content").getString("text"));
        assertTrue(got.getFrom().startsWith(me + "@"));

        agentSends(me, "{\"type\":0,\"content\":{\"text\":\"还在，欢迎来看\"}}");
        assertTrue("the reply is stored and shown", await(15000, new Cond() {
            public boolean holds() {
                List<EALLChatEntity> rows = EALLChatEntity.find(EALLChatEntity.class, "target=? and me=?", AGENT, me);
                ListView list = (ListView) chat.findViewById(R.id.listview);
                return rows.size() == 2 && list.getAdapter() != null && list.getAdapter().getCount() >= 2;
            }
        }));
    }

    @Test
    public void imageIsUploadedAndSent() throws Exception {
        signIn();
        agentOnline();
        Activity chat = openChatWithAgent();

        File photo = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // the camera screen hands back the path of the photo it took
        shadowOf(chat).callOnActivityResult(EALLChatActivity.SELECT_PIC_BY_TACK_PHOTO, Activity.RESULT_OK,
                new Intent().putExtra("theLarge", photo.getPath()));

        Message got = agentReceives(20000);
        assertNotNull("agent gets the image", got);
        JSONObject body = JSON.parseObject(got.getBody());
        assertEquals(3, body.getIntValue("type"));
        String url = body.getJSONObject("content").getString("url");
        assertTrue(url, url.startsWith(server.getBaseUrl() + "files/"));
        // the uploaded file is served back
        byte[] served = new URL(url).openStream().readAllBytes();
        assertTrue(served.length > 0);
    }
}
