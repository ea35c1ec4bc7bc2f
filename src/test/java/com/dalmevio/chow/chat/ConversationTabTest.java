/*
 * Checks the chat tab of the main screen: after the buyer signs in and the agent sends two texts,
 * the conversation list must show the agent's row first, with two unread and the latest text. The
 * test then swipes that row open and taps another row, which must close the menu without opening a
 * chat. Finally it calls the list's menu listener to delete the row and checks that the stored
 * conversation and its messages are gone.
 */
package com.dalmevio.chow.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuListView;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat tab lists the stored conversations with their unread counts; deleting one removes it
 * and its messages.
 */
public class ConversationTabTest extends ChatTestBase {
    /**
     * Last list state seen by the wait below; it is rewritten on each poll and put into the
     * failure message.
     */
    private String seen;

    @Test
    public void agentMessagesShowOnChatTabAndDeleteRemovesThem() throws Exception {
        final String me = signIn();
        agentOnline();
        Activity main = ScreenWalker.start(new Intent(app, NewMainEntryActivity.class));
        // Selects the chat tab so the conversation list is showing.
        main.findViewById(R.id.rb_main_chat).performClick();
        ScreenWalker.settle(300);
        final SwipeMenuListView list = (SwipeMenuListView) main.findViewById(R.id.smlv_conversation);
        // Messages can only arrive once the buyer is signed in to the chat server, so the test
        // waits for the connection first.
        assertTrue("chat signs in", await(15000, new Cond() {
            public boolean holds() {
                return com.dalmevio.chow.im.xmpp.XmppBuddies.isConnected();
            }
        }));

        agentSends(me, "{\"type\":0,\"content\":{\"text\":\"您好\"}}");
        agentSends(me, "{\"type\":0,\"content\":{\"text\":\"望京花园那套可以看房\"}}");
        boolean shown = await(15000, new Cond() {
            public boolean holds() {
                ListAdapter a = list.getAdapter();
                seen = a == null ? "no adapter" : a.getCount() + " rows, visible " + (list.getVisibility() == View.VISIBLE);
                // the newest first: the agent's, then the support team's welcome of a first sign-in
                if (a == null || a.getCount() != 2 || list.getVisibility() != View.VISIBLE) {
                    return false;
                }
                View row = a.getView(0, null, list);
                seen = ((TextView) row.findViewById(R.id.tv_unread)).getText() + "|"
                        + ((TextView) row.findViewById(R.id.tv_content)).getText() + "|"
                        + ((TextView) row.findViewById(R.id.tv_agent_name)).getText();
                // Unread "2" counts both agent messages; the content shows the later one and is
                // trimmed before comparing.
                return "2".equals(((TextView) row.findViewById(R.id.tv_unread)).getText().toString())
                        && "望京花园那套可以看房".equals(((TextView) row.findViewById(R.id.tv_content)).getText().toString().trim())
                        && "李经纪".equals(((TextView) row.findViewById(R.id.tv_agent_name)).getText().toString());
            }
        });
        assertTrue("the tab lists the conversation with 2 unread, saw " + seen, shown);
        // Both agent texts are stored as messages for this agent and buyer.
        assertEquals(2, EALLChatEntity.find(EALLChatEntity.class, "target=? and me=?", AGENT, me).size());

        // the newest row swiped open, a tap on the other row only closes its menu
        View first = list.getChildAt(0);
        // The swipe starts near the list's right edge at the row's vertical middle and drags 300
        // pixels left.
        float x = list.getWidth() - 10;
        float y = first.getTop() + first.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x - 300, y);
        touch(list, MotionEvent.ACTION_UP, x - 300, y);
        // A positive horizontal scroll on the row means its menu is showing.
        assertTrue("the menu opens", first.getScrollX() > 0);
        shadowOf(app).clearNextStartedActivities();
        View second = list.getChildAt(1);
        touch(list, MotionEvent.ACTION_DOWN, x, second.getTop() + second.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_UP, x, second.getTop() + second.getHeight() / 2f);
        ScreenWalker.settle(500);
        // The tap on the second row only closed the first row's menu and started no activity.
        assertEquals(0, first.getScrollX());
        assertNull("no chat opens", shadowOf(app).getNextStartedActivity());

        // swipe the row and tap its delete button
        Field f = SwipeMenuListView.class.getDeclaredField("mOnMenuItemClickListener");
        f.setAccessible(true);
        ((SwipeMenuListView.OnMenuItemClickListener) f.get(list)).onMenuItemClick(0, null, 0);
        // One row remains: the support team's welcome conversation.
        assertTrue("the row goes", await(10000, new Cond() {
            public boolean holds() {
                return list.getAdapter().getCount() == 1;
            }
        }));
        assertEquals(0, EALLConversationEntity.find(EALLConversationEntity.class, "target=? and me=?", AGENT, me).size());
        assertEquals(0, EALLChatEntity.find(EALLChatEntity.class, "target=? and me=?", AGENT, me).size());
    }

    /**
     * Sends one touch event at list coordinates, then recycles it, since obtained events come from
     * a shared pool.
     */
    private static void touch(View list, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }
}
