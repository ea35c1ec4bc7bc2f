/*
 * Walks the sale screens in the order a user meets them. The start screen leads into the sell
 * form, then to the finish screen and the list of houses on sale. It also covers the edit form of
 * a house on sale, the house-number step that hands a valuation to an agent, and a price change
 * sent to the agent's chat. Each screen is started from the intent the previous one fires. Where a
 * screen would return a result, the test feeds that result back by hand with
 * shadowOf(...).receiveResult. The store's my_houses list, read through lastHouse, shows what the
 * server saved.
 */
package com.dalmevio.chow.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.entity.HouseEvaluateDetailR;
import com.dalmevio.chow.entity.HouseEvaluateMan;
import com.dalmevio.chow.entity.SaleHouseEntityV27;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.entity.HouseDetailEntity;
import com.dalmevio.chow.ui.SubmitSaleHouseFinishActivity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.galmerel.widget.stepview.StepView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The sale flow's screens: start, finish, my houses on sale, updating a house, its price, house numbers. */
public class SaleScreensTest extends AppTestBase {

    /**
     * The last entry of my_houses is the house the test just created.
     */
    private JSONObject lastHouse() {
        JSONArray houses = server.getStore().list("my_houses");
        return houses.getJSONObject(houses.size() - 1);
    }

    /**
     * This is a bare valuation carrying only uid v101 and its community name.
     */
    private static HouseEvaluateDetailR valuation() {
        HouseEvaluateDetailR detail = new HouseEvaluateDetailR();
        detail.setUid("v101");
        detail.setCommunity("望京花园");
        return detail;
    }

    @Test
    public void startingASaleEndsInMyHousesOnSale() throws Exception {
        Screens.signIn(server);
        NavigateManager.gotoStartSaleHouse(Screens.host());
        Activity start = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        start.findViewById(R.id.btn_start_sale).performClick();
        Activity form = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(500);
        Screens.fillSaleForm(form, "650");
        form.findViewById(R.id.btn_price_action).performClick();
        Intent visitTimes = ScreenWalker.waitForNext(3000);
        // The visit-time screen is never run: its OK result goes to the form directly, and the
        // form must then open the finish screen.
        shadowOf(form).receiveResult(visitTimes, Activity.RESULT_OK, null);
        Intent finish = ScreenWalker.waitForNext(2000);
        assertEquals(SubmitSaleHouseFinishActivity.class.getName(), finish.getComponent().getClassName());
        Activity done = ScreenWalker.start(finish);
        done.findViewById(R.id.btn_my_sale_house).performClick();
        Activity list = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        String shown = ScreenWalker.visibleText(list).toString();
        // The list must show the title built from community and layout, and the price typed into
        // the form.
        assertTrue(shown, shown.contains("望京花园 3室1厅") && shown.contains("650万元"));
    }

    @Test
    public void aViewAddedToTheSaleStepsShowsUnderThem() throws Exception {
        // No sign-in is needed, since only the step view is checked.
        NavigateManager.gotoStartSaleHouse(Screens.host());
        Activity start = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        TextView note = new TextView(start);
        note.setText("约7个工作日");
        ((StepView) start.findViewById(R.id.sv_sale_steps)).addMyView(note);
        // The added view must show up in the screen's visible text.
        assertTrue(ScreenWalker.visibleText(start).contains("约7个工作日"));
    }

    @Test
    public void mySaleHouseIsUpdated() throws Exception {
        Screens.signIn(server);
        // The house is created through the API, then read back from the sale list as the entity
        // the edit screen takes.
        Screens.get(server, "add_sale_house?community_id=5001&room_count=3&hall_count=1&washroom_count=1&expect_price=650");
        JSONArray rows = Screens.get(server, "sale_house_list?page=1&page_size=20").getJSONObject("data").getJSONArray("data");
        // The last row on the first page is taken as the new house.
        JSONObject row = rows.getJSONObject(rows.size() - 1);
        NavigateManager.gotoUpdateSaleHouse(Screens.host(), row.toJavaObject(SaleHouseEntityV27.class));
        Activity form = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(300);
        // Fields come in layout order: index 0 is the room count and index 3 the price, the same
        // order fillSaleForm fills.
        List<EditText> edits = Screens.edits(form.findViewById(android.R.id.content));
        assertEquals("650", edits.get(3).getText().toString());
        edits.get(0).setText("2");
        edits.get(3).setText("600");
        form.findViewById(R.id.btn_price_action).performClick();
        ScreenWalker.settle(1500);
        assertTrue(form.isFinishing());
        JSONObject house = lastHouse();
        assertEquals("600", house.getString("sale_price"));
        // The title is rebuilt from the new room count, and the prices array gains a second entry
        // for the change.
        assertEquals("望京花园 2室1厅", house.getString("title"));
        assertEquals(2, house.getJSONArray("prices").size());
    }

