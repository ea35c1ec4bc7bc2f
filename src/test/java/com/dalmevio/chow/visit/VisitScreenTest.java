/*
 * Drives the visit screens under Robolectric against the test server that AppTestBase supplies.
 * Each test signs in, then seeds or reads records in server.getStore(). It opens a screen through
 * NavigateManager or an Intent and checks the text that ScreenWalker.visibleText finds on it.
 * ScreenWalker.waitForNext yields the Intent that was started next, and start brings it up. It
 * gives null when nothing starts in time, as the last test relies on. settle is called with a
 * pause after each start or click so that loaded data reaches the views before the text is read.
 */
package com.dalmevio.chow.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.sale.Screens;
import com.dalmevio.chow.ui.MyLookAtHousesActivity;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

public class VisitScreenTest extends AppTestBase {

    /**
     * Signs in and opens the report screen for visit "301" and agent "a301". It returns the screen
     * after a short settle so that tests can tick boxes and submit at once.
     */
    private Activity openReport() throws Exception {
        Screens.signIn(server);
        NavigateManager.gotoReportVisitHouseActivity(Screens.host(), "301", "a301");
        Activity report = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(300);
        return report;
    }

    @Test
    public void myVisitsShowTheHouseAndAgent() throws Exception {
        Screens.signIn(server);
        NavigateManager.goToMyLookAtHouseActivity(Screens.host());
        Activity visits = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        String shown = ScreenWalker.visibleText(visits).toString();
        // Nothing is added to the store first, so both names must come from the server's starting
        // data. The shown text is the assertion message, so a failure prints what was on screen.
        assertTrue(shown, shown.contains("王建国") && shown.contains("望京花园"));
    }

    @Test
    public void myLookAtHousesShowsAnOverdueAppointmentThenTheVisits() throws Exception {
        Screens.signIn(server);
        // The reservation for house 9002 must answer code 0. It becomes the first entry of the
        // reservations list, which the next lines edit.
        assertEquals(0, Screens.get(server, "add_reservation_see_house?uid=9002").getIntValue("code"));
        // the agent who took the appointment set it for a day now past
        JSONObject reservation = server.getStore().list("reservations").getJSONObject(0);
        reservation.put("agent_id", "a301");
        reservation.put("appointment_time", "1433210400");
        // Opened by an Intent of its own rather than through NavigateManager, so no waitForNext is
        // needed here.
        Activity screen = ScreenWalker.start(new Intent(RuntimeEnvironment.getApplication(), MyLookAtHousesActivity.class));
        ScreenWalker.settle(1500);
        String shown = ScreenWalker.visibleText(screen).toString();
        // The left tab lists only the appointment, labelled overdue because its time is past, and
        // not the visited house.
        assertTrue(shown, shown.contains("国贸公寓") && shown.contains("王建国") && shown.contains("已过期") && !shown.contains("望京花园"));
        // rb_right switches to the visits tab, where the visit and its date show and the
        // appointment does not. rb_left then switches back to prove that the left list comes back.
        screen.findViewById(R.id.rb_right).performClick();
        ScreenWalker.settle(1500);
        shown = ScreenWalker.visibleText(screen).toString();
        assertTrue(shown, shown.contains("望京花园") && shown.contains("2015-06-02") && !shown.contains("国贸公寓"));
        screen.findViewById(R.id.rb_left).performClick();
        ScreenWalker.settle(1500);
        assertTrue(ScreenWalker.visibleText(screen).toString().contains("国贸公寓"));
    }

    @Test
    public void aReservedHouseIsInMyAppointments() throws Exception {
        Screens.signIn(server);
        assertEquals(0, Screens.get(server, "add_reservation_see_house?uid=9002").getIntValue("code"));
        // The MY_APPOINTMENT list must hold the new reservation and not the house that was only
        // visited.
        NavigateManager.gotoHouseList(Screens.host(), NavigateManager.HouseListType.MY_APPOINTMENT);
        Activity list = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        String shown = ScreenWalker.visibleText(list).toString();
        assertTrue(shown, shown.contains("国贸公寓") && !shown.contains("望京花园"));
    }

    @Test
    public void aTickedReasonIsReported() throws Exception {
        Activity report = openReport();
        CheckBox reason = (CheckBox) report.findViewById(R.id.cb_record_not_exist);
        reason.setChecked(true);
        report.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        assertNotNull("goes on to the success screen", ScreenWalker.waitForNext(3000));
        // The stored reason is the ticked box's label with a trailing semicolon, so a label X is
        // saved as "X;". The visit's reported flag must then read 1.
        assertEquals(reason.getText() + ";", server.getStore().list("visit_reports").getJSONObject(0).getString("reason"));
        assertEquals(1, server.getStore().list("visits").getJSONObject(0).getIntValue("reported"));
    }

    @Test
    public void aReportWithoutReasonIsNotSent() throws Exception {
        Activity report = openReport();
        // With no box ticked, submit starts no screen within a second and stores no report.
        report.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        assertNull(ScreenWalker.waitForNext(1000));
        assertEquals(0, server.getStore().list("visit_reports").size());
    }
}
