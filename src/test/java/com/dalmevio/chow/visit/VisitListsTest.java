/*
 * Tests the owner's house lists of visits and appointments against the seeded server store. open
 * signs in, builds the same arguments a house's counters pass, using the last of the user's
 * houses, and starts the list screen from the navigation call. confirm presses the confirm area of
 * the latest dialog. The tests check the rows shown and what offering a bonus, refreshing,
 * accepting or refusing writes to the store and shows.
 */
package com.dalmevio.chow.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.entity.NotificationSaleHouseEntity;
import com.dalmevio.chow.sale.Screens;
import com.dalmevio.chow.ui.fragment.HouseVistFragment;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.NavigateManager.HouseListType;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

/** The owner's lists of a house (HouseListActivity): the agents' visits and appointments. */
public class VisitListsTest extends AppTestBase {

    /** The seed user's house, signed in; the seeded agent's visit (with a bonus) and appointment are on it. */
    static String myHouse(StubServer server) throws Exception {
        Screens.signIn(server);
        // Only signs in; the id returned is the seeded house that the seeded visit and appointment
        // belong to.
        return "9501";
    }

    /** Opens a list as DetailMidView's counters do. */
    private Activity open(HouseListType type) throws Exception {
        String id = myHouse(server);
        Bundle args = new Bundle();
        args.putString("uid", id);
        JSONArray houses = server.getStore().list("my_houses");
        // The last entry of the user's houses is parsed into the entity the list expects as
        // "sale_house".
        args.putSerializable("sale_house", JSON.parseObject(houses.getString(houses.size() - 1), NotificationSaleHouseEntity.class));
        NavigateManager.gotoHouseList(Screens.host(), type, args);
        Activity list = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        return list;
    }

    private void confirm() {
        // Clicks the dialog's confirm area and waits 1.5 s for the request and the list's update.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.confirm_rl).performClick();
        ScreenWalker.settle(1500);
    }

    @Test
    public void myHouseVisitsShowAndABonusOfferedFromARowIsStoredOnce() throws Exception {
        Activity list = open(HouseListType.VISIT);
        String shown = ScreenWalker.visibleText(list).toString();
        assertTrue(shown, shown.contains("王建国") && shown.contains("李女士") && shown.contains("国贸公寓"));
        list.findViewById(R.id.hv_agent_reward).performClick();
        confirm();
        // The visit with the bonus is the second stored visit, and its status becomes "4".
        assertEquals("4", server.getStore().list("visits").getJSONObject(1).getString("bonus_status"));
        assertEquals(View.GONE, list.findViewById(R.id.hv_agent_reward).getVisibility());
        // Offering the bonus again is refused as already given.
        assertEquals("红包已发放", Screens.get(server, "offer_visit_bonus?visit_id=302").getString("desc"));
    }

    @Test
    public void aRefreshedVisitOfTheThirdTypeShowsNoDateOrCustomerOfTheRowBefore() throws Exception {
        Activity list = open(HouseListType.VISIT);
        assertTrue(ScreenWalker.visibleText(list).toString().contains("李女士"));
        // a visit of type 3 comes in on top of the client visit shown; the list is pulled to refresh
        server.getStore().list("visits").add(0, JSON.parseObject("{\"visit_id\": \"303\", \"account\": \"13700000000\","
                + " \"agent_id\": \"a302\", \"agent_name\": \"李晓梅\", \"house_id\": \"9501\", \"community\": \"国贸公寓\","
                + " \"visit_time\": \"2015-06-08 09:00\", \"reported\": 0, \"type\": 3, \"bonus_id\": \"0\"}"));
        ListView rows = (ListView) list.findViewById(R.id.pull_refresh_list);
        ((HouseVistFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentById(R.id.fl_container))
                .onRefreshStarted(rows);
        ScreenWalker.settle(1500);
        View row = rows.getChildAt(0);
        assertEquals("李晓梅", ((TextView) row.findViewById(R.id.hv_user_name)).getText().toString());
        // The row must clear the date and hide the customer line instead of keeping what the row
        // before had shown.
        assertEquals("", ((TextView) row.findViewById(R.id.hv_date)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.hv_customer_text).getVisibility());
    }

    @Test
    public void acceptingAnAppointmentOpensMyAddressToTheAgentAndShows() throws Exception {
        Activity list = open(HouseListType.APPOINTMENT);
        assertTrue(ScreenWalker.visibleText(list).toString().contains("李晓梅"));
        list.findViewById(R.id.app_accept).performClick();
        ScreenWalker.settle(1500);
        confirm();
        // Accepting stores an address opening for the appointment's agent and marks the
        // appointment status "1".
        assertEquals("a302", server.getStore().list("address_openings").getJSONObject(0).getString("agent_uid"));
        assertEquals("1", server.getStore().list("appointments").getJSONObject(0).getString("status"));
        assertTrue(ScreenWalker.visibleText(list).contains("已接受"));
    }

    @Test
    public void aRefusedAppointmentCannotBeAcceptedAfterwards() throws Exception {
        Activity list = open(HouseListType.APPOINTMENT);
        list.findViewById(R.id.app_cancel).performClick();
        confirm();
        assertTrue(ScreenWalker.visibleText(list).contains("已被业主拒绝"));
        // Once refused, a later accept for appointment 401 is answered as already handled.
        assertEquals("该预约已处理", Screens.get(server, "update_appointment?appointment_id=401&accept=1").getString("desc"));
    }
}
