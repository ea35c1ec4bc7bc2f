package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the backend stand-in (see StubServer): the agent-side (wasp) screens' protocol, paths
 * "wasp/..." as api.UrlManager's wasp getters and the stored actions name them. Agents sign in with
 * an image code (a picture, served by StubServer) and an SMS code; the desktop, the "me" page, the
 * house list and its details come from the store (seed-wasp.json: wasp_agents, wasp_menu, wasp_me,
 * wasp_search, wasp_house_list, wasp_houses). The house
 * form (wasp_house_form) adds a house to the list; the agent's own info can be edited; the upload
 * screens' files are kept (wasp_uploads). An ended session answers -999, which the screens take as
 * "sign in again".
 */
class WaspApi {
    /** The wasp screens' code for a session the server no longer knows. */
    static final int CODE_SESSION_ENDED = -999;

    private final Api mApi;

    WaspApi(Api api) {
        mApi = api;
    }

    JSONObject call(String path) {
        if (!path.startsWith("wasp/")) {
            return null;
        }
        String name = path.substring(5);
        if ("verify_code".equals(name)) {
            return verifyCode();
        } else if ("login".equals(name)) {
            return login();
        } else if ("login_out".equals(name)) {
            mApi.store().sessions.remove(mApi.param("token"));
            return StubServer.ok(new JSONObject());
        } else if ("desk_top".equals(name)) {
            return deskTop();
        } else if ("me_data".equals(name)) {
            return meData();
        } else if ("card".equals(name)) {
            JSONObject agent = agent();
            return StubServer.ok(detail(agent.getString("name"), agent, mApi.store().object("wasp_card_fields"), null));
        } else if ("qrcode".equals(name)) {
            return qrcode();
        } else if ("house_list".equals(name)) {
            return houseList();
        } else if ("house_rows".equals(name)) {
            return houseRows();
        } else if ("house_detail".equals(name)) {
            return houseDetail();
        } else if ("report".equals(name)) {
            return report();
        } else if ("house_input".equals(name)) {
            agent();
            return StubServer.ok(mApi.store().object("wasp_house_form"));
        } else if ("house_add".equals(name)) {
            return houseAdd();
        } else if ("nearby_houses".equals(name)) {
            return nearbyHouses();
        } else if ("edit_user_info".equals(name)) {
            return editUserInfo();
        } else if ("upload".equals(name)) {
            return upload();
        }
        return null;
    }

