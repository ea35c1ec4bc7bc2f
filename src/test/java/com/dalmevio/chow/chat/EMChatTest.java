/*
 * Checks the Hyphenate chat screen opened through NavigateManager.gotoEmChatActivity. The call
 * saves the agent's chat id before the screen starts. Sending typed text adds one trimmed message
 * to the list and to the Hyphenate conversation, and clears the input. Opening the same agent
 * twice keeps one saved entry. No sign-in is needed, since the class extends AppTestBase directly.
 */
package com.dalmevio.chow.chat;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.easeim.EallEMHelper;
import com.dalmevio.chow.ui.EMChatActivity;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Hyphenate chat opens for an agent (as a house detail's chat button does), remembers the
 * agent, and sends what is typed.
 */
public class EMChatTest extends AppTestBase {

    @Test
    public void opensForAgentAndSendsText() throws Exception {
        Activity main = ScreenWalker.start(new Intent(RuntimeEnvironment.getApplication(), NewMainEntryActivity.class));
        // Empties the queue so the next started activity is the one gotoEmChatActivity starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        NavigateManager.gotoEmChatActivity(main, "em_agent_1001", "李经纪", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EMChatActivity.class.getName(), intent.getComponent().getClassName());
        // The agent is saved at navigation time, before the chat screen itself starts.
        assertEquals("em_agent_1001", EallEMHelper.getSavedUserInfo().get(0).getIm_user());

        Activity chat = ScreenWalker.start(intent);
        ((EditText) chat.findViewById(R.id.et_em_input)).setText("  您好，想看房  ");
        chat.findViewById(R.id.btn_em_send).performClick();
        ScreenWalker.settle(200);
        ListView list = (ListView) chat.findViewById(R.id.lv_em_messages);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("您好，想看房", list.getAdapter().getItem(0));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_em_input)).getText().toString());
        // Exactly one message is in the Hyphenate conversation for this agent.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("em_agent_1001").getAllMessages().size());

        // empty input sends nothing
        chat.findViewById(R.id.btn_em_send).performClick();
        assertTrue(list.getAdapter().getCount() == 1);
    }

    @Test
    public void chattingWithTheSameAgentAgainListsThemOnce() throws Exception {
        Activity main = ScreenWalker.start(new Intent(RuntimeEnvironment.getApplication(), NewMainEntryActivity.class));
        NavigateManager.gotoEmChatActivity(main, "em_agent_1001", "李经纪", "");
        // Two navigations to the same agent leave a single saved entry, not two.
        NavigateManager.gotoEmChatActivity(main, "em_agent_1001", "李经纪", "");
        assertEquals(1, EallEMHelper.getSavedUserInfo().size());
    }
}
