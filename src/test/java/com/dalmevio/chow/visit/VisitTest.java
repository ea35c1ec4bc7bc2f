/*
 * Checks the server's visit endpoints directly through Screens.get, opening no screens: reserving
 * and listing appointments, reporting a visit, and setting a house's visit times. The tests expect
 * code 0 where a call succeeds and read desc for the refusal message.
 */
package com.dalmevio.chow.visit;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.sale.Screens;

import org.junit.Test;

public class VisitTest extends AppTestBase {

    @Test
    public void reservedHouseIsInMyAppointmentsAndVisitIsReported() throws Exception {
        Screens.signIn(server);
        assertEquals(0, Screens.get(server, "add_reservation_see_house?uid=9001").getIntValue("code"));
        JSONObject list = Screens.get(server, "reservation_see_house_list").getJSONObject("data");
        assertEquals("9001", list.getJSONArray("data").getJSONObject(0).getString("id"));
        // An empty reason is refused with a message and stores nothing, which is why the later
        // report is read as the store's first entry.
        assertEquals("请填写举报原因", Screens.get(server, "report_visit?visit_id=301&reason=&agent_id=a1").getString("desc"));
        assertEquals(0, Screens.get(server, "report_visit?visit_id=301&reason=noshow&agent_id=a1").getIntValue("code"));
        assertEquals("noshow", server.getStore().list("visit_reports").getJSONObject(0).getString("reason"));
    }

    @Test
    public void aLatestTimeBeforeTheEarliestIsRefused() throws Exception {
        Screens.signIn(server);
        String id = Screens.get(server, "add_sale_house?community_id=5002&room_count=2&hall_count=1&washroom_count=1&expect_price=300")
                .getJSONObject("data").getString("id");
        // visit_time has the form day@start-end. 20:00-08:00 ends before it starts and is refused.
        // 09:00-18:00 for day 1 is stored and comes back as the first entry's time.
        assertEquals("最迟时间应该晚于最早时间", Screens.get(server, "update_visit_time?uid=" + id + "&visit_time=1@20:00-08:00").getString("desc"));
        assertEquals(0, Screens.get(server, "update_visit_time?uid=" + id + "&visit_time=1@09:00-18:00").getIntValue("code"));
        assertEquals("09:00-18:00", Screens.get(server, "visit_time?id=" + id).getJSONObject("data")
                .getJSONArray("visit_time").getJSONObject(0).getString("time"));
    }
}
