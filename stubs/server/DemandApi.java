package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Part of the backend stand-in (see StubServer): purchase demands. Each account keeps its buy
 * requests (districts and business areas as comma lists, a price "min-max" in 万 or one number as
 * the most, labels); the houses that conform to a demand are worked out from the stored sale
 * houses each time they are asked for. Also the demand form's configuration and the houses agents
 * offered a demand's buyer to visit.
 */
class DemandApi {
    private final Api mApi;
    private final StubServer.Store mStore;

    DemandApi(Api api) {
        mApi = api;
        mStore = api.store();
    }

    JSONObject call(String path) {
        if ("purchase_demand_config".equals(path)) {
            JSONObject config = (JSONObject) mStore.object("purchase_demand_config").clone();
            JSONArray districts = new JSONArray();
            for (Object o : mStore.list("districts")) {
                if (mApi.param("city_id").equals(((JSONObject) o).getString("city_id"))) {
                    districts.add(o);
                }
            }
            config.put("district_biz", districts);
            return StubServer.ok(config);
        } else if ("buy_house_by_customer".equals(path)) {
            JSONObject user = mApi.user();
            JSONObject demand = new JSONObject(true);
            // Ids count on from 700: with two stored demands, the new one gets "703".
            demand.put("id", String.valueOf(700 + mStore.list("demands").size() + 1));
            demand.put("account", user.getString("account"));
            // Every demand created here gets customer_id 1.
            demand.put("customer_id", 1);
            demand.put("city_id", cityId());
            fill(demand);
            mStore.list("demands").add(demand);
            return StubServer.ok(new JSONObject());
        } else if ("edit_buy_house_demand".equals(path)) {
            fill(demand(mApi.param("id")));
            return StubServer.ok(new JSONObject());
        } else if ("delete_buy_house_demand".equals(path)) {
            return delete();
        } else if ("buy_house_demand".equals(path)) {
            JSONArray result = new JSONArray();
            for (Object o : mApi.mine("demands")) {
                JSONObject demand = (JSONObject) o;
                if (mApi.param("city_id").length() == 0 || mApi.param("city_id").equals(demand.getString("city_id"))) {
                    result.add(answer(demand));
                }
            }
            return Api.wrapped(mApi.page(result));
        } else if ("conform_demand_house_list".equals(path)) {
            if (mApi.param("id").length() > 0) {
                return Api.wrapped(mApi.page(matches(demand(mApi.param("id")))));
            }
            // No demand named (the "matched houses" notification): the houses conforming to any
            // of my demands, each once.
            JSONArray all = new JSONArray();
            for (Object o : mApi.mine("demands")) {
                for (Object house : matches((JSONObject) o)) {
                    // contains compares by equality, so a house that conforms to two demands is
                    // listed once.
                    if (!all.contains(house)) {
                        all.add(house);
                    }
                }
            }
            return Api.wrapped(mApi.page(all));
        } else if ("my_client".equals(path)) {
            JSONArray result = new JSONArray();
            for (Object o : mApi.mine("clients")) {
                result.add(client((JSONObject) o));
            }
            return Api.wrapped(result);
        } else if ("update_my_purchase".equals(path)) {
            return updateClient();
        } else if ("visit_demand_house_list".equals(path)) {
            JSONArray result = new JSONArray();
            for (Object o : mStore.list("demand_visits")) {
                JSONObject visit = (JSONObject) o;
                if (mApi.param("customer_id").equals(visit.getString("customer_id"))) {
                    result.add(visit);
                }
            }
            return StubServer.ok(mApi.page(result));
        }
        return null;
    }

    /**
     * A requirement an agent keeps for me as their client (MyClientEntity): the ranges as shown
     * ("300-500万", "80-120㎡", "2-3室") and the agent's card.
     */
    private JSONObject client(JSONObject client) {
        JSONObject answer = (JSONObject) client.clone();
        answer.remove("account");
        String unit = client.getString("type").contains("租") ? "元" : "万";
        answer.put("price", client.getString("pay_min") + "-" + client.getString("pay_max") + unit);
        answer.put("area", client.getString("area_min") + "-" + client.getString("area_max") + "㎡");
        answer.put("room", client.getString("room_min") + "-" + client.getString("room_max") + "室");
        JSONObject agent = mApi.findBy("agents", "uid", client.getString("agent_id"));
        JSONObject info = new JSONObject(true);
        info.put("id", agent == null ? "0" : agent.getString("id"));
        info.put("username", agent == null ? "" : agent.getString("user_name"));
        info.put("avatar", agent == null ? "" : agent.getString("user_avatar"));
        info.put("tel", agent == null ? "" : agent.getString("phone"));
        info.put("im", agent == null ? "" : agent.getString("im"));
        answer.put("userInfo", info);
        return answer;
    }

