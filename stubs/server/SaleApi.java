package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

/**
 * Part of the backend stand-in (see StubServer): selling and owning. Entrusts (the form items a
 * type asks for, the user's entrusts and their edits), sale houses the user adds (kept in
 * "my_houses"; once visit times are set the same record also goes into "sale_houses", the
 * second-hand list), the owner's edits of them and the list of them on sale with the agent who took
 * each, their photos (the two-step upload and single-photo upload), price changes
 * and price lists, descriptions, cancelling, valuations turned into sales, and trading records.
 */
class SaleApi {
    private final Api mApi;
    private final StubServer.Store mStore;

    SaleApi(Api api) {
        mApi = api;
        mStore = api.store();
    }

    JSONObject call(String path) {
        if ("entrust_add_item".equals(path)) {
            JSONArray items = mStore.object("entrust_items").getJSONArray(mApi.param("type"));
            if (items == null) {
                throw new StubServer.ApiError(StubServer.CODE_ERROR, "不支持的委托类型");
            }
            return StubServer.ok(items);
        } else if ("save_entrust".equals(path)) {
            return saveEntrust();
        } else if ("update_entrust".equals(path)) {
            return updateEntrust();
        } else if ("entrust_list".equals(path)) {
            return entrustList();
        } else if ("edit_entrust_list".equals(path)) {
            return editEntrust();
        } else if ("add_sale_house".equals(path)) {
            return addSaleHouse();
        } else if ("update_sale_house".equals(path)) {
            return updateSaleHouse();
        } else if ("sale_house_list".equals(path)) {
            return Api.wrapped(mApi.page(housesOnSale()));
        } else if ("my_house".equals(path)) {
            return myHouses();
        } else if ("my_house_detail".equals(path)) {
            return StubServer.ok(houseDetail(myHouse(mApi.param("id")), mApi));
        } else if ("price_list".equals(path)) {
            return Api.wrapped(myHouse(mApi.param("id")).getJSONArray("prices"));
        } else if ("update_price".equals(path)) {
            return updatePrice();
        } else if ("update_my_desc".equals(path)) {
            myHouse(mApi.param("id")).put("desc", mApi.param("content"));
            return StubServer.ok(new JSONObject());
        } else if ("my_house_cancel".equals(path)) {
            JSONObject house = myHouse(mApi.param("id"));
            house.put("status", "cancelled");
            mStore.list("sale_houses").remove(house);
            return StubServer.ok(new JSONObject());
        } else if ("submit_one_photo".equals(path) || "upload_sale_file".equals(path)) {
            return storePhoto("upload_sale_file".equals(path));
        } else if ("upload_image_sale".equals(path)) {
            mApi.user();
            JSONObject data = new JSONObject();
            data.put("uri", base() + "upload_sale_file");
            return StubServer.ok(data);
        } else if ("my_house_modify_image".equals(path)) {
            return modifyImages();
        } else if ("check_sale_house_from_valuation_house".equals(path)) {
            return checkFromValuation();
        } else if ("add_sale_house_from_valuation_house".equals(path)) {
            return addFromValuation();
        } else if ("valuation_list".equals(path)) {
            return Api.wrapped(mApi.page(agentValuations()));
        } else if ("my_completed_house".equals(path) || "my_rent_house".equals(path)) {
            return StubServer.ok(deal(mApi.param("id"), "my_rent_house".equals(path) ? "rent" : "sale"));
        } else if ("house_contract_info".equals(path)) {
            return StubServer.ok(contract(mApi.param("house_id")));
        } else if ("contract_house_list".equals(path)) {
            return Api.wrapped(mApi.page(mApi.mine("tradings")));
        }
        return null;
    }

    // ------------------------------------------------------------ entrusts

