/*
 * Drives the screens that set or change a house's visit times, each opened through NavigateManager
 * as a BaseVisitTimeActivity. Each test then checks what saving writes into the visit_times object
 * of that house's record in the my_houses store. Every test creates its own house through
 * add_sale_house, so the records do not mix. Tests that start from a stored time seed it with
 * update_visit_time before the screen opens. The last test instead opens the agent visit history
 * screen with a list built in memory.
 */
package com.dalmevio.chow.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.entity.SecondBuyHouseAgentVisistEntity;
import com.dalmevio.chow.sale.Screens;
import com.dalmevio.chow.ui.BaseVisitTimeActivity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.solok.datetime.WheelView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class VisitTimeScreenTest extends AppTestBase {

    /**
     * Signs in and adds a sale house, returning the id the server gave it. Later calls and the
     * store lookup key on that id.
     */
    private String newHouse() throws Exception {
        Screens.signIn(server);
        return Screens.get(server, "add_sale_house?community_id=5002&room_count=2&hall_count=1&washroom_count=1&expect_price=300")
                .getJSONObject("data").getString("id");
    }

    /**
     * update picks the change screen, otherwise the set screen. The cast assumes that both start a
     * BaseVisitTimeActivity.
     */
    private BaseVisitTimeActivity open(boolean update, String id) throws Exception {
        if (update) {
            NavigateManager.gotoUpdateVisitTime(Screens.host(), id);
        } else {
            NavigateManager.gotoSetVisitTime(Screens.host(), id);
        }
        BaseVisitTimeActivity screen = (BaseVisitTimeActivity) ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1000);
        return screen;
    }

    /**
     * Scans my_houses for the record with this id and returns its visit_times object, keyed by day
     * number with the time range as value. It returns null when no record matches, and the
     * callers' toJSONString or size would then throw.
     */
    private JSONObject times(String id) {
        for (Object o : server.getStore().list("my_houses")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return ((JSONObject) o).getJSONObject("visit_times");
            }
        }
        return null;
    }

    @Test
    public void aNewHouseGetsTheWeekendByDefault() throws Exception {
        String id = newHouse();
        BaseVisitTimeActivity screen = open(false, id);
        // A new house starts with no appointment chosen. Choosing rb_appoint shows the time list,
        // and saving with nothing else changed stores days 6 and 7, each at 08:00-20:00.
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.rb_unappoint)).isChecked());
        screen.findViewById(R.id.rb_appoint).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lv_vist_time).getVisibility());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        ScreenWalker.settle(1000);
        assertTrue(screen.isFinishing());
        assertEquals("{\"6\":\"08:00-20:00\",\"7\":\"08:00-20:00\"}", times(id).toJSONString());
    }

    @Test
    public void aChangedTimeIsSavedAndABadOneRefused() throws Exception {
        String id = newHouse();
        assertEquals(0, Screens.get(server, "update_visit_time?uid=" + id + "&visit_time=1@09:00-18:00").getIntValue("code"));
        BaseVisitTimeActivity screen = open(true, id);
        assertTrue(ScreenWalker.visibleText(screen).toString().contains("09:00-18:00"));
        // showSelectTime(0) opens the picker for the first row. Wheel items stand for hours here,
        // so items 20 and 10 mean 20:00 to 10:00. That range is refused with a toast, and the
        // panel stays open.
        screen.showSelectTime(0);
        WheelView start = (WheelView) screen.findViewById(R.id.wv_start);
        WheelView end = (WheelView) screen.findViewById(R.id.wv_end);
        start.setCurrentItem(20);
        end.setCurrentItem(10);
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_panel).getVisibility());
        assertEquals("最迟时间设置不合理，请检查（应该晚于最早时间）", ShadowToast.getTextOfLatestToast());
        // Items 10 and 21 give 10:00-21:00. That replaces the row and, once saved, is the only
        // entry, for day 1.
        start.setCurrentItem(10);
        end.setCurrentItem(21);
        screen.findViewById(R.id.btn_confirm).performClick();
        ScreenWalker.settle(500);
        assertTrue(ScreenWalker.visibleText(screen).toString().contains("10:00-21:00"));
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        ScreenWalker.settle(1000);
        assertEquals("{\"1\":\"10:00-21:00\"}", times(id).toJSONString());
    }

    @Test
    public void noAppointmentIsSavedAsNoTimes() throws Exception {
        String id = newHouse();
        assertEquals(0, Screens.get(server, "update_visit_time?uid=" + id + "&visit_time=1@09:00-18:00").getIntValue("code"));
        BaseVisitTimeActivity screen = open(true, id);
        // Choosing no appointment and saving empties visit_times instead of keeping the seeded day
        // 1.
        screen.findViewById(R.id.rb_unappoint).performClick();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        ScreenWalker.settle(1000);
        assertEquals(0, times(id).size());
    }

    @Test
    public void anAgentsVisitHistoryIsListed() throws Exception {
        // The history screen takes its list from the navigation call and not from the server. One
        // entry with an agent name and a see_time of 3 is enough for the name to show.
        ArrayList<SecondBuyHouseAgentVisistEntity> list = new ArrayList<SecondBuyHouseAgentVisistEntity>();
        SecondBuyHouseAgentVisistEntity visit = new SecondBuyHouseAgentVisistEntity();
        visit.setAgent_name("王建国");
        visit.setSee_time(3);
        list.add(visit);
        NavigateManager.goToDetailAgentHistoryActivity(Screens.host(), list);
        Activity history = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(500);
        String shown = ScreenWalker.visibleText(history).toString();
        assertTrue(shown, shown.contains("王建国"));
    }
}