    /**
     * Changes the region and the price, area and room ranges of one of my requirements; each
     * range needs numbers with the least no more than the most.
     */
    private JSONObject updateClient() {
        JSONObject client = null;
        String account = mApi.user().getString("account");
        for (Object o : mStore.list("clients")) {
            JSONObject c = (JSONObject) o;
            if (account.equals(c.getString("account")) && mApi.param("id").equals(c.getString("id"))) {
                client = c;
            }
        }
        if (client == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "需求不存在");
        }
        JSONObject changed = new JSONObject(true);
        for (String name : new String[]{"pay", "area", "room"}) {
            String min = mApi.param(name + "_min").trim();
            String max = mApi.param(name + "_max").trim();
            try {
                if (Double.parseDouble(min) > Double.parseDouble(max)) {
                    throw new StubServer.ApiError(StubServer.CODE_ERROR, "最小值不能大于最大值");
                }
            } catch (NumberFormatException e) {
                throw new StubServer.ApiError(StubServer.CODE_ERROR, "请填写正确的数字");
            }
            changed.put(name + "_min", min);
            changed.put(name + "_max", max);
        }
        if (mApi.param("prefer_region").trim().length() > 0) {
            changed.put("prefer_region", mApi.param("prefer_region").trim());
        }
        client.putAll(changed);
        return StubServer.ok(new JSONObject());
    }

    private String cityId() {
        String city = mApi.param("city_id");
        if (mApi.findBy("cities", "id", city) == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "暂未开通该城市");
        }
        return city;
    }

    /**
     * Sets a demand's conditions from the request: at least one district of the demand's city, a
     * price range with min no more than max.
     */
    private void fill(JSONObject demand) {
        String districts = mApi.param("district_id").trim();
        if (districts.length() == 0) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请选择区域");
        }
        StringBuilder names = new StringBuilder();
        for (String id : districts.split(",")) {
            JSONObject district = mApi.findBy("districts", "district_id", id.trim());
            if (district == null || !demand.getString("city_id").equals(district.getString("city_id"))) {
                throw new StubServer.ApiError(StubServer.CODE_ERROR, "区域不存在");
            }
            names.append(names.length() > 0 ? "," : "").append(district.getString("district"));
        }
        double[] range = range(mApi.param("expect_price"));
        demand.put("district_id", districts);
        demand.put("district", names.toString());
        demand.put("biz_area_id", mApi.param("biz_area_id").trim());
        demand.put("biz_area", bizAreaNames(mApi.param("biz_area_id").trim()));
        demand.put("expect_price", mApi.param("expect_price").trim());
        demand.put("price_min", range[0]);
        demand.put("price_max", range[1]);
        demand.put("favorites", mApi.param("favorites"));
        demand.put("update_time", (int) (System.currentTimeMillis() / 1000));
    }

    /**
     * The names of the business areas of a comma list of ids; "不限" (as the form's lists name it)
     * for none or "0".
     */
    private String bizAreaNames(String ids) {
        if (ids.length() == 0 || "0".equals(ids)) {
            return "不限";
        }
        List<String> wanted = Arrays.asList(ids.split(","));
        StringBuilder names = new StringBuilder();
        for (Object o : mStore.list("districts")) {
            JSONArray areas = ((JSONObject) o).getJSONArray("biz_area");
            for (int i = 0; areas != null && i < areas.size(); i++) {
                if (wanted.contains(areas.getJSONObject(i).getString("biz_area_id"))) {
                    names.append(names.length() > 0 ? "," : "").append(areas.getJSONObject(i).getString("biz_area"));
                }
            }
        }
        return names.toString();
    }

    /**
     * A single number is the most, so "500" gives 0 to 500. Either end of "min-max" may be empty,
     * so "300-" gives 300 to Double.MAX_VALUE. A most of zero or below, or a least above the most,
     * is rejected.
     */
    static double[] range(String text) {
        String[] ends = text.trim().split("-", -1);
        double[] range = new double[2];
        try {
            if (ends.length == 1) {
                range[0] = 0;
                range[1] = Double.parseDouble(ends[0]);
            } else {
                range[0] = ends[0].length() == 0 ? 0 : Double.parseDouble(ends[0]);
                range[1] = ends[1].length() == 0 ? Double.MAX_VALUE : Double.parseDouble(ends[1]);
            }
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请填写正确的预算");
        }
        if (range[1] <= 0 || range[0] > range[1]) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "预算范围不正确");
        }
        return range;
    }

    private JSONObject demand(String id) {
        for (Object o : mApi.mine("demands")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        throw new StubServer.ApiError(StubServer.CODE_ERROR, "购房需求不存在");
    }

    private JSONObject delete() {
        JSONArray remove = new JSONArray();
        for (Object o : mApi.mine("demands")) {
            JSONObject demand = (JSONObject) o;
            if (mApi.param("city_id").equals(demand.getString("city_id"))
                    && (mApi.param("id").length() == 0 || mApi.param("id").equals(demand.getString("id")))) {
                remove.add(demand);
            }
        }
        if (remove.isEmpty()) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "购房需求不存在");
        }
        mStore.list("demands").removeAll(remove);
        return StubServer.ok(new JSONObject());
    }

    /**
     * The stored sale houses in the demand's city, districts and (when given) business areas,
     * priced inside its range.
     */
    private JSONArray matches(JSONObject demand) {
        List<String> districts = Arrays.asList(demand.getString("district_id").split(","));
        String biz = demand.getString("biz_area_id");
        List<String> bizAreas = biz == null || biz.length() == 0 || "0".equals(biz) ? null : Arrays.asList(biz.split(","));
        JSONArray result = new JSONArray();
        for (Object o : mStore.list("sale_houses")) {
            JSONObject house = (JSONObject) o;
            double price = house.getDoubleValue("sale_price");
            if (demand.getString("city_id").equals(house.getString("city_id"))
                    && districts.contains(house.getString("district_id"))
                    && (bizAreas == null || bizAreas.contains(house.getString("biz_area_id")))
                    && price >= demand.getDoubleValue("price_min") && price <= demand.getDoubleValue("price_max")) {
                result.add(house);
            }
        }
        return result;
    }

    /**
     * A demand as the app reads it (NewDemandHouseDetailEntity), with its conforming houses.
     */
    private JSONObject answer(JSONObject demand) {
        JSONObject answer = new JSONObject(true);
        for (String key : new String[]{"id", "expect_price", "favorites", "district", "biz_area_id", "biz_area", "customer_id",
                "update_time"}) {
            answer.put(key, demand.get(key));
        }
        answer.put("city_id", Api.parseInt(demand.getString("city_id"), 0));
        // Only the first id of a comma list of districts is served, as a number.
        answer.put("district_id", Api.parseInt(demand.getString("district_id").split(",")[0], 0));
        // Status is fixed at 1 and type at "sale" here, whatever was stored.
        answer.put("status", 1);
        answer.put("type", "sale");
        JSONArray houses = new JSONArray();
        for (Object o : matches(demand)) {
            JSONObject house = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("id", house.getString("id"));
            item.put("community", house.getString("community"));
            item.put("cover_image_url", house.getString("cover_image_url"));
            item.put("room", Api.parseInt(house.getString("room_count"), 0));
            item.put("living_room", Api.parseInt(house.getString("hall_count"), 0));
            item.put("washroom", Api.parseInt(house.getString("washroom"), 0));
            item.put("area", (int) Math.round(house.getDoubleValue("building_area")));
            // The rows print this price with the yuan unit (unit_price_yuan_filter): stored 万, served 元.
            item.put("sale_price", (int) Math.round(house.getDoubleValue("sale_price") * 10000));
            item.put("direction", house.getString("direction"));
            item.put("district_name", house.getString("district"));
            item.put("city_id", Api.parseInt(house.getString("city_id"), 0));
            houses.add(item);
        }
        answer.put("match_house_count", houses.size());
        answer.put("match_house_list", houses);
        answer.put("recommend_house_count", 0);
        answer.put("recommend_house_list", new JSONArray());
        return answer;
    }
}