    @Test
    public void aValuationIsHandedToItsAgentWithTheHouseNumbers() throws Exception {
        Screens.signIn(server);
        NavigateManager.gotoHouseValuationDetailList(Screens.host(), "v101", valuation());
        Activity list = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        list.findViewById(R.id.tv_delegation_sale_house).performClick();
        // The house-number screen gets a longer wait than the other screens.
        Activity numbers = ScreenWalker.start(ScreenWalker.waitForNext(3000));
        ((EditText) numbers.findViewById(R.id.et_building_no)).setText("3");
        ((EditText) numbers.findViewById(R.id.et_unit_no)).setText("2");
        ((EditText) numbers.findViewById(R.id.et_room_no)).setText("301");
        numbers.findViewById(R.id.btn_next).performClick();
        Intent confirmIntent = ScreenWalker.waitForNext(2000);
        Activity confirm = ScreenWalker.start(confirmIntent);
        ScreenWalker.settle(300);
        // Confirming saves the house with the valuation uid and room number, then opens the chat
        // with the agent.
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertNotNull("opens the chat with the agent", ScreenWalker.waitForNext(3000));
        JSONObject house = lastHouse();
        assertEquals("v101", house.getString("valuation_uid"));
        assertEquals("301", house.getString("room_no"));
        // Robolectric does not pass results between activities, so the confirm screen's result
        // code 202 and its intent are handed to the number screen by hand.
        assertEquals(202, shadowOf(confirm).getResultCode());
        shadowOf(numbers).receiveResult(confirmIntent, 202, shadowOf(confirm).getResultIntent());
        assertTrue(numbers.isFinishing());
        // The number screen passes the valuation back as detail, now carrying the new house's id.
        HouseEvaluateDetailR back = (HouseEvaluateDetailR) shadowOf(numbers).getResultIntent().getSerializableExtra("detail");
        assertEquals(house.getString("id"), back.getSale_house_id());
    }

    @Test
    public void aNewPriceGoesToTheAgentWhoTookTheHouse() throws Exception {
        Screens.signIn(server);
        Screens.get(server, "add_sale_house_from_valuation_house?uid=v101");
        JSONObject house = lastHouse();
        house.put("agent_id", "a301"); // the agent takes the house on the agents' side
        NavigateManager.gotoHouseSaleList(Screens.host());
        Activity list = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        // The list shows the agent set above.
        assertTrue(ScreenWalker.visibleText(list).toString().contains("王建国"));
        list.findViewById(R.id.tv_not_real_prospection_editer_price).performClick();
        Activity alter = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        EditText price = (EditText) alter.findViewById(R.id.et_input_price);
        // The price field starts from the house's current price, 690.
        assertEquals("690", price.getText().toString());
        price.setText("680");
        alter.findViewById(R.id.tv_comment).performClick();
        Intent chat = ScreenWalker.waitForNext(2000);
        HouseDetailEntity card = (HouseDetailEntity) chat.getSerializableExtra("houseDetailEntity");
        // The chat gets a house card with the change text and the house id, and a user entity
        // aimed at agent a301.
        assertEquals("售价修改为680万元", card.getAlter_info());
        assertEquals(house.getString("id"), card.getId());
        assertEquals("a301", ((UserEntity) chat.getSerializableExtra("user_entity")).getTarget());
    }

    @Test
    public void theRoomNumberIsRequired() throws Exception {
        Screens.signIn(server);
        NavigateManager.gotoReplenishHouseNo(Screens.host(), valuation(), new HouseEvaluateMan());
        Activity numbers = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ((EditText) numbers.findViewById(R.id.et_building_no)).setText("3");
        ((EditText) numbers.findViewById(R.id.et_unit_no)).setText("2");
        numbers.findViewById(R.id.btn_next).performClick();
        // Without a room number, the next step starts nothing within 500 ms, and a toast asks for
        // the number.
        assertNull(ScreenWalker.waitForNext(500));
        assertEquals("请填写房号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aValuationWithNoUpdateTimeStillShowsItsCard() throws Exception {
        Screens.signIn(server);
        // an agent's valuation the server sends without its update time
        ((JSONObject) server.getStore().list("agent_valuations").get(0)).remove("update_time");
        NavigateManager.gotoHouseValuationDetailList(Screens.host(), "v101", valuation());
        Activity list = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        String shown = ScreenWalker.visibleText(list).toString();
        // The card still shows its total price and its delegate button, so a missing update time
        // does not drop it.
        assertTrue(shown, shown.contains("总价 700万") && shown.contains("委托TA卖房"));
    }
}
