/*
 * Checks the screen where the owner asks for arbitration over a visit's bonus. openArbitration
 * signs in with the seeded house and opens the screen for visit 302 at list position 2, as a row
 * of the visit list would. A sent reason must be stored once under the owner's account, close the
 * screen with the position handed back and block both a bonus and a second arbitration; a blank
 * reason must not be sent.
 */
package com.dalmevio.chow.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.sale.Screens;
import com.dalmevio.chow.ui.LaunchArbitrationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class VisitBonusTest extends AppTestBase {

    /** Opens the arbitration screen as the visit list's row does. */
    private Activity openArbitration() throws Exception {
        VisitListsTest.myHouse(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchArbitrationActivity.class);
        intent.putExtra("visit_id", "302");
        // The position is handed back in the result so the list can update that row.
        intent.putExtra("position", 2);
        Activity screen = ScreenWalker.start(intent);
        ScreenWalker.settle(300);
        return screen;
    }

    @Test
    public void arbitrationIsStoredOnceAndBlocksTheBonus() throws Exception {
        Activity screen = openArbitration();
        ((EditText) screen.findViewById(R.id.reason)).setText("经纪人未到场");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        ScreenWalker.settle(1500);
        assertTrue(screen.isFinishing());
        // The result carries back position 2 as it was passed in; 0 would mean it was missing.
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("position", 0));
        assertEquals("经纪人未到场", server.getStore().list("bonus_arbitrations").getJSONObject(0).getString("customer_reason"));
        // under the applying owner's account, not the visiting client's
        assertEquals("13800000000", server.getStore().list("bonus_arbitrations").getJSONObject(0).getString("account"));
        // After arbitration, both offering the bonus and asking for arbitration again are refused
        // with the same message.
        assertEquals("该带看已申请仲裁", Screens.get(server, "offer_visit_bonus?visit_id=302").getString("desc"));
        assertEquals("该带看已申请仲裁", Screens.get(server, "apply_visit_bonus_arbitration?visit_id=302&customer_reason=x").getString("desc"));
    }

    @Test
    public void anEmptyReasonIsNotSent() throws Exception {
        Activity screen = openArbitration();
        ((EditText) screen.findViewById(R.id.reason)).setText("  ");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        ScreenWalker.settle(500);
        assertEquals("请填写仲裁理由", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getStore().list("bonus_arbitrations").size());
    }
}
