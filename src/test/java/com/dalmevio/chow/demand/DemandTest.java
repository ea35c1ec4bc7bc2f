/*
 * Checks the demand endpoints on the stub server without any screen: a signed-in customer posts a
 * demand for city 1, reads it back with its match count, lists the matching houses, edits it to a
 * budget no house meets and deletes it. demands() reads the nested data.data array of
 * buy_house_demand for city 1. A second test checks the refusal messages for a missing district
 * and a reversed budget range.
 */
package com.dalmevio.chow.demand;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.sale.Screens;

import org.junit.Test;

public class DemandTest extends AppTestBase {

    private JSONArray demands() throws Exception {
        return Screens.get(server, "buy_house_demand?city_id=1").getJSONObject("data").getJSONArray("data");
    }

    @Test
    public void demandMatchesStoredHousesAndFollowsEditsAndDelete() throws Exception {
        Screens.signIn(server);
        // district_id takes a comma-separated list here, and a code of 0 is taken as the post
        // being accepted.
        assertEquals(0, Screens.get(server, "buy_house_by_customer?city_id=1&district_id=101,102&expect_price=0-600").getIntValue("code"));
        JSONObject demand = demands().getJSONObject(0);
        int before = demand.getIntValue("match_house_count");
        assertEquals(true, before > 0);
        JSONArray conform = Screens.get(server, "conform_demand_house_list?id=" + demand.getString("id"))
                .getJSONObject("data").getJSONArray("data");
        // The conform list must hold exactly as many houses as match_house_count, each in city 1
        // and priced at most 600.
        assertEquals(before, conform.size());
        for (Object o : conform) {
            JSONObject house = (JSONObject) o;
            assertEquals("1", house.getString("city_id"));
            assert house.getDoubleValue("sale_price") <= 600;
        }
        Screens.get(server, "edit_buy_house_demand?id=" + demand.getString("id") + "&district_id=101&expect_price=0-100");
        // After narrowing to district 101 and 0-100, no stored house matches, so the count drops
        // to 0.
        assertEquals(0, demands().getJSONObject(0).getIntValue("match_house_count"));
        Screens.get(server, "delete_buy_house_demand?city_id=1&id=" + demand.getString("id"));
        assertEquals(0, demands().size());
    }

    @Test
    public void aDemandNeedsADistrictAndARange() throws Exception {
        Screens.signIn(server);
        assertEquals("请选择区域", Screens.get(server, "buy_house_by_customer?city_id=1&expect_price=100").getString("desc"));
        assertEquals("预算范围不正确", Screens.get(server, "buy_house_by_customer?city_id=1&district_id=101&expect_price=500-100").getString("desc"));
    }
}