    /**
     * A new image code as a PNG picture of its four digits (drawn as seven-segment figures, so no
     * font is needed), kept under key ("wasp_image_code" for the agent side, "image_code" for the
     * user side); it holds until the next one is asked for.
     */
    static byte[] imageCode(StubServer.Store store, String key) throws java.io.IOException {
        String code;
        synchronized (store) {
            code = String.format("%04d", store.random.nextInt(10000));
            store.object(key).put("code", code);
        }
        // segments a-g of each digit: top, upper right, lower right, bottom, lower left, upper left, middle
        int[] digits = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(80, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(java.awt.Color.DARK_GRAY);
        for (int i = 0; i < 4; i++) {
            int x = 10 + i * 18;
            int y = 4;
            int[][] bars = {{x, y, 10, 2}, {x + 10, y, 2, 11}, {x + 10, y + 11, 2, 11}, {x, y + 20, 10, 2},
                    {x - 2, y + 11, 2, 11}, {x - 2, y, 2, 11}, {x, y + 10, 10, 2}};
            for (int b = 0; b < 7; b++) {
                if ((digits[code.charAt(i) - '0'] >> b & 1) != 0) {
                    g.fillRect(bars[b][0], bars[b][1], bars[b][2], bars[b][3]);
                }
            }
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void checkImageCode() {
        String expected = mApi.store().object("wasp_image_code").getString("code");
        if (expected == null || !expected.equals(mApi.param("code"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "图片验证码错误");
        }
    }

    /** tel, code (the image code): sends an SMS code to an agent's phone. */
    private JSONObject verifyCode() {
        String tel = mApi.param("tel");
        if (!tel.matches("1\\d{10}")) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请输入正确的手机号");
        }
        checkImageCode();
        if (mApi.findBy("wasp_agents", "account", tel) == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "该手机号不是经纪人账号");
        }
        mApi.store().verifyCodes.put(tel, String.format("%06d", mApi.store().random.nextInt(1000000)));
        return StubServer.ok(new JSONObject());
    }

    /**
     * tel, code (image code), sms: signs the agent in. data.loginAction holds the token and the
     * chat account; data.action closes the login screen back to the top screen and refreshes it.
     */
    private JSONObject login() {
        String tel = mApi.param("tel");
        checkImageCode();
        String expected = mApi.store().verifyCodes.get(tel);
        if (expected == null || !expected.equals(mApi.param("sms"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "短信验证码错误");
        }
        JSONObject agent = mApi.findBy("wasp_agents", "account", tel);
        if (agent == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "该手机号不是经纪人账号");
        }
        mApi.store().verifyCodes.remove(tel);
        mApi.store().object("wasp_image_code").remove("code");
        JSONObject loginAction = new JSONObject(true);
        loginAction.put("token", mApi.store().newToken(agent));
        loginAction.put("im_user", "agent" + tel);
        loginAction.put("im_app_key", "chow#agent");
        loginAction.put("im_username", agent.getString("name"));
        loginAction.put("im_avatar", agent.getString("avatar"));
        JSONObject action = new JSONObject(true);
        action.put("type", "back");
        action.put("back_index", -999);
        action.put("refresh", true);
        JSONObject data = new JSONObject(true);
        data.put("loginAction", loginAction);
        data.put("action", action);
        return StubServer.ok(data);
    }

    /** The signed-in agent of this request; no or an ended session is CODE_SESSION_ENDED. */
    private JSONObject agent() {
        JSONObject session = mApi.store().sessions.get(mApi.param("token"));
        if (session == null || session.getBooleanValue("expired")) {
            throw new StubServer.ApiError(CODE_SESSION_ENDED, "登录已过期，请重新登录");
        }
        JSONObject agent = mApi.findBy("wasp_agents", "account", session.getString("account"));
        if (agent == null) {
            throw new StubServer.ApiError(CODE_SESSION_ENDED, "请重新登录");
        }
        return agent;
    }

    /**
     * The desktop: the stored menu (an entry naming a "collection" counts that collection's
     * items), the search types and the sign action.
     */
    private JSONObject deskTop() {
        JSONArray menu = new JSONArray();
        for (Object o : mApi.store().list("wasp_menu")) {
            JSONObject entry = served((JSONObject) o);
            String collection = (String) entry.remove("collection");
            if (collection != null) {
                entry.put("count", mApi.store().list(collection).size());
            }
            menu.add(entry);
        }
        JSONObject data = new JSONObject(true);
        data.put("menu", menu);
        data.put("search", mApi.store().list("wasp_search"));
        JSONObject sign = mApi.store().object("wasp_sign_action");
        if (!sign.isEmpty()) {
            data.put("sign_action", sign);
        }
        return StubServer.ok(data);
    }

    /**
     * A stored menu entry or tab as served: a web page's address (action type "wap", a stored
     * relative uri) under the server's own root.
     */
    private static JSONObject served(JSONObject entry) {
        JSONObject copy = (JSONObject) entry.clone();
        JSONObject action = entry.getJSONObject("action");
        if (action != null && "wap".equals(action.getString("type"))) {
            action = (JSONObject) action.clone();
            action.put("uri", StubServer.address(action.getString("uri")));
            copy.put("action", action);
        }
        return copy;
    }

    /**
     * The signed-in agent's own page: name, phone, avatar and gender (also under the names the
     * "me" screen reads: username, head_image), company, department, and the card tab and the menu
     * as wasp_me holds them. Without a token (signed out) an empty card; an unknown or ended
     * session stays CODE_SESSION_ENDED.
     */
    private JSONObject meData() {
        if (mApi.param("token").length() == 0) {
            JSONObject data = new JSONObject(true);
            for (String key : new String[]{"name", "tel", "avatar", "username", "head_image", "gender", "company", "department"}) {
                data.put(key, "");
            }
            data.put("left_tab", new JSONObject());
            data.put("menu", new JSONArray());
            return StubServer.ok(data);
        }
        JSONObject agent = agent();
        JSONObject data = new JSONObject(true);
        data.put("name", agent.getString("name"));
        data.put("tel", agent.getString("account"));
        data.put("avatar", agent.getString("avatar"));
        data.put("username", agent.getString("name"));
        data.put("head_image", agent.getString("avatar"));
        data.put("gender", agent.getString("gender") == null ? "" : agent.getString("gender"));
        data.put("company", agent.getString("company") == null ? "" : agent.getString("company"));
        data.put("department", agent.getString("department") == null ? "" : agent.getString("department"));
        JSONObject me = mApi.store().object("wasp_me");
        data.put("left_tab", served(me.getJSONObject("left_tab")));
        JSONArray menu = new JSONArray();
        for (Object o : me.getJSONArray("menu")) {
            menu.add(served((JSONObject) o));
        }
        data.put("menu", menu);
        return StubServer.ok(data);
    }

    /**
     * code (a scanned code), longitude, latitude (the scan sends no token): a code naming a stored
     * house opens its detail; another is not known.
     */
    private JSONObject qrcode() {
        JSONObject house = mApi.findBy("wasp_houses", "id", mApi.param("code").trim());
        if (house == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "无法识别的二维码");
        }
        JSONObject action = new JSONObject(true);
        action.put("type", "detail");
        action.put("uri", "wasp/house_detail");
        action.put("uri_param", "{\"id\":\"" + house.getString("id") + "\"}");
        JSONObject data = new JSONObject(true);
        data.put("action", action);
        return StubServer.ok(data);
    }

    /**
     * username, gender and (a multipart file) head_image: the agent's own info, kept on the agent;
     * a new photo is kept with the server's files and served from files/.
     */
    private JSONObject editUserInfo() {
        JSONObject agent = agent();
        String username = mApi.param("username").trim();
        if (username.length() == 0) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "姓名不能为空");
        }
        agent.put("name", username);
        if ("男".equals(mApi.param("gender")) || "女".equals(mApi.param("gender"))) {
            agent.put("gender", mApi.param("gender"));
        }
        String bytes = mApi.params().get("head_image.bytes");
        if (bytes != null && bytes.length() > 0) {
            agent.put("avatar", keepFile(bytes, ".jpg"));
        }
        JSONObject data = new JSONObject(true);
        data.put("desc", "修改成功");
        return StubServer.ok(data);
    }

    /** Keeps a received file where the server serves files (files/NAME); answers its address. */
    private String keepFile(String bytes, String suffix) {
        String name = java.util.UUID.randomUUID().toString().replace("-", "") + suffix;
        mApi.store().object("chat_files").put(name, java.util.Base64.getEncoder()
                .encodeToString(bytes.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
        StubServer server = StubServer.get();
        return (server == null ? "" : server.getBaseUrl()) + "files/" + name;
    }

    /**
     * The upload screens' path (pictures, a video, a signature): each received file is kept, and
     * recorded in wasp_uploads with its field, its address and the other fields sent along (the
     * action's parameters); the answer's action goes back one screen, refreshing it.
     */
    private JSONObject upload() {
        JSONObject agent = agent();
        JSONObject record = new JSONObject(true);
        record.put("account", agent.getString("account"));
        JSONArray files = new JSONArray();
        for (java.util.Map.Entry<String, String> p : mApi.params().entrySet()) {
            String key = p.getKey();
            if (mApi.params().containsKey(key + ".bytes")) {
                for (String bytes : StubServer.files(mApi.params(), key)) {
                    JSONObject file = new JSONObject(true);
                    file.put("field", key);
                    file.put("size", bytes.length());
                    file.put("url", keepFile(bytes, ""));
                    files.add(file);
                }
            } else if (!key.equals("token") && !key.startsWith("b_") && !key.equals("udid") && !key.endsWith(".bytes")) {
                record.put(key, p.getValue());
            }
        }
        if (files.isEmpty()) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "没有收到文件");
        }
        record.put("files", files);
        mApi.store().list("wasp_uploads").add(record);
        JSONObject data = new JSONObject(true);
        data.put("desc", "上传成功");
        data.put("action", backOne(true));
        return StubServer.ok(data);
    }

    /** An action closing the screen it runs on (back_index -1), refreshing the one below. */
    private static JSONObject backOne(boolean refresh) {
        JSONObject action = new JSONObject(true);
        action.put("type", "back");
        action.put("back_index", -1);
        action.put("refresh", refresh);
        return action;
    }

    /**
     * The fields of the house form (wasp_house_form, as house_input hands it out): a new house of
     * the agent's list, each Input's value with its unit and an UpImage's pictures (kept, by
     * address); a required one left empty is an error.
     * The answer closes the form and refreshes the list below it.
     */
    private JSONObject houseAdd() {
        agent();
        JSONObject house = new JSONObject(true);
        int next = 1;
        for (Object o : mApi.store().list("wasp_houses")) {
            String id = ((JSONObject) o).getString("id");
            next = Math.max(next, Api.parseInt(id.substring(1), 0) + 1);
        }
        house.put("id", "w" + next);
        for (Object r : mApi.store().object("wasp_house_form").getJSONArray("data")) {
            JSONObject row = (JSONObject) r;
            for (Object w : row.getJSONArray("widget")) {
                JSONObject widget = (JSONObject) w;
                if ("UpImage".equals(widget.getString("widget"))) {
                    // the pictures sent under the widget's id
                    JSONArray images = new JSONArray();
                    for (String bytes : StubServer.files(mApi.params(), widget.getString("id"))) {
                        if (bytes.length() > 0) {
                            images.add(keepFile(bytes, ".jpg"));
                        }
                    }
                    house.put(widget.getString("id"), images);
                    continue;
                } else if (!"Input".equals(widget.getString("widget"))) {
                    continue;
                }
                String value = mApi.param(widget.getString("id")).trim();
                if (value.length() == 0 && widget.getBooleanValue("is_must")) {
                    throw new StubServer.ApiError(StubServer.CODE_ERROR, "请填写" + row.getString("title"));
                }
                String unit = widget.getString("unit");
                house.put(widget.getString("id"), value.length() == 0 || unit == null ? value : value + unit);
            }
        }
        mApi.store().list("wasp_houses").add(house);
        JSONObject data = new JSONObject(true);
        data.put("desc", "房源已添加");
        data.put("action", backOne(true));
        return StubServer.ok(data);
    }

    /**
     * latitude, longitude (none: all): the stored houses with a place within 3 km of the point,
     * nearest first, as the map's places (title, address, point, the house's detail action).
     */
    private JSONObject nearbyHouses() {
        agent();
        final double lat = parseDouble(mApi.param("latitude"));
        final double lng = parseDouble(mApi.param("longitude"));
        java.util.List<JSONObject> places = new java.util.ArrayList<JSONObject>();
        for (Object o : mApi.store().list("wasp_houses")) {
            JSONObject house = (JSONObject) o;
            double hLat = parseDouble(house.getString("latitude"));
            double hLng = parseDouble(house.getString("longitude"));
            if (Double.isNaN(hLat) || Double.isNaN(hLng)
                    || (!Double.isNaN(lat) && !Double.isNaN(lng) && metres(lat, lng, hLat, hLng) > 3000)) {
                continue;
            }
            JSONObject action = new JSONObject(true);
            action.put("type", "detail");
            action.put("uri", "wasp/house_detail");
            action.put("uri_param", "{\"id\":\"" + house.getString("id") + "\"}");
            JSONObject place = new JSONObject(true);
            place.put("title", house.getString("title"));
            place.put("address", house.getString("community") + " " + house.getString("price"));
            place.put("latitude", house.getString("latitude"));
            place.put("longitude", house.getString("longitude"));
            place.put("action", action);
            place.put("distance", Double.isNaN(lat) || Double.isNaN(lng) ? 0 : metres(lat, lng, hLat, hLng));
            places.add(place);
        }
        java.util.Collections.sort(places, new java.util.Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance"));
            }
        });
        JSONArray list = new JSONArray();
        for (JSONObject place : places) {
            place.remove("distance");
            list.add(place);
        }
        return StubServer.ok(list);
    }

    private static double parseDouble(String s) {
        try {
            return s == null || s.length() == 0 ? Double.NaN : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Distance in metres between two points (haversine). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The house list's layout (rows are fetched from its data.uri); a search it was opened with
     * (keyword: {"keyword": ..., "field": ...}) goes into data.uri_param, so the rows asked for
     * carry it.
     */
    private JSONObject houseList() {
        JSONObject list = (JSONObject) mApi.store().object("wasp_house_list").clone();
        if (mApi.param("keyword").length() > 0) {
            JSONObject config = (JSONObject) list.getJSONObject("data").clone();
            JSONObject uriParam = new JSONObject(true);
            uriParam.put("keyword", mApi.param("keyword"));
            config.put("uri_param", uriParam.toJSONString());
            list.put("data", config);
        }
        return StubServer.ok(list);
    }

    /**
     * One page of the stored houses, filtered on the list's parameters and on a search
     * (keyword: {"keyword": ..., "field": ...}: the field's text contains the keyword); agents only.
     */
    private JSONObject houseRows() {
        agent();
        JSONArray houses = mApi.filter(mApi.store().list("wasp_houses"));
        if (mApi.param("keyword").startsWith("{")) {
            JSONObject search = JSONObject.parseObject(mApi.param("keyword"));
            String keyword = search.getString("keyword");
            String field = search.getString("field");
            JSONArray found = new JSONArray();
            for (Object o : houses) {
                String text = ((JSONObject) o).getString(field == null || field.length() == 0 ? "title" : field);
                if (keyword == null || (text != null && text.contains(keyword))) {
                    found.add(o);
                }
            }
            houses = found;
        }
        JSONObject data = new JSONObject(true);
        data.put("list", mApi.page(houses));
        return StubServer.ok(data);
    }

    /** content (the reason) and the action's parameters: the agent's report, kept in wasp_reports. */
    private JSONObject report() {
        JSONObject agent = agent();
        if (mApi.param("content").trim().length() == 0) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "举报原因不能为空");
        }
        JSONObject report = new JSONObject(true);
        report.put("account", agent.getString("account"));
        for (java.util.Map.Entry<String, String> p : mApi.params().entrySet()) {
            if (!p.getKey().equals("token") && !p.getKey().startsWith("b_") && !p.getKey().equals("udid")) {
                report.put(p.getKey(), p.getValue());
            }
        }
        mApi.store().list("wasp_reports").add(report);
        return StubServer.ok(new JSONObject());
    }

    /**
     * id: one stored house as detail text areas, one per field wasp_house_fields names (with its
     * label), under its pictures (those of its form and those uploaded for it).
     */
    private JSONObject houseDetail() {
        agent();
        JSONObject house = mApi.findBy("wasp_houses", "id", mApi.param("id"));
        if (house == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "房源不存在");
        }
        JSONArray images = new JSONArray();
        for (Object value : house.values()) {
            if (value instanceof JSONArray) {
                for (Object url : (JSONArray) value) {
                    images.add(image((String) url));
                }
            }
        }
        for (Object o : mApi.store().list("wasp_uploads")) {
            JSONObject upload = (JSONObject) o;
            if (house.getString("id").equals(upload.getString("id"))) {
                for (Object file : upload.getJSONArray("files")) {
                    images.add(image(((JSONObject) file).getString("url")));
                }
            }
        }
        JSONObject data = detail(house.getString("title"), house, mApi.store().object("wasp_house_fields"), images);
        data.put("bottomBar", houseButtons(house));
        return StubServer.ok(data);
    }

    private static JSONObject image(String url) {
        JSONObject image = new JSONObject(true);
        image.put("url", url);
        image.put("big_url", url);
        image.put("desc", "");
        return image;
    }

    /**
     * A detail page titled title: its pictures (an image row, when there are any), then one text
     * area per field labels names (with its label) holding the item's value.
     */
    private static JSONObject detail(String title, JSONObject item, JSONObject labels, JSONArray images) {
        JSONArray rows = new JSONArray();
        if (images != null && !images.isEmpty()) {
            JSONObject row = new JSONObject(true);
            row.put("type", "image");
            row.put("images", images);
            rows.add(row);
        }
        for (String field : labels.keySet()) {
            JSONObject label = new JSONObject(true);
            label.put("text", labels.getString(field));
            label.put("font_size", 14);
            label.put("font_color", "#999999");
            JSONObject text = new JSONObject(true);
            text.put("text", item.getString(field));
            text.put("font_size", 14);
            text.put("font_color", "#333333");
            JSONObject row = new JSONObject(true);
            row.put("type", "textArea");
            row.put("label", label);
            row.put("textArea", text);
            rows.add(row);
        }
        JSONObject navigation = new JSONObject(true);
        navigation.put("title", title);
        JSONObject data = new JSONObject(true);
        data.put("navigation", navigation);
        data.put("data", rows);
        return data;
    }

    /**
     * A house detail's bottom bar: the places around the house, the houses near it (for a house
     * with a point) and the upload of its pictures.
     */
    private static JSONArray houseButtons(JSONObject house) {
        JSONArray buttons = new JSONArray();
        String point = "{\"latitude\":\"" + house.getString("latitude") + "\",\"longitude\":\""
                + house.getString("longitude") + "\"}";
        if (house.getString("latitude") != null && house.getString("longitude") != null) {
            JSONObject around = new JSONObject(true);
            around.put("type", "mapRound");
            around.put("latitude", house.getString("latitude"));
            around.put("longitude", house.getString("longitude"));
            buttons.add(button("周边配套", around));
            JSONObject nearby = new JSONObject(true);
            nearby.put("type", "map");
            nearby.put("uri", "wasp/nearby_houses");
            nearby.put("uri_param", point);
            buttons.add(button("附近房源", nearby));
        }
        JSONObject upload = new JSONObject(true);
        upload.put("type", "uploadImage");
        upload.put("title", "上传房源图片");
        upload.put("uri", "wasp/upload");
        upload.put("uri_param", "{\"id\":\"" + house.getString("id") + "\"}");
        buttons.add(button("上传图片", upload));
        return buttons;
    }

    private static JSONObject button(String name, JSONObject action) {
        JSONObject button = new JSONObject(true);
        button.put("name", name);
        button.put("action", action);
        return button;
    }
}
