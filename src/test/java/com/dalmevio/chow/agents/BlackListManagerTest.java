/*
 * Tests BlackListManager, the gate an agent action passes before a call or chat. Each callback of
 * its listener is written into events as a short string, so one toString compares both which
 * callbacks ran and their order. The manager keeps two static caches, blocked and not blocked,
 * which setUp clears by reflection so no test sees another's answers. Blocks are planted straight
 * into the server's agent_blocks list, so only the server knows about them until the manager asks.
 */
package com.dalmevio.chow.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.ui.blacklist.BlackListManager;
import com.dalmevio.chow.ui.blacklist.IBlackListContinueListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import server.StubServer;

/** The black-list rules every agent action goes through before a call or chat. */
public class BlackListManagerTest extends AppTestBase {

    /**
     * Callbacks in the order they fired, formatted as "continue uid from", "joined uid" or
     * "removed uid".
     */
    private final List<String> events = new ArrayList<String>();
    private BlackListManager manager;

    @Before
    public void setUp() throws Exception {
        // the cache is shared by every manager of the process; a fresh app starts with it empty
        for (String name : new String[]{"blacked", "noBlacked"}) {
            // The fields are read with f.get(null), so they must stay static Sets under these
            // exact names, or setUp fails before any test runs.
            Field f = BlackListManager.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Set<?>) f.get(null)).clear();
        }
        SignIn.as(server, "13800000000");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new BlackListManager();
        // onCreate gives the manager the activity its dialogs are shown on, so it has to run
        // before any filter, join or remove.
        manager.onCreate(activity);
        manager.setmBlackListContinueListener(new IBlackListContinueListener() {
            @Override
            public void blackCallContinue(String agent_uid, int from, Bundle extract) {
                events.add("continue " + agent_uid + " " + from);
            }

            @Override
            public void blackJoinInCallContinue(String uid) {
                events.add("joined " + uid);
            }

            @Override
            public void blackRemoveCallContinue(String uid) {
                events.add("removed " + uid);
            }
        });
    }

    /**
     * Writes the block straight into the server's store, bypassing the manager, so its local cache
     * does not know about it yet.
     */
    private void block(String uid) {
        JSONObject b = new JSONObject();
        b.put("account", "13800000000");
        b.put("agent_uid", uid);
        server.getStore().list("agent_blocks").add(b);
    }

    @Test
    public void anAgentNotBlockedGoesOnAndIsThenKnownWithoutAskingAgain() throws Exception {
        // The from value 7 and the uid are handed through unchanged to blackCallContinue.
        manager.blackListFilter("a301", "王建国", 7, new Bundle());
        ScreenWalker.settle(1500);
        assertEquals("[continue a301 7]", events.toString());
        assertFalse(manager.inLocalBlackList("a301"));

        // With the server stopped, the second filter can only go on from the local not-blocked
        // cache filled by the first call, proving no second request is needed.
        StubServer.stop();
        manager.blackListFilter("a301", "王建国", 8, new Bundle());
        ScreenWalker.settle(500);
        assertEquals("[continue a301 7, continue a301 8]", events.toString());
    }

    @Test
    public void aBlockedAgentIsOfferedForRemovalAndGoesOnOnceRemoved() throws Exception {
        block("a302");
        // A blocked agent gets no continue callback; instead a dialog offers to remove the block.
        manager.blackListFilter("a302", "李晓梅", 3, new Bundle());
        ScreenWalker.settle(1500);
        assertTrue(events.isEmpty());
        assertTrue(manager.inLocalBlackList("a302"));

        // Confirming removes the block on the server first and then continues with the original
        // from value 3, so the order is removed, then continue.
        AgentsTest.confirmDialog();
        assertEquals("[removed a302, continue a302 3]", events.toString());
        assertEquals(0, server.getStore().list("agent_blocks").size());
        assertFalse(manager.inLocalBlackList("a302"));
    }

    @Test
    public void joiningAsksFirstThenBlocksOnTheServerAndRemovingNeedsNoAsking() throws Exception {
        // Joining only asks: nothing reaches the store until the dialog is confirmed.
        manager.blackListJoin("a303", "赵志强");
        ScreenWalker.settle(300);
        assertEquals(0, server.getStore().list("agent_blocks").size());
        AgentsTest.confirmDialog();
        assertEquals("[joined a303]", events.toString());
        assertTrue(manager.inLocalBlackList("a303"));
        assertEquals("a303", server.getStore().list("agent_blocks").getJSONObject(0).getString("agent_uid"));

        // Removing runs without a dialog, so only a settle stands between the call and the checks.
        manager.blackListRemove("a303");
        ScreenWalker.settle(1500);
        assertEquals("[joined a303, removed a303]", events.toString());
        assertFalse(manager.inLocalBlackList("a303"));
        assertEquals(0, server.getStore().list("agent_blocks").size());
    }
}
