/*
 * Requests come in through call, which matches the path and hands back the built reply, or null
 * when the path is not one it serves (also price_list for an id found in my_houses). Each detail
 * builder first looks up the listed house with house(), which throws an ApiError for an unknown
 * id. It then takes the matching house_details record, or an empty object when there is none, so
 * the fields drawn from it come out null rather than failing. Agents, community rows, photo
 * addresses and the newest-first price and visit lists are reshaped from the shared store into the
 * entity layouts the app reads. Each of the three house detail builders calls BrowseHistory.record
 * only after the reply is complete, so a failed lookup records no browse. Favourites are stored in
 * the "favorites" list as account, type and id; ifFavorite reads them and addFavorite adds to
 * them.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the backend stand-in (see StubServer): the house detail screens. Serves the sale, rent
 * and new-house details (house_detail by type, buy_house_detail, rent_house_detail,
 * new_house_detail), the community detail, a listed house's price list and visit list, and
 * add_favorite (the agent reviews of a house are AgentApi's agent_judge_list). Each detail is put
 * together from the listed house (sale_houses, rent_houses, new_houses), its community, the agents
 * (seed-agents.json) and the detail records of seed-detail.json: house_details (title, photos,
 * tags, agent, description), price_history, house_visits, community_details. Opening a detail
 * records a browse for the signed-in user.
 */
class HomeApi {
    private final Api mApi;

    HomeApi(Api api) {
        mApi = api;
    }

    JSONObject call(String path) {
        if ("house_detail".equals(path)) {
            return StubServer.ok(houseDetail(kind(mApi.param("type")), mApi.param("id")));
        } else if ("buy_house_detail".equals(path)) {
            return StubServer.ok(buyDetail("sale", mApi.param("id")));
        } else if ("rent_house_detail".equals(path)) {
            return StubServer.ok(buyDetail("rent", mApi.param("id")));
        } else if ("new_house_detail".equals(path)) {
            return StubServer.ok(newHouseDetail(mApi.param("id")));
        } else if ("community_detail".equals(path)) {
            return StubServer.ok(communityDetail(mApi.param("community_id")));
        } else if ("price_list".equals(path) && mApi.findBy("my_houses", "id", mApi.param("id")) == null) {
            // the price list of a listed house; the owner's own houses are SaleApi's
            return Api.wrapped(priceList(mApi.param("id")));
        } else if ("visit_list".equals(path)) {
            return Api.wrapped(visitList(mApi.param("id")));
        } else if ("add_favorite".equals(path)) {
            return addFavorite(kind(mApi.param("type")), mApi.param("id"));
        } else if ("new_house_favourite".equals(path)) {
            return addFavorite("new", mApi.param("id"));
        }
        return null;
    }

    // ------------------------------------------------------------ kinds and lookups

    /**
     * "sale", "rent" or "new"; anything else is not a kind of house.
     */
    private static String kind(String type) {
        if ("sale".equals(type) || "rent".equals(type) || "new".equals(type)) {
            return type;
        }
        throw new StubServer.ApiError(StubServer.CODE_ERROR, "房源类型错误");
    }

    private static String collection(String kind) {
        return "sale".equals(kind) ? "sale_houses" : "rent".equals(kind) ? "rent_houses" : "new_houses";
    }

