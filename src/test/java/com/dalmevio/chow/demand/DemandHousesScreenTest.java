/*
 * Checks three screens that list houses tied to a buyer's demands against the stub server's store.
 * postDemand puts a demand in through the server, then each test opens a screen with
 * NavigateManager, starts it with ScreenWalker and waits before searching its visible text. The
 * 0-400 budget is chosen so the 3750000元 house matches and the 5250000元 one does not. The visit
 * test instead seeds demand_visits records by hand, one per customer id, and checks that only
 * customer 1's agent and house appear.
 */
package com.dalmevio.chow.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.sale.Screens;
import com.dalmevio.chow.ui.PurchaseRecommendHouseListContainer;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.junit.Test;

public class DemandHousesScreenTest extends AppTestBase {

    /** Signs in and posts a demand for 和平 up to the given budget (万) through the server. */
    private void postDemand(String budget) throws Exception {
        Screens.signIn(server);
        JSONObject answer = Screens.get(server, "buy_house_by_customer?city_id=74&district_id=7401&expect_price=" + budget);
        // The stored demand count is what is checked, with the server's answer as the failure
        // message so a refusal shows its reason.
        assertEquals(answer.toString(), 1, server.getStore().list("demands").size());
    }

    private static String text(Activity activity) {
        return ScreenWalker.visibleText(activity).toString();
    }

    @Test
    public void theMatchedHousesButtonOfAListedDemandListsItsMatches() throws Exception {
        postDemand("0-400");
        NavigateManager.goToHousePurchaseListActivity(Screens.host());
        Activity list = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        // The 1500 ms settle lets the list's asynchronous load fill the rows before the match
        // button is clicked.
        ScreenWalker.settle(1500);
        list.findViewById(R.id.tv_purchase_match_auto).performClick();
        Intent next = ScreenWalker.waitForNext(2000);
        // The click must start PurchaseRecommendHouseListContainer; the Intent is checked before
        // it is started.
        assertEquals(PurchaseRecommendHouseListContainer.class.getName(), next.getComponent().getClassName());
        Activity matches = ScreenWalker.start(next);
        ScreenWalker.settle(1000);
        assertTrue(text(matches), text(matches).contains("南京路公寓 2室2厅 | 85㎡ | 南北"));
        assertTrue(text(matches), text(matches).contains("3750000元"));
        // With a 400 cap, 3750000元 is in and 5250000元 is out, so the matches are filtered by
        // budget rather than listing every house.
        assertFalse(text(matches), text(matches).contains("5250000元"));
    }

    @Test
    public void conformingHousesFollowMyDemands() throws Exception {
        postDemand("0-400");
        NavigateManager.gotoConformDemandHouseActivity(Screens.host());
        Activity screen = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        assertTrue(text(screen), text(screen).contains("南京路公寓 2室2厅 南北"));
        // "525" catches the dearer house however this screen formats its price.
        assertFalse(text(screen), text(screen).contains("525"));
    }

    @Test
    public void housesAnAgentShowedACustomerAreListedWithTheAgent() throws Exception {
        Screens.signIn(server);
        JSONObject house = null;
        // Scans every stored sale house and keeps the last one with id 9108, leaving house null if
        // none exists; its JSON is inlined into the visit's house_info below.
        for (Object o : server.getStore().list("sale_houses")) {
            if ("9108".equals(((JSONObject) o).getString("id"))) {
                house = (JSONObject) o;
            }
        }
        server.getStore().list("demand_visits").add(JSON.parseObject("{\"customer_id\":\"1\",\"visit_date\":1480604800,"
                + "\"agent_info\":{\"name\":\"王经纪\",\"dept_name\":\"和平店\",\"company\":\"安居地产\"},\"house_info\":["
                + house + "]}"));
        // A second visit, for customer 2 and with no houses, must not show up on customer 1's
        // screen, as the last assertion checks.
        server.getStore().list("demand_visits").add(JSON.parseObject("{\"customer_id\":\"2\",\"visit_date\":1480604800,"
                + "\"agent_info\":{\"name\":\"李经纪\",\"dept_name\":\"河西店\",\"company\":\"安居地产\"},\"house_info\":[]}"));
        NavigateManager.gotoVisitDemandHouseActivity(Screens.host(), "1");
        Activity screen = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        assertTrue(text(screen), text(screen).contains("王经纪"));
        assertTrue(text(screen), text(screen).contains("(和平店-安居地产)"));
        assertTrue(text(screen), text(screen).contains("2室2厅  84.5㎡  南北"));
        assertFalse(text(screen), text(screen).contains("李经纪"));
    }
}
