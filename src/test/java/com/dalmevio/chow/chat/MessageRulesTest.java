/*
 * Tests the chat message JSON without a server. Bodies built by EALLMessageMaker are parsed back
 * by EALLMessageParser, whose getMessageType yields the type and whose MessageAllocator builds the
 * entity for that type. The last test feeds packets straight to ChatPacketListener and reads the
 * stored conversation rows. It checks that the unread count grows per message, drops to zero while
 * IMTagClass.currentID names the sender, and ignores error messages.
 */
package com.dalmevio.chow.chat;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.ui.entity.AudioEntity;
import com.dalmevio.chow.im.ui.entity.IMTagClass;
import com.dalmevio.chow.im.ui.entity.ImageEntity;
import com.dalmevio.chow.im.ui.entity.ShareLocationEntity;
import com.dalmevio.chow.im.ui.entity.TextEntity;
import com.dalmevio.chow.im.utils.EALLMessageMaker;
import com.dalmevio.chow.im.utils.EALLMessageParser;
import com.dalmevio.chow.im.xmpp.ChatPacketListener;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.devland.esperandro.Esperandro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The chat message bodies: what EALLMessageMaker writes, EALLMessageParser reads back; and how an
 * incoming message counts as unread.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void bodiesRoundTrip() {
        // The text body keeps its words, the extra uid and the alert text; 0 is the text type.
        EALLMessageParser text = new EALLMessageParser(EALLMessageMaker.MakeUpTextBody(ctx, "你好", "e", "u1", "h1", "提醒"));
        assertEquals(0, text.getMessageType());
        TextEntity t = (TextEntity) text.MessageAllocator(0);
        assertEquals("你好", t.getText());
        assertEquals("u1", t.getExtra_uid());
        assertEquals("提醒", t.getAlter_info());

        // Image bodies keep URL, width and height; 3 is the image type.
        EALLMessageParser image = new EALLMessageParser(EALLMessageMaker.MakeUpImageBody(ctx, "http://x/a.jpg", 40, 30, "", "", ""));
        assertEquals(3, image.getMessageType());
        ImageEntity i = (ImageEntity) image.MessageAllocator(3);
        assertEquals("http://x/a.jpg", i.getUrl());
        assertEquals(40, i.getWidth());
        assertEquals(30, i.getHeight());

        EALLMessageParser audio = new EALLMessageParser(EALLMessageMaker.MakeUpAudioBody(ctx, "http://x/r_7.amr", 7, "", "", ""));
        assertEquals(4, audio.getMessageType());
        assertEquals(7, ((AudioEntity) audio.MessageAllocator(4)).getLength());

        // Type 5 is a shared location; a latitude of 0.0001 comes back as the string "1.0E-4".
        EALLMessageParser place = new EALLMessageParser(EALLMessageMaker.MakeUpShareLocationBody(ctx, "望京SOHO", "望京街10号", 0.0001, 116.47, "", "", ""));
        assertEquals(5, place.getMessageType());
        ShareLocationEntity s = (ShareLocationEntity) place.MessageAllocator(5);
        assertEquals("望京SOHO", s.getName());
        assertEquals("1.0E-4", s.getLat());
    }

    @Test
    public void typeMayBeANumericStringAndUnknownTypesGiveNothing() {
        // Type and addition_badge arrive as strings and still read as the numbers 9 and 2, while
        // MessageAllocator gives null for a type it does not know, here 42.
        EALLMessageParser p = new EALLMessageParser("{\"type\":\"9\",\"addition_badge\":\"2\",\"content\":{\"text\":\"t\",\"subtype\":\"s\"}}");
        assertEquals(9, p.getMessageType());
        assertEquals(2, p.getAdditionBadge());
        assertNull(p.MessageAllocator(42));
        // a missing width or height reads as 0
        ImageEntity i = (ImageEntity) new EALLMessageParser("{\"type\":3,\"content\":{\"url\":\"u\"}}").MessageAllocator(3);
        assertEquals(0, i.getWidth());
        // A welcome body is a type 0 message.
        assertEquals(0, JSON.parseObject(EALLMessageMaker.MakeUpWelcomeBody("欢迎", "", "", "")).getIntValue("type"));
    }

    @Test
    public void incomingMessagesCountAsUnreadUnlessTheirChatIsOpen() {
        // The current account must be set first, since the listener stores rows with me set to it
        // and conversation() queries by that value.
        Esperandro.getPreferences(AccountSharePreference.class, ctx).IMCurrentAccount("u138");
        ChatPacketListener listener = new ChatPacketListener(ctx);
        // An empty currentID means no chat is open, so each incoming message adds one unread.
        IMTagClass.currentID = "";
        listener.processPacket(message("agent1", "{\"type\":0,\"content\":{\"text\":\"a\"}}"));
        listener.processPacket(message("agent1", "{\"type\":0,\"content\":{\"text\":\"b\"}}"));
        assertEquals(2, conversation("agent1").getCount());
        assertEquals("b", conversation("agent1").getMsg());

        // With the sender's chat open, the next message leaves the count at 0.
        IMTagClass.currentID = "agent1";
        listener.processPacket(message("agent1", "{\"type\":0,\"content\":{\"text\":\"c\"}}"));
        assertEquals(0, conversation("agent1").getCount());
        // currentID is static, so it is cleared again before the rest of the test runs.
        IMTagClass.currentID = "";

        // an error message is dropped
        Message error = message("agent2", "{\"type\":0,\"content\":{\"text\":\"x\"}}");
        error.setType(Message.Type.error);
        listener.processPacket(error);
        // An error-type message creates no conversation row for its sender.
        assertEquals(0, EALLConversationEntity.find(EALLConversationEntity.class, "target=?", "agent2").size());
    }

    /**
     * Builds a chat message to u138 from the given name at localhost, with resource "agent".
     */
    private static Message message(String from, String body) {
        Message m = new Message("u138@localhost", Message.Type.chat);
        m.setFrom(from + "@localhost/agent");
        m.setBody(body);
        return m;
    }

    /**
     * First stored conversation for the target and u138; get(0) throws if there is none.
     */
    private static EALLConversationEntity conversation(String target) {
        return EALLConversationEntity.find(EALLConversationEntity.class, "target=? and me=?", target, "u138").get(0);
    }
}
