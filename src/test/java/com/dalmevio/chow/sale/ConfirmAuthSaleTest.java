/*
 * Checks how a house valuation becomes a sale listing. One test opens the valuation detail list
 * through NavigateManager and checks that an agent's valuation is shown. The other builds the
 * confirm screen from a valuation detail and an agent, the way the valuation screen passes them.
 * Confirming creates a my-house record that is also published among sale houses. Asking the server
 * again for the same valuation is refused.
 */
package com.dalmevio.chow.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.entity.HouseEvaluateDetailR;
import com.dalmevio.chow.entity.HouseEvaluateMan;
import com.dalmevio.chow.ui.ConfirmAuthSaleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ConfirmAuthSaleTest extends AppTestBase {

    /** The confirm screen for valuation v101 and an agent who valued it, as HouseManValuationActivity opens it. */
    private Activity openConfirm() throws Exception {
        // Sign-in comes first so the confirm request is made as a signed-in user.
        Screens.signIn(server);
        HouseEvaluateDetailR detail = new HouseEvaluateDetailR();
        detail.setUid("v101");
        detail.setCommunity("望京花园");
        detail.setBuilding_no("3");
        detail.setUnit_no("2");
        detail.setRoom_no("301");
        detail.setExpect_price("700");
        AgentBase agent = new AgentBase();
        agent.setUid("a301");
        agent.setUser_name("王建国");
        agent.setCompany("链家地产");
        agent.setReview_rate("4.5");
        HouseEvaluateMan man = new HouseEvaluateMan();
        man.setAgent(agent);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmAuthSaleActivity.class);
        // Both objects travel as intent extras under the keys the confirm screen reads.
        intent.putExtra("detail", detail);
        intent.putExtra("houseEvaluateMan", man);
        Activity confirm = ScreenWalker.start(intent);
        ScreenWalker.settle(300);
        return confirm;
    }

    @Test
    public void agentsValuationsAreListed() throws Exception {
        Screens.signIn(server);
        HouseEvaluateDetailR detail = new HouseEvaluateDetailR();
        detail.setUid("v101");
        detail.setCommunity("望京花园");
        // Screens.host() is the starting context; the intent it launches is caught by waitForNext.
        com.dalmevio.chow.ui.control.NavigateManager.gotoHouseValuationDetailList(Screens.host(), "v101", detail);
        Activity list = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        String shown = ScreenWalker.visibleText(list).toString();
        // The detail sets only uid and community, so the name and the 700 must come from the
        // server's data for v101.
        assertTrue(shown, shown.contains("王建国") && shown.contains("700"));
    }

    @Test
    public void aValuationBecomesASaleOnce() throws Exception {
        Activity confirm = openConfirm();
        assertTrue(ScreenWalker.visibleText(confirm).toString().contains("王建国"));
        confirm.findViewById(R.id.btn_confirm).performClick();
        // Confirming must launch a next screen within three seconds, which the message names as
        // the chat with the agent.
        assertNotNull("opens the chat with the agent", ScreenWalker.waitForNext(3000));
        // The newest my_houses entry is the one the confirm just created.
        JSONObject house = server.getStore().list("my_houses").getJSONObject(server.getStore().list("my_houses").size() - 1);
        assertEquals("v101", house.getString("valuation_uid"));
        assertEquals("301", house.getString("room_no"));
        assertTrue("published", server.getStore().list("sale_houses").contains(house));
        // A second request for v101 must answer that the house is already listed, so a valuation
        // turns into a sale only once.
        assertEquals("该房源已挂牌", Screens.get(server, "add_sale_house_from_valuation_house?uid=v101").getString("desc"));
    }
}
