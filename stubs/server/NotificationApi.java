package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in (see StubServer): the notification list. Notifications live in
 * "notifications", each for one "account", with a numeric "id" that grows with time; the list is
 * served newest first, paged by last_id (those older than the last one shown), else by page.
 * Events add notifications: add(...) from any endpoint, and priceChanged(...) when the price of a
 * house changes, for every user who keeps it as a favourite. Price changes made to the store in
 * any other way are noticed when the list is next asked for: the price each user last saw of each
 * favourite is kept in "favorite_prices".
 */
class NotificationApi {
    private final Api mApi;

    NotificationApi(Api api) {
        mApi = api;
    }

    JSONObject call(String path) {
        if ("notification_list".equals(path)) {
            return list();
        }
        return null;
    }

    private JSONObject list() {
        JSONObject user = mApi.user();
        String account = user.getString("account");
        checkFavoritePrices(mApi, account);
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (Object o : mApi.store().list("notifications")) {
            JSONObject n = (JSONObject) o;
            if (account.equals(n.getString("account"))) {
                mine.add(n);
            }
        }
        Collections.sort(mine, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("id"), a.getLongValue("id"));
            }
        });
        long lastId = Api.parseInt(mApi.param("last_id"), 0);
        JSONArray result = new JSONArray();
        for (JSONObject n : mine) {
            if (lastId > 0 && n.getLongValue("id") >= lastId) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            item.putAll(n);
            item.remove("account");
            result.add(item);
        }
        if (lastId > 0) {
            // the cursor already skips what was shown: only the size of a page applies
            int size = Api.parseInt(mApi.param("page_size"), 20);
            JSONArray page = new JSONArray();
            for (int i = 0; i < result.size() && i < size; i++) {
                page.add(result.get(i));
            }
            return Api.wrapped(page);
        }
        return Api.wrapped(mApi.page(result));
    }

    /**
     * Adds a notification for one account: it gets the next id and the present time (create_time
     * as text and date, both in milliseconds) unless it has them.
     */
    static JSONObject add(Api api, String account, JSONObject notification) {
        JSONArray list = api.store().list("notifications");
        long id = 1;
        for (Object o : list) {
            id = Math.max(id, ((JSONObject) o).getLongValue("id") + 1);
        }
        long now = System.currentTimeMillis();
        JSONObject n = new JSONObject(true);
        n.put("id", String.valueOf(id));
        n.put("account", account);
        n.put("create_time", String.valueOf(now));
        n.put("date", now);
        n.putAll(notification);
        list.add(n);
        return n;
    }

    /**
     * A house's price changed (type "sale", "rent" or "new", as the favourites name it): each user
     * who keeps it as a favourite is told.
     */
    static void priceChanged(Api api, String type, String houseId, String oldPrice, String newPrice) {
        for (Object o : api.store().list("favorites")) {
            JSONObject f = (JSONObject) o;
            if (type.equals(f.getString("type")) && houseId.equals(f.getString("id"))) {
                notifyPrice(api, f.getString("account"), type, houseId, oldPrice, newPrice);
            }
        }
    }

    private static void notifyPrice(Api api, String account, String type, String houseId, String oldPrice,
                                    String newPrice) {
        JSONObject house = api.findBy(collection(type), "id", houseId);
        JSONObject n = new JSONObject(true);
        n.put("type", "house_erp");
        String unit = "rent".equals(type) ? "元/月" : "万";
        n.put("text", "挂牌价由" + oldPrice + unit + "调整为" + newPrice + unit);
        n.put("location", house == null ? "" : house.getString("rent".equals(type) || "sale".equals(type)
                ? "community" : "project_name"));
        n.put("uid", houseId);
        add(api, account, n);
        api.store().object("favorite_prices").put(account + "|" + type + "|" + houseId, newPrice);
    }

    /**
     * Tells the user of each favourite whose price is no longer the one last seen.
     */
    static void checkFavoritePrices(Api api, String account) {
        JSONObject seen = api.store().object("favorite_prices");
        for (Object o : api.store().list("favorites")) {
            JSONObject f = (JSONObject) o;
            if (!account.equals(f.getString("account"))) {
                continue;
            }
            String type = f.getString("type");
            JSONObject house = api.findBy(collection(type), "id", f.getString("id"));
            if (house == null) {
                continue;
            }
            String price = price(type, house);
            String key = account + "|" + type + "|" + f.getString("id");
            String last = seen.getString(key);
            if (last != null && !last.equals(price)) {
                notifyPrice(api, account, type, f.getString("id"), last, price);
            }
            seen.put(key, price);
        }
    }

    private static String collection(String type) {
        return "sale".equals(type) ? "sale_houses" : "rent".equals(type) ? "rent_houses" : "new_houses";
    }

    private static String price(String type, JSONObject house) {
        return house.getString("sale".equals(type) ? "sale_price" : "rent".equals(type) ? "rent_price" : "average_price");
    }
}