    private JSONObject saveEntrust() {
        JSONObject user = mApi.user();
        JSONArray items = mStore.object("entrust_items").getJSONArray(mApi.param("type"));
        if (items == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "不支持的委托类型");
        }
        JSONObject entrust = new JSONObject(true);
        entrust.put("id", String.valueOf(mStore.list("entrusts").size() + 1));
        entrust.put("account", user.getString("account"));
        entrust.put("type", mApi.param("type"));
        entrust.put("values", checkedValues(items));
        mStore.list("entrusts").add(entrust);
        return StubServer.ok(new JSONObject());
    }

    private JSONObject updateEntrust() {
        JSONObject entrust = entrust(mApi.param("id"));
        JSONArray items = mStore.object("entrust_items").getJSONArray(entrust.getString("type"));
        entrust.put("values", checkedValues(items));
        return StubServer.ok(new JSONObject());
    }

    /**
     * The values the request sends for the items (and their second parts): each required one
     * filled, numbers where the rule asks for numbers.
     */
    private JSONObject checkedValues(JSONArray items) {
        JSONObject values = new JSONObject(true);
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            check(item, values);
            if (item.getBooleanValue("have_two")) {
                check(item.getJSONObject("two"), values);
            }
        }
        return values;
    }

    private void check(JSONObject item, JSONObject values) {
        String value = mApi.param(item.getString("id")).trim();
        if ("null".equals(value)) {
            value = "";
        }
        if (value.length() == 0 && item.getBooleanValue("must")) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请填写" + item.getString("title"));
        }
        String rule = item.getString("rule");
        if (value.length() > 0 && ("int".equals(rule) && !value.matches("\\d+")
                || "double".equals(rule) && !value.matches("\\d+(\\.\\d+)?"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, item.getString("title") + "格式不正确");
        }
        values.put(item.getString("id"), value);
    }

    private JSONObject entrust(String id) {
        JSONObject user = mApi.user();
        JSONObject entrust = mApi.findBy("entrusts", "id", id);
        if (entrust == null || !user.getString("account").equals(entrust.getString("account"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "委托不存在");
        }
        return entrust;
    }

    private JSONObject entrustList() {
        JSONArray result = new JSONArray();
        for (Object o : mApi.mine("entrusts")) {
            JSONObject entrust = (JSONObject) o;
            JSONObject values = entrust.getJSONObject("values");
            JSONArray rows = new JSONArray();
            for (Object i : mStore.object("entrust_items").getJSONArray(entrust.getString("type"))) {
                JSONObject item = (JSONObject) i;
                String value = values.getString(item.getString("id")) + unit(item);
                if (item.getBooleanValue("have_two")) {
                    JSONObject two = item.getJSONObject("two");
                    value += item.getString("gap") + values.getString(two.getString("id")) + unit(two);
                }
                JSONObject row = new JSONObject(true);
                row.put("key", item.getString("title"));
                row.put("value", value);
                rows.add(row);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("id", entrust.getString("id"));
            answer.put("desc", mStore.object("entrust_titles").getString(entrust.getString("type")));
            answer.put("data", rows);
            result.add(answer);
        }
        return StubServer.ok(result);
    }

    private static String unit(JSONObject item) {
        return item.getString("unit") == null ? "" : item.getString("unit");
    }

    private JSONObject editEntrust() {
        JSONObject entrust = entrust(mApi.param("id"));
        JSONObject values = entrust.getJSONObject("values");
        JSONArray items = new JSONArray();
        for (Object i : mStore.object("entrust_items").getJSONArray(entrust.getString("type"))) {
            JSONObject item = (JSONObject) ((JSONObject) i).clone();
            item.put("value", values.getString(item.getString("id")));
            if (item.getBooleanValue("have_two")) {
                JSONObject two = (JSONObject) item.getJSONObject("two").clone();
                two.put("value", values.getString(two.getString("id")));
                item.put("two", two);
            }
            items.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("title", mStore.object("entrust_titles").getString(entrust.getString("type")));
        data.put("data", items);
        return StubServer.ok(data);
    }

    // ------------------------------------------------------------ sale houses

    private JSONObject addSaleHouse() {
        JSONObject user = mApi.user();
        JSONObject community = mApi.findBy("communities", "community_id", mApi.param("community_id"));
        if (community == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请选择小区");
        }
        int[] layout = layout();
        int rooms = layout[0];
        int halls = layout[1];
        int washrooms = layout[2];
        double price = price(mApi.param("expect_price"));
        // the same house of the same owner is added once
        for (Object o : mApi.mine("my_houses")) {
            JSONObject house = (JSONObject) o;
            if (community.getString("community_id").equals(house.getString("community_id"))
                    && String.valueOf(rooms).equals(house.getString("room_count"))
                    && String.valueOf(halls).equals(house.getString("hall_count"))
                    && !"cancelled".equals(house.getString("status"))) {
                JSONObject data = new JSONObject(true);
                data.put("id", house.getString("id"));
                data.put("already_added", 1);
                data.put("detail", house);
                return StubServer.ok(data);
            }
        }
        String id = String.valueOf(9500 + mStore.list("my_houses").size() + 1);
        JSONObject house = new JSONObject(true);
        house.put("id", id);
        house.put("hid", id);
        house.put("uid", id);
        house.put("account", user.getString("account"));
        for (String key : new String[]{"city_id", "district_id", "biz_area_id", "community_id", "community"}) {
            house.put(key, community.getString(key));
        }
        JSONObject district = mApi.findBy("districts", "district_id", community.getString("district_id"));
        house.put("district", district == null ? "" : district.getString("district"));
        house.put("type", "sale");
        house.put("status", "new");
        house.put("room", String.valueOf(rooms));
        house.put("room_count", String.valueOf(rooms));
        house.put("living_room", String.valueOf(halls));
        house.put("hall_count", String.valueOf(halls));
        house.put("washroom", String.valueOf(washrooms));
        house.put("washroom_count", String.valueOf(washrooms));
        // what the form doesn't ask is unknown: empty, as the app reads these fields as text
        house.put("area", "");
        house.put("direction", "");
        house.put("towards", "");
        house.put("decoration", "");
        setPrice(house, price);
        house.put("title", community.getString("community") + " " + rooms + "室" + halls + "厅");
        house.put("cover_image_url", "");
        house.put("photos", new JSONArray());
        house.put("prices", new JSONArray());
        house.put("visit_time", new JSONArray());
        house.put("valid", 1);
        house.put("is_new", 1);
        addPrice(house, price);
        mStore.list("my_houses").add(house);
        JSONObject data = new JSONObject(true);
        data.put("id", id);
        data.put("already_added", 0);
        return StubServer.ok(data);
    }

    /**
     * Rooms (1 to 20), halls and washrooms (0 to 20) as the sale form sends them.
     */
    private int[] layout() {
        int rooms = Api.parseInt(mApi.param("room_count"), -1);
        int halls = Api.parseInt(mApi.param("hall_count"), -1);
        int washrooms = Api.parseInt(mApi.param("washroom_count"), -1);
        if (rooms < 1 || rooms > 20 || halls < 0 || halls > 20 || washrooms < 0 || washrooms > 20) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "户型填写不正确");
        }
        return new int[]{rooms, halls, washrooms};
    }

    /**
     * The owner's edit of a sale house (UpdateSaleHouseActivity): its layout and expected price; a
     * changed price joins the price list.
     */
    private JSONObject updateSaleHouse() {
        JSONObject house = myHouse(mApi.param("uid"));
        int[] layout = layout();
        double price = price(mApi.param("expect_price"));
        house.put("room", String.valueOf(layout[0]));
        house.put("room_count", String.valueOf(layout[0]));
        house.put("living_room", String.valueOf(layout[1]));
        house.put("hall_count", String.valueOf(layout[1]));
        house.put("washroom", String.valueOf(layout[2]));
        house.put("washroom_count", String.valueOf(layout[2]));
        house.put("title", house.getString("community") + " " + layout[0] + "室" + layout[1] + "厅");
        if (!number(price).equals(house.getString("expect_price"))) {
            setPrice(house, price);
            addPrice(house, price);
        }
        return StubServer.ok(new JSONObject());
    }

    /**
     * My houses for sale as the "my houses on sale" list reads them (SaleHouseEntityV27): status 0
     * while no agent has taken the house, 1 once one has (agent_info), 5 when sold; house_id only
     * once it is listed.
     */
    private JSONArray housesOnSale() {
        JSONArray result = new JSONArray();
        for (Object o : mApi.mine("my_houses")) {
            JSONObject house = (JSONObject) o;
            if (!"sale".equals(house.getString("type")) || "cancelled".equals(house.getString("status"))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"id", "title", "community_id", "community", "city_id", "room_count",
                    "hall_count", "washroom_count", "expect_price"}) {
                row.put(key, house.getString(key));
            }
            row.put("type", "出售");
            row.put("house_id", mStore.list("sale_houses").contains(house) ? house.getString("id") : null);
            JSONObject agent = house.getString("agent_id") == null ? null
                    : mApi.findBy("agents", "uid", house.getString("agent_id"));
            if (agent != null) {
                JSONObject info = new JSONObject(true);
                info.put("id", agent.getString("id"));
                info.put("user_name", agent.getString("user_name"));
                info.put("im", agent.getString("im"));
                row.put("agent_info", info);
            }
            row.put("status", "done".equals(house.getString("status")) ? 5 : agent != null ? 1 : 0);
            result.add(row);
        }
        return result;
    }

    /**
     * A price in 万元: a number above 0 and at most 100000.
     */
    private static double price(String text) {
        double price;
        try {
            price = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请填写正确的价格");
        }
        if (price <= 0 || price > 100000) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "价格超出范围");
        }
        return price;
    }

    private static String number(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static void setPrice(JSONObject house, double price) {
        house.put("expect_price", number(price));
        house.put("sale_price", number(price));
        house.put("price", number(price));
    }

    private static void addPrice(JSONObject house, double price) {
        JSONObject entry = new JSONObject(true);
        entry.put("price", number(price));
        entry.put("unit", "万");
        entry.put("create_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        house.getJSONArray("prices").add(0, entry);
    }

    /**
     * Publishes a house of the user: it joins the second-hand list (the same record).
     */
    static void publish(StubServer.Store store, JSONObject house) {
        if (!store.list("sale_houses").contains(house)) {
            store.list("sale_houses").add(house);
        }
        house.put("status", "on_sale");
    }

    private JSONObject myHouse(String id) {
        JSONObject user = mApi.user();
        JSONObject house = mApi.findBy("my_houses", "id", id);
        if (house == null || !user.getString("account").equals(house.getString("account"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "房源不存在");
        }
        return house;
    }

    private JSONObject myHouses() {
        JSONArray result = new JSONArray();
        for (Object o : mApi.mine("my_houses")) {
            JSONObject house = (JSONObject) o;
            if ("cancelled".equals(house.getString("status"))) {
                continue;
            }
            JSONObject copy = (JSONObject) house.clone();
            boolean rent = "rent".equals(house.getString("type"));
            boolean done = "done".equals(house.getString("status"));
            copy.put("type", rent ? (done ? "已租" : "租") : (done ? "已售" : "售"));
            copy.put("unit", rent ? "元/月" : "万");
            result.add(copy);
        }
        return Api.wrapped(result);
    }

    /**
     * My house as its detail screen reads it: the header, the description, the photos, the visits
     * and the owner's change log (photos under review, last price change, status, description).
     */
    private static JSONObject houseDetail(JSONObject house, Api api) {
        boolean rent = "rent".equals(house.getString("type"));
        JSONObject head = new JSONObject(true);
        for (String key : new String[]{"id", "title", "price", "room", "living_room", "washroom", "direction",
                "decoration"}) {
            head.put(key, house.getString(key));
        }
        head.put("room_area", house.getString("area"));
        head.put("type", rent ? "租" : "售");
        head.put("unit", rent ? "元/月" : "万");
        String desc = house.getString("desc") == null ? "" : house.getString("desc");
        JSONObject description = new JSONObject(true);
        description.put("content", desc);
        JSONArray images = new JSONArray();
        JSONArray imgData = new JSONArray();
        JSONArray photos = house.getJSONArray("photos") == null ? new JSONArray() : house.getJSONArray("photos");
        for (Object url : photos) {
            JSONObject image = new JSONObject(true);
            image.put("url", url);
            image.put("small_url", url);
            image.put("image_type", "实景图");
            images.add(image);
            // what the photo screen starts from, so a later upload keeps these photos
            JSONObject photo = api.findBy("photos", "url", String.valueOf(url));
            JSONObject kept = new JSONObject(true);
            kept.put("url", url);
            kept.put("value", photo == null ? null : photo.getString("value"));
            imgData.add(kept);
        }
        JSONObject modify = new JSONObject(true);
        modify.put("img", photos.isEmpty() ? "" : "已上传" + photos.size() + "张图片");
        modify.put("img_data", imgData);
        JSONArray prices = house.getJSONArray("prices");
        modify.put("price", prices == null || prices.size() < 2 ? ""
                : "调价：" + prices.getJSONObject(1).getString("price") + "万 → "
                + prices.getJSONObject(0).getString("price") + "万");
        modify.put("status", "on_sale".equals(house.getString("status")) ? "已发布" : "");
        modify.put("desc", desc);
        JSONObject detail = new JSONObject(true);
        detail.put("house", head);
        detail.put("description", description);
        detail.put("roomImage", images);
        detail.put("followVisit", new JSONArray());
        detail.put("modify", modify);
        return detail;
    }

    private JSONObject updatePrice() {
        JSONObject house = myHouse(mApi.param("id"));
        String text = mApi.param("sale_price").length() > 0 ? mApi.param("sale_price") : mApi.param("rent_price");
        double price = price(text);
        setPrice(house, price);
        addPrice(house, price);
        return StubServer.ok(new JSONObject());
    }

    private String base() {
        StubServer server = StubServer.get();
        return server == null ? "" : server.getBaseUrl() + "api/";
    }

    private JSONObject storePhoto(boolean saleUpload) {
        JSONObject user = mApi.user();
        String file = mApi.param("image_file");
        if (!file.startsWith("file:")) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请选择图片");
        }
        JSONObject photo = new JSONObject(true);
        String value = "p" + (mStore.list("photos").size() + 1);
        // the bytes go with the server's other kept files, which it serves back under files/<name>
        mStore.object("chat_files").put(value + ".jpg", Base64.getEncoder().encodeToString(
                mApi.params().get("image_file.bytes").getBytes(StandardCharsets.ISO_8859_1)));
        StubServer server = StubServer.get();
        photo.put("value", value);
        photo.put("url", (server == null ? "" : server.getBaseUrl()) + "files/" + value + ".jpg");
        photo.put("size", file.substring(5));
        photo.put("account", user.getString("account"));
        mStore.list("photos").add(photo);
        JSONObject data = new JSONObject(true);
        data.put("value", value);
        data.put("url", photo.getString("url"));
        return StubServer.ok(data);
    }

    private JSONObject modifyImages() {
        JSONObject house = myHouse(mApi.param("id"));
        JSONArray photos = new JSONArray();
        for (String value : mApi.param("content").split(";")) {
            JSONObject photo = mApi.findBy("photos", "value", value);
            if (photo != null && house.getString("account").equals(photo.getString("account"))) {
                photos.add(photo.getString("url"));
            }
        }
        house.put("photos", photos);
        house.put("cover_image_url", photos.isEmpty() ? "" : photos.getString(0));
        return StubServer.ok(new JSONObject());
    }

    // ------------------------------------------------------------ valuations

    private JSONObject valuation() {
        JSONObject user = mApi.user();
        JSONObject valuation = mApi.findBy("valuations", "uid", mApi.param("uid"));
        if (valuation == null || !user.getString("account").equals(valuation.getString("account"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "估价房源不存在");
        }
        return valuation;
    }

    private JSONObject checkFromValuation() {
        JSONObject valuation = valuation();
        JSONObject data = new JSONObject(true);
        JSONObject house = mApi.findBy("my_houses", "valuation_uid", valuation.getString("uid"));
        data.put("already_added", house == null ? 0 : 1);
        if (house != null) {
            data.put("detail", house);
        }
        return StubServer.ok(data);
    }

    /**
     * The prices agents gave one of my valuation houses, each with the agent's card (AgentBase).
     */
    private JSONArray agentValuations() {
        JSONObject user = mApi.user();
        JSONObject valuation = mApi.findBy("valuations", "uid", mApi.param("id"));
        if (valuation == null || !user.getString("account").equals(valuation.getString("account"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "估价房源不存在");
        }
        JSONArray result = new JSONArray();
        for (Object o : mStore.list("agent_valuations")) {
            JSONObject item = (JSONObject) o;
            if (valuation.getString("uid").equals(item.getString("valuation_uid"))) {
                JSONObject answer = (JSONObject) item.clone();
                JSONObject agent = mApi.findBy("agents", "uid", item.getString("agent_id"));
                JSONObject card = agent == null ? null : (JSONObject) agent.clone();
                if (card != null && !card.containsKey("review_rate")) {
                    card.put("review_rate", "0"); // not yet reviewed
                }
                answer.put("agent", card);
                result.add(answer);
            }
        }
        return result;
    }

    private JSONObject addFromValuation() {
        JSONObject valuation = valuation();
        if (mApi.findBy("my_houses", "valuation_uid", valuation.getString("uid")) != null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "该房源已挂牌");
        }
        double price = price(mApi.param("expect_price").length() > 0 ? mApi.param("expect_price")
                : valuation.getString("price"));
        JSONObject house = (JSONObject) valuation.clone();
        String id = String.valueOf(9500 + mStore.list("my_houses").size() + 1);
        house.put("id", id);
        house.put("hid", id);
        house.put("uid", id);
        house.put("valuation_uid", valuation.getString("uid"));
        house.put("type", "sale");
        for (String key : new String[]{"building_no", "unit_no", "room_no", "note", "full_paid", "urgent"}) {
            house.put(key, mApi.param(key));
        }
        setPrice(house, price);
        house.put("photos", new JSONArray());
        house.put("prices", new JSONArray());
        house.put("visit_time", new JSONArray());
        addPrice(house, price);
        mStore.list("my_houses").add(house);
        publish(mStore, house);
        JSONObject data = new JSONObject(true);
        // the confirm screen reads uid, already_added and detail; the upload control reads house
        data.put("uid", id);
        data.put("already_added", 0);
        data.put("detail", house);
        data.put("house", house);
        return StubServer.ok(data);
    }

    // ------------------------------------------------------------ deals

    /**
     * A finished sale or rent of the signed-in user, with the card of the agent who made it.
     */
    private JSONObject deal(String id, String type) {
        JSONObject user = mApi.user();
        JSONObject deal = mApi.findBy("deals", "deal_id", id);
        if (deal == null || !type.equals(deal.getString("type"))
                || !user.getString("account").equals(deal.getString("account"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "成交记录不存在");
        }
        JSONObject answer = (JSONObject) deal.clone();
        JSONObject agent = mApi.findBy("agents", "uid", deal.getString("agent_id"));
        if (agent != null) {
            JSONObject card = new JSONObject(true);
            card.put("id", agent.getString("id"));
            card.put("username", agent.getString("user_name"));
            card.put("avatar", agent.getString("user_avatar"));
            card.put("tel", agent.getString("phone"));
            card.put("im", agent.getString("im"));
            answer.put("userInfo", card);
        }
        return answer;
    }

    /**
     * The contract of one of my tradings: the fees paid so far add up to the received fee, the
     * rest of the receivable fee is still to pay.
     */
    private JSONObject contract(String houseId) {
        JSONObject trading = null;
        for (Object o : mApi.mine("tradings")) {
            if (houseId.equals(((JSONObject) o).getString("house_id"))) {
                trading = (JSONObject) o;
            }
        }
        if (trading == null || trading.getJSONObject("contract") == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "交易不存在");
        }
        JSONObject answer = (JSONObject) trading.getJSONObject("contract").clone();
        for (String key : new String[]{"house_id", "title", "type", "status"}) {
            answer.put(key, trading.getString(key));
        }
        answer.put("sale_price", trading.getString("price"));
        double received = 0;
        for (Object fee : answer.getJSONArray("fee_list")) {
            received += Double.parseDouble(((JSONObject) fee).getString("fee"));
        }
        double receivable = Double.parseDouble(answer.getString("receivable_fee"));
        JSONObject feeInfo = new JSONObject(true);
        feeInfo.put("receivable_fee", number(receivable));
        feeInfo.put("received_fee", number(received));
        feeInfo.put("not_received_fee", number(receivable - received));
        answer.put("fee_info", feeInfo);
        JSONObject agent = mApi.findBy("agents", "uid", trading.getString("agent_id"));
        if (agent != null) {
            JSONObject card = new JSONObject(true);
            card.put("user_name", agent.getString("user_name"));
            card.put("phone", agent.getString("phone"));
            answer.put("agent_info", card);
        }
        return answer;
    }
}
