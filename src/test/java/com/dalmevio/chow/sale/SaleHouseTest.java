/*
 * Covers putting a house up for sale: the sell form and its visit-time step, the server's own
 * checks on layout and price, the valuation card's description line, and turning a valuation into
 * a sale through the API. The form tests share fillForm, which signs in, opens the form from a
 * bare host and fills it through Screens.fillSaleForm. The store's my_houses and sale_houses lists
 * then show whether a house was saved and whether it was published.
 */
package com.dalmevio.chow.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.entity.HouseEvaluateEntity;
import com.dalmevio.chow.ui.adapter.HouseEvaluateListAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class SaleHouseTest extends AppTestBase {

    /** Opens the sell form signed in, picks 望京花园 and fills the layout and price fields. */
    private Activity fillForm(String price) throws Exception {
        Screens.signIn(server);
        NavigateManager.gotoAddSaleHouse(Screens.host(), false);
        Activity form = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        // The form gets half a second to lay out before its fields are looked up and filled.
        ScreenWalker.settle(500);
        Screens.fillSaleForm(form, price);
        return form;
    }

    @Test
    public void addedHouseIsPublishedAndItsPriceChanges() throws Exception {
        Activity form = fillForm("650");
        // Submitting saves the house and moves on to the visit-time screen.
        form.findViewById(R.id.btn_price_action).performClick();
        Intent visitTimes = ScreenWalker.waitForNext(3000);
        assertNotNull("goes on to its visit times", visitTimes);
        JSONObject house = Screens.lastHouse(server);
        assertEquals("650", house.getString("sale_price"));
        // A saved house is not yet published: it sits in my_houses with its price but stays out of
        // sale_houses until visit times are saved.
        assertTrue(!server.getStore().list("sale_houses").contains(house));

        Activity times = ScreenWalker.start(visitTimes);
        ScreenWalker.settle(1500);
        ((RadioGroup) times.findViewById(R.id.rg_visit_time)).check(R.id.rb_appoint);
        // The save goes straight to the options menu handler, fed a RoboMenuItem that carries the
        // save id.
        times.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        ScreenWalker.settle(1500);
        // The chosen option is stored as 08:00-20:00 under key 7 of the house's visit_times, and
        // only after that is the house in sale_houses.
        assertEquals("08:00-20:00", house.getJSONObject("visit_times").getString("7"));
        assertTrue("published", server.getStore().list("sale_houses").contains(house));
        JSONArray listed = Screens.get(server, "search_erp_house_list?city_id=1&community_id=5001")
                .getJSONObject("data").getJSONArray("data");
        // Two rows come back for community 5001: the new house and one that was already listed
        // there.
        assertEquals(2, listed.size());

        NavigateManager.gotoMyHouseActivity(times);
        Activity mine = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        String row = ScreenWalker.visibleText(mine).toString();
        // This also checks that no missing field reaches the row as the text null.
        assertTrue(row, row.contains("望京花园") && !row.contains("null"));

        // The price screen gets the house id, its type and its current price.
        NavigateManager.gotoUpdatePriceActivity(mine, house.getString("id"), "sale", "650");
        Activity price = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        ((EditText) price.findViewById(R.id.et_newprice)).setText("620");
        price.findViewById(R.id.tv_sure).performClick();
        ScreenWalker.settle(1500);
        // The new price replaces sale_price on the same stored object.
        assertEquals("620", house.getString("sale_price"));
        NavigateManager.gotoUpdatePriceActivity(mine, house.getString("id"), "sale", "620");
        Activity again = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        String shown = ScreenWalker.visibleText(again).toString();
        // Only 620 is passed in, so the 650 on the screen must come from the server's price
        // history.
        assertTrue(shown, shown.contains("620") && shown.contains("650"));
    }

    @Test
    public void zeroPriceIsRefusedByTheForm() throws Exception {
        Activity form = fillForm("0");
        form.findViewById(R.id.btn_price_action).performClick();
        ScreenWalker.settle(800);
        // After the zero price, the store still holds only the one house it started with.
        assertEquals(1, server.getStore().list("my_houses").size());
    }

    @Test
    public void theServerChecksLayoutAndPriceRange() throws Exception {
        Screens.signIn(server);
        // Zero rooms is refused as a bad layout.
        JSONObject answer = Screens.get(server, "add_sale_house?community_id=5001&room_count=0&hall_count=1&washroom_count=1&expect_price=500");
        assertEquals("户型填写不正确", answer.getString("desc"));
        // A price of 200000 is refused as out of range, and the count below shows that neither
        // request stored a house.
        answer = Screens.get(server, "add_sale_house?community_id=5001&room_count=2&hall_count=1&washroom_count=1&expect_price=200000");
        assertEquals("价格超出范围", answer.getString("desc"));
        assertEquals(1, server.getStore().list("my_houses").size());
    }

    @Test
    public void aValuationCardDescribesItsOwnFloor() throws Exception {
        Activity host = Screens.host();
        HouseEvaluateListAdapter adapter = new HouseEvaluateListAdapter(host);
        adapter.add(JSON.parseObject("{\"uid\": \"v101\", \"community\": \"望京花园\", \"floor\": \"6\","
                + " \"floor_total\": \"18\", \"building_area\": \"120\", \"auto_valuated\": 690}", HouseEvaluateEntity.class));
        // A null convert view makes the adapter inflate a fresh row, with a ListView as its
        // parent.
        TextView describe = (TextView) adapter.getView(0, null, new ListView(host)).findViewById(R.id.tv_describe);
        // The expected text ends with a space, so the adapter's format leaves one after the area.
        assertEquals("望京花园 6/18层 120㎡ ", describe.getText().toString());
    }

    @Test
    public void aValuationBecomesASale() throws Exception {
        Screens.signIn(server);
        // The expected price and building number go with the uid, and the house comes back with
        // that price as its sale_price.
        JSONObject answer = Screens.get(server, "add_sale_house_from_valuation_house?uid=v101&expect_price=700&building_no=3");
        assertEquals(0, answer.getIntValue("code"));
        JSONObject house = answer.getJSONObject("data").getJSONObject("house");
        assertEquals("700", house.getString("sale_price"));
        // Once converted, the check endpoint must report the valuation as already added, and the
        // house must have a price list.
        assertEquals(1, Screens.get(server, "check_sale_house_from_valuation_house?uid=v101")
                .getJSONObject("data").getIntValue("already_added"));
        assertNotNull(Screens.get(server, "price_list?id=" + house.getString("id")).getJSONObject("data"));
    }
}
