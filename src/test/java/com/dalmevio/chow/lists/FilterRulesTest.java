/*
 * Checks the filter model the lists use, without any screen. FilterConditionEntity must keep one
 * value per key, moving a later choice for a key to the end. A SortEntity must turn into sort and
 * order params. A Condition given three keyless selections must keep two, keyed by its query. The
 * test server must answer a filtered, sorted search and refuse favourites to a guest. list builds
 * the query string from formatParams, URL-encoding each value, and reads the house array from
 * data.data.
 */
package com.dalmevio.chow.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.agents.SignIn;
import com.dalmevio.chow.entity.filter.Condition;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.SortEntity;

import org.apache.http.NameValuePair;
import org.junit.Test;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

/** The rules the list filters rest on: one value per key, sorters as two params, ranges, "不限". */
public class FilterRulesTest extends AppTestBase {

    @Test
    public void aLaterChoiceForAKeyReplacesTheEarlierOneAndGoesLast() {
        FilterConditionEntity filter = new FilterConditionEntity();
        filter.addFilterCondition(new SelectionEntity("天津", "city_id", "74"));
        filter.addFilterCondition(new SelectionEntity("100万以下", "sale_price", "range:0;100"));
        filter.addFilterCondition(new SelectionEntity("和平", "district_id", "7401"));
        filter.addFilterCondition(new SelectionEntity("300-500万", "sale_price", "range:300;500"));
        // Worked example: the inputs are city 74, price range:0;100, district 7401, then price
        // range:300;500. The second price replaces the first and moves after the district, giving
        // city, district, price.
        assertEquals("[city_id=74, district_id=7401, sale_price=range:300;500]", Arrays.toString(filter.formatParams()));
    }

    @Test
    public void aSorterIsSentAsSortAndOrderAndCustomChoicesLeaveTheConfigList() {
        SortEntity sort = new SortEntity();
        sort.setTitle("总价从低到高");
        sort.setSort("sale_price");
        sort.setOrder("asc");
        FilterConditionEntity filter = new FilterConditionEntity();
        // warpEntity turns the sorter into selections. Added in order, they format as sort then
        // order.
        for (SelectionEntity s : sort.warpEntity()) {
            filter.addFilterCondition(s);
        }
        assertEquals("[sort=sale_price, order=asc]", Arrays.toString(filter.formatParams()));

        Condition price = new Condition();
        price.setQuery("sale_price");
        // The three selections go in with null keys.
        price.setSelections(new ArrayList<SelectionEntity>(Arrays.asList(new SelectionEntity("不限", null, ""),
                new SelectionEntity("自定义价格", null, ""), new SelectionEntity("100万以下", null, "range:0;100"))));
        // Two selections come out, the second now keyed with the condition's query, sale_price.
        assertEquals(2, price.getSelections().size());
        assertEquals("sale_price", price.getSelections().get(1).getKey());
    }

    @Test
    public void theServerNarrowsByRangeOpenRangeAndNoLimitIdsAndSorts() throws Exception {
        FilterConditionEntity filter = new FilterConditionEntity();
        filter.addFilterCondition(new SelectionEntity("天津", "city_id", "74"));
        // District value 0 titled 不限 must not narrow the search by district.
        filter.addFilterCondition(new SelectionEntity("不限", "district_id", "0"));
        // range:3; has no upper bound, so it matches three rooms or more.
        filter.addFilterCondition(new SelectionEntity("三室以上", "room_count", "range:3;"));
        // An empty title still sends its value. The loop below reads range:200;600 as 200 to 600
        // inclusive.
        filter.addFilterCondition(new SelectionEntity("", "sale_price", "range:200;600"));
        for (SelectionEntity s : sorter("sale_price", "desc").warpEntity()) {
            filter.addFilterCondition(s);
        }
        JSONArray houses = list("search_erp_house_list", filter);
        assertEquals(6, houses.size());
        // Starts at Double.MAX_VALUE so the first price passes the descending check. Each later
        // price must be no higher than the one before it.
        double last = Double.MAX_VALUE;
        for (Object o : houses) {
            JSONObject h = (JSONObject) o;
            assertTrue(h.getIntValue("room_count") >= 3);
            double price = h.getDoubleValue("sale_price");
            assertTrue(price >= 200 && price <= 600 && price <= last);
            last = price;
        }
        // favourites need a signed-in user
        assertEquals(1002, JSON.parseObject(SignIn.get(server, "api/my_favorite?type=sale")).getIntValue("code"));
    }

    /**
     * Title and sort field are set to the same string. Only sort and order reach the params.
     */
    private static SortEntity sorter(String field, String order) {
        SortEntity sort = new SortEntity();
        sort.setTitle(field);
        sort.setSort(field);
        sort.setOrder(order);
        return sort;
    }

    private JSONArray list(String path, FilterConditionEntity filter) throws Exception {
        // The first page holds up to 20 houses, enough for the six matches expected.
        StringBuilder query = new StringBuilder("api/" + path + "?page=1&page_size=20");
        for (NameValuePair p : filter.formatParams()) {
            // Each value is URL-encoded, so the colon and semicolon of a range value travel
            // encoded in the query.
            query.append('&').append(p.getName()).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        // The houses sit in data.data of the server's JSON reply.
        return JSON.parseObject(SignIn.get(server, query.toString())).getJSONObject("data").getJSONArray("data");
    }
}