    private JSONObject house(String kind, String id) {
        JSONObject house = mApi.findBy(collection(kind), "id", id);
        if (house == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "房源不存在");
        }
        return house;
    }

    /**
     * The detail record of the house, or an empty one.
     */
    private JSONObject details(String kind, String id) {
        for (Object o : mApi.store().list("house_details")) {
            JSONObject d = (JSONObject) o;
            if (kind.equals(d.getString("kind")) && id.equals(d.getString("id"))) {
                return d;
            }
        }
        return new JSONObject();
    }

    private JSONObject agent(String id) {
        JSONObject agent = id == null ? null : mApi.findBy("agents", "id", id);
        if (agent == null) {
            return null;
        }
        JSONObject info = new JSONObject(true);
        info.put("id", agent.getString("id"));
        info.put("username", agent.getString("user_name"));
        info.put("avatar", agent.getString("user_avatar"));
        info.put("tel", agent.getString("phone"));
        info.put("im", agent.getString("im"));
        return info;
    }

    /**
     * "1" when the signed-in user keeps this house among the favourites, else "0" (also for a
     * guest or an expired session).
     */
    private String ifFavorite(String kind, String id) {
        String account;
        try {
            JSONObject user = mApi.user();
            account = user == null ? null : user.getString("account");
        } catch (StubServer.ApiError e) {
            account = null;
        }
        if (account != null) {
            for (Object o : mApi.store().list("favorites")) {
                JSONObject f = (JSONObject) o;
                if (account.equals(f.getString("account")) && kind.equals(f.getString("type"))
                        && id.equals(f.getString("id"))) {
                    return "1";
                }
            }
        }
        return "0";
    }

    /**
     * Image addresses of the seed are paths on this server.
     */
    private static String imageUrl(String path) {
        if (path == null || path.length() == 0 || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        StubServer server = StubServer.get();
        return (server == null ? "http://localhost/" : server.getBaseUrl()) + path;
    }

    /**
     * The picture at a seed's image address (img/...): a plain placeholder PNG of one colour, the
     * same for a picture and its small version (".../1s.jpg"), picked from a few by the address
     * so that pictures and pages tell apart; null for an address the store doesn't give.
     */
    static byte[] picture(StubServer.Store store, String path) throws java.io.IOException {
        synchronized (store) {
            if (!com.alibaba.fastjson.JSON.toJSONString(store.data).contains("\"" + path + "\"")) {
                return null;
            }
        }
        int[] colours = {0x6699CC, 0xCC9966, 0x99CC66, 0xCC6699, 0x66CCCC, 0x9966CC, 0xCCCC66, 0x999999};
        boolean small = path.endsWith("s.jpg");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(small ? 120 : 480, small ? 90 : 360,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(colours[Math.floorMod(path.replace("s.jpg", ".jpg").hashCode(), colours.length)]));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JSONArray roomImages(JSONArray images) {
        JSONArray result = new JSONArray();
        if (images != null) {
            for (Object o : images) {
                JSONObject image = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("url", imageUrl(image.getString("url")));
                item.put("small_url", imageUrl(image.getString("small_url")));
                item.put("image_type", image.getString("image_type"));
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The same photos as PhotoEntity {type, origin, thumb}.
     */
    private static JSONArray photos(JSONArray images) {
        JSONArray result = new JSONArray();
        for (Object o : roomImages(images)) {
            JSONObject image = (JSONObject) o;
            JSONObject photo = new JSONObject(true);
            photo.put("type", image.getString("image_type"));
            photo.put("origin", image.getString("url"));
            photo.put("thumb", image.getString("small_url"));
            result.add(photo);
        }
        return result;
    }

    private JSONObject community(String communityId) {
        return communityId == null ? null : mApi.findBy("communities", "community_id", communityId);
    }

    private JSONObject communityInfo(String communityId) {
        JSONObject community = community(communityId);
        if (community == null) {
            return null;
        }
        JSONObject info = new JSONObject(true);
        info.put("community_id", community.getString("community_id"));
        info.put("community_name", community.getString("community"));
        info.put("latitude", community.getString("latitude"));
        info.put("longitude", community.getString("longitude"));
        JSONObject details = mApi.findBy("community_details", "community_id", communityId);
        JSONArray extra = new JSONArray();
        if (details != null) {
            extra.add(pair("建成年代", details.getString("built_year"), "建筑类型", details.getString("building_type")));
            extra.add(pair("物业公司", details.getString("property_company"), "物业费", details.getString("property_cost") + "元/㎡·月"));
            extra.add(single("开发商", details.getString("developer_name")));
        }
        info.put("extra", extra);
        return info;
    }

    private static JSONObject single(String key, String value) {
        JSONObject row = new JSONObject(true);
        row.put("type", 1);
        row.put("key1", key);
        row.put("value1", value);
        return row;
    }

    private static JSONObject pair(String key1, String value1, String key2, String value2) {
        JSONObject row = single(key1, value1);
        row.put("type", 2);
        row.put("key2", key2);
        row.put("value2", value2);
        return row;
    }

    /**
     * The collection's items of this house, in stored order.
     */
    private JSONArray ofHouse(String collection, String id) {
        JSONArray result = new JSONArray();
        for (Object o : mApi.store().list(collection)) {
            JSONObject item = (JSONObject) o;
            if (id.equals(item.getString("house_id"))) {
                result.add(item);
            }
        }
        return result;
    }

    // ------------------------------------------------------------ endpoints

    /**
     * SaleHouseDetailEntity: {house, description, communityInfo, roomImage, followVisit, priceList}.
     */
    private JSONObject houseDetail(String kind, String id) {
        JSONObject listed = house(kind, id);
        JSONObject d = details(kind, id);
        JSONObject house = new JSONObject(true);
        house.put("id", id);
        house.put("type", "sale".equals(kind) ? "售" : "rent".equals(kind) ? "租" : "新");
        house.put("if_favorite", ifFavorite(kind, id));
        house.put("contract_code", d.getString("contract_code"));
        house.put("direction", listed.getString("direction"));
        house.put("decoration", d.getString("decoration"));
        house.put("room", listed.getString("room"));
        house.put("living_room", listed.getString("living_room"));
        house.put("washroom", listed.getString("washroom"));
        if ("new".equals(kind)) {
            house.put("title", listed.getString("project_name"));
            house.put("price", listed.getString("average_price"));
            house.put("unit", "元/㎡");
            house.put("avg_price", "均价" + listed.getString("average_price") + "元/㎡");
            house.put("room_area", listed.getString("address"));
        } else {
            String rooms = listed.getString("room") + "室" + listed.getString("living_room") + "厅"
                    + listed.getString("washroom") + "卫";
            house.put("title", d.containsKey("title") ? d.getString("title") : listed.getString("community") + " " + rooms);
            house.put("room_area", rooms + " " + listed.getString("area") + "㎡");
            if ("sale".equals(kind)) {
                house.put("price", listed.getString("sale_price"));
                house.put("unit", "万");
                house.put("avg_price", "单价" + listed.getString("sale_price_unit") + "元/㎡");
            } else {
                house.put("price", listed.getString("rent_price"));
                house.put("unit", "元/月");
                house.put("rent_price", listed.getString("rent_price"));
                house.put("avg_price", "押一付三");
            }
        }
        house.put("tag", d.getJSONArray("tags"));
        house.put("extra", d.getJSONArray("extra"));
        house.put("userInfo", agent(d.getString("agent_id")));
        // what a share of the house hands on: its title, a line about it and its page's address
        JSONObject share = new JSONObject(true);
        share.put("title", house.getString("title"));
        share.put("content", house.getString("room_area") + " " + house.getString("price") + house.getString("unit"));
        share.put("image", "");
        StubServer server = StubServer.get();
        share.put("url", (server == null ? "" : server.getBaseUrl()) + "share/" + kind + "/" + id);
        house.put("share", share);
        JSONObject data = new JSONObject(true);
        data.put("house", house);
        JSONObject description = new JSONObject(true);
        description.put("content", d.getString("description"));
        data.put("description", description);
        data.put("communityInfo", communityInfo(listed.getString("community_id")));
        data.put("roomImage", roomImages(d.getJSONArray("images")));
        data.put("followVisit", visitList(id));
        data.put("priceList", priceList(id));
        BrowseHistory.record(mApi, kind, id);
        return data;
    }

    /**
     * HouseBuyDetailEntity (sale) or HouseRentDetailEntity (rent).
     */
    private JSONObject buyDetail(String kind, String id) {
        JSONObject listed = house(kind, id);
        JSONObject d = details(kind, id);
        JSONObject data = new JSONObject(true);
        data.put("id", id);
        data.put("room", listed.getString("room"));
        data.put("living_room", listed.getString("living_room"));
        data.put("washroom", listed.getString("washroom"));
        data.put("community", listed.getString("community"));
        data.put("community_id", listed.getString("community_id"));
        data.put("area", listed.getString("area"));
        data.put("direction", listed.getString("direction"));
        data.put("decoration", d.getString("decoration"));
        data.put("floor", d.getString("floor"));
        data.put("liftRoom", d.getString("lift_room"));
        data.put("purpose", d.getString("purpose"));
        data.put("buildYear", d.getString("build_year"));
        data.put("photos", photos(d.getJSONArray("images")));
        JSONObject community = community(listed.getString("community_id"));
        if (community != null) {
            data.put("latitude", community.getString("latitude"));
            data.put("longitude", community.getString("longitude"));
        }
        JSONObject district = mApi.findBy("districts", "district_id", String.valueOf(listed.get("district_id")));
        JSONObject city = mApi.findBy("cities", "id", String.valueOf(listed.get("city_id")));
        data.put("district_name", district == null ? "" : district.getString("district"));
        data.put("city_name", city == null ? "" : city.getString("name"));
        data.put("region", listed.containsKey("biz_area") ? listed.getString("biz_area") : "");
        data.put("is_favorite", Integer.parseInt(ifFavorite(kind, id)));
        if ("sale".equals(kind)) {
            data.put("sale_price", listed.getString("sale_price"));
            data.put("unit_price", listed.getString("sale_price_unit"));
            data.put("avg_price_diff", listed.containsKey("sale_price_diff") ? listed.getString("sale_price_diff") : "0");
            data.put("feature", d.getString("feature"));
            data.put("rpt_count", marketCounts(listed, id));
            data.put("rpt_trend", priceTrend(id));
            data.put("building_type", d.getString("building_type"));
            JSONArray others = new JSONArray();
            for (Object o : mApi.store().list("sale_houses")) {
                JSONObject other = (JSONObject) o;
                if (!id.equals(other.getString("id"))
                        && String.valueOf(listed.get("community_id")).equals(String.valueOf(other.get("community_id")))) {
                    JSONObject item = new JSONObject(true);
                    item.put("uid", other.getString("id"));
                    item.put("community_name", other.getString("community"));
                    item.put("sale_price", other.getIntValue("sale_price"));
                    item.put("area", (int) other.getDoubleValue("area"));
                    item.put("room", other.getIntValue("room"));
                    item.put("living_room", other.getIntValue("living_room"));
                    item.put("washroom", other.getIntValue("washroom"));
                    item.put("direction", other.getString("direction"));
                    item.put("cover_photo", other.getString("cover_photo"));
                    others.add(item);
                }
            }
            data.put("community_house_list", others);
            data.put("community_house_count", others.size());
        } else {
            data.put("rent_price", listed.getString("rent_price"));
        }
        BrowseHistory.record(mApi, kind, id);
        return data;
    }

    /**
     * RptCountDataEntity: the community's houses on sale, and this house's price rises and cuts
     * and visits as stored; no deals, buyers or earlier counts are kept, so those are 0.
     */
    private JSONObject marketCounts(JSONObject listed, String id) {
        JSONObject counts = new JSONObject(true);
        counts.put("house_count", String.valueOf(count("sale_houses", String.valueOf(listed.get("community_id")))));
        counts.put("deal_count", "0");
        int rise = 0;
        int reduce = 0;
        JSONArray prices = ofHouse("price_history", id);
        for (int i = 1; i < prices.size(); i++) {
            double before = prices.getJSONObject(i - 1).getDoubleValue("price");
            double after = prices.getJSONObject(i).getDoubleValue("price");
            if (after > before) {
                rise++;
            } else if (after < before) {
                reduce++;
            }
        }
        counts.put("rise_count", String.valueOf(rise));
        counts.put("reduce_count", String.valueOf(reduce));
        int visits = ofHouse("house_visits", id).size();
        counts.put("see_count", String.valueOf(visits));
        counts.put("see_count_diff", "0");
        counts.put("buy_count", "0");
        counts.put("buy_count_diff", "0");
        return counts;
    }

    /**
     * RepTrend of the stored prices, oldest first: {title: [dates], trend: [{title, data: [prices]}]}.
     */
    private JSONObject priceTrend(String id) {
        JSONArray dates = new JSONArray();
        JSONArray values = new JSONArray();
        for (Object o : ofHouse("price_history", id)) {
            JSONObject p = (JSONObject) o;
            dates.add(p.getString("create_time"));
            values.add(p.getFloatValue("price"));
        }
        if (dates.isEmpty()) {
            return null;
        }
        JSONObject series = new JSONObject(true);
        series.put("title", "挂牌价");
        series.put("data", values);
        JSONArray trend = new JSONArray();
        trend.add(series);
        JSONObject data = new JSONObject(true);
        data.put("title", dates);
        data.put("trend", trend);
        return data;
    }

    /**
     * NewHouseDetailEntity: {newhouse, communityInfo, newhouseimage, housetype}.
     */
    private JSONObject newHouseDetail(String id) {
        JSONObject listed = house("new", id);
        JSONObject d = details("new", id);
        JSONObject newhouse = new JSONObject(true);
        newhouse.put("title", listed.getString("project_name"));
        newhouse.put("address", listed.getString("address"));
        newhouse.put("preferential", d.getString("preferential"));
        newhouse.put("main_house_type", d.getString("main_house_type"));
        newhouse.put("unit_pay", listed.getString("average_price"));
        newhouse.put("if_favorite", ifFavorite("new", id));
        newhouse.put("tag", d.getJSONArray("tags"));
        newhouse.put("extra", d.getJSONArray("extra"));
        newhouse.put("userInfo", agent(d.getString("agent_id")));
        JSONObject data = new JSONObject(true);
        data.put("newhouse", newhouse);
        if (d.containsKey("latitude")) {
            JSONObject info = new JSONObject(true);
            info.put("community_name", listed.getString("project_name"));
            info.put("latitude", d.getString("latitude"));
            info.put("longitude", d.getString("longitude"));
            data.put("communityInfo", info);
        }
        data.put("newhouseimage", roomImages(d.getJSONArray("images")));
        JSONArray types = new JSONArray();
        if (d.getJSONArray("house_types") != null) {
            for (Object o : d.getJSONArray("house_types")) {
                JSONObject t = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("house_type", t.getString("house_type"));
                item.put("image_type", t.getString("image_type"));
                item.put("url", imageUrl(t.getString("url")));
                item.put("small_url", imageUrl(t.getString("small_url")));
                types.add(item);
            }
        }
        data.put("housetype", types);
        BrowseHistory.record(mApi, "new", id);
        return data;
    }

    /**
     * CommunityDetailEntity, with the houses on sale and to let in the community and their counts.
     */
    private JSONObject communityDetail(String communityId) {
        JSONObject community = community(communityId);
        if (community == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "小区不存在");
        }
        JSONObject data = new JSONObject(true);
        JSONObject details = mApi.findBy("community_details", "community_id", communityId);
        if (details != null) {
            data.putAll(details);
            data.put("photos", photos(details.getJSONArray("images")));
            data.remove("images");
        }
        data.put("community_id", communityId);
        data.put("community_name", community.getString("community"));
        data.put("latitude", community.getString("latitude"));
        data.put("longitude", community.getString("longitude"));
        data.put("city_id", community.getString("city_id"));
        JSONObject city = mApi.findBy("cities", "id", community.getString("city_id"));
        data.put("city_name", city == null ? "" : city.getString("name"));
        JSONObject district = mApi.findBy("districts", "district_id", community.getString("district_id"));
        data.put("district_name", district == null ? "" : district.getString("district"));
        String bizArea = "";
        if (district != null && district.getJSONArray("biz_area") != null) {
            for (Object o : district.getJSONArray("biz_area")) {
                JSONObject b = (JSONObject) o;
                if (b.getString("biz_area_id").equals(community.getString("biz_area_id"))) {
                    bizArea = b.getString("biz_area");
                }
            }
        }
        data.put("biz_area_name", bizArea);
        // the strip under the details lists the community's houses (SaleHouseListEntity, RentHouseListEntity)
        data.put("sale_house_count", String.valueOf(count("sale_houses", communityId)));
        data.put("rent_house_count", String.valueOf(count("rent_houses", communityId)));
        data.put("sale_house_list", ofCommunity("sale_houses", communityId));
        data.put("rent_house_list", ofCommunity("rent_houses", communityId));
        return data;
    }

    private int count(String collection, String communityId) {
        return ofCommunity(collection, communityId).size();
    }

    /** The collection's houses in this community, as listed. */
    private JSONArray ofCommunity(String collection, String communityId) {
        JSONArray result = new JSONArray();
        for (Object o : mApi.store().list(collection)) {
            if (communityId.equals(String.valueOf(((JSONObject) o).get("community_id")))) {
                result.add(o);
            }
        }
        return result;
    }

    /**
     * PriceListEntity {price, unit, create_time}, latest first.
     */
    private JSONArray priceList(String id) {
        JSONArray stored = ofHouse("price_history", id);
        JSONArray result = new JSONArray();
        for (int i = stored.size() - 1; i >= 0; i--) {
            JSONObject p = stored.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("price", p.getString("price"));
            item.put("unit", p.getString("unit"));
            item.put("create_time", p.getString("create_time"));
            result.add(item);
        }
        return result;
    }

    /**
     * FollowVisitEntity {create_time, userInfo}, latest first.
     */
    private JSONArray visitList(String id) {
        JSONArray stored = ofHouse("house_visits", id);
        JSONArray result = new JSONArray();
        for (int i = stored.size() - 1; i >= 0; i--) {
            JSONObject v = stored.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("create_time", v.getString("create_time"));
            item.put("userInfo", agent(v.getString("agent_id")));
            result.add(item);
        }
        return result;
    }

    /**
     * Adds the house to the signed-in user's favourites (the "favorites" collection that the
     * favourite lists read); adding one twice keeps one.
     */
    private JSONObject addFavorite(String kind, String id) {
        JSONObject user = mApi.user();
        house(kind, id);
        if ("0".equals(ifFavorite(kind, id))) {
            JSONObject favorite = new JSONObject(true);
            favorite.put("account", user.getString("account"));
            favorite.put("type", kind);
            favorite.put("id", id);
            mApi.store().list("favorites").add(favorite);
        }
        return StubServer.ok(new JSONObject());
    }
}
