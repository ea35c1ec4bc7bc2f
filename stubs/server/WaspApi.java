package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the backend stand-in (see StubServer): the agent-side (wasp) screens' protocol, paths
 * "wasp/..." as api.UrlManager's wasp getters and the stored actions name them. Agents sign in with
 * an image code and an SMS code; the desktop, the house list and its details come from the store
 * (seed-wasp.json: wasp_agents, wasp_menu, wasp_search, wasp_house_list, wasp_houses). An ended
 * session answers -999, which the screens take as "sign in again".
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
        if ("image_verify".equals(name)) {
            return imageVerify();
        } else if ("verify_code".equals(name)) {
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
        } else if ("house_list".equals(name)) {
            return houseList();
        } else if ("house_rows".equals(name)) {
            return houseRows();
        } else if ("house_detail".equals(name)) {
            return houseDetail();
        } else if ("report".equals(name)) {
            return report();
        }
        return null;
    }

    /**
     * A new image code (the stand-in draws no picture: the screen shows none); it holds until the
     * next one is asked for.
     */
    private JSONObject imageVerify() {
        String code = String.format("%04d", mApi.store().random.nextInt(10000));
        mApi.store().object("wasp_image_code").put("code", code);
        return StubServer.ok(new JSONObject());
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
            JSONObject entry = (JSONObject) ((JSONObject) o).clone();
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

    /** The signed-in agent's own page: name, phone and avatar. */
    private JSONObject meData() {
        JSONObject agent = agent();
        JSONObject data = new JSONObject(true);
        data.put("name", agent.getString("name"));
        data.put("tel", agent.getString("account"));
        data.put("avatar", agent.getString("avatar"));
        return StubServer.ok(data);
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

    /** id: one stored house as detail text areas, one per field wasp_house_fields names (with its label). */
    private JSONObject houseDetail() {
        agent();
        JSONObject house = mApi.findBy("wasp_houses", "id", mApi.param("id"));
        if (house == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "房源不存在");
        }
        JSONArray rows = new JSONArray();
        JSONObject labels = mApi.store().object("wasp_house_fields");
        for (String field : labels.keySet()) {
            JSONObject label = new JSONObject(true);
            label.put("text", labels.getString(field));
            label.put("font_size", 14);
            label.put("font_color", "#999999");
            JSONObject text = new JSONObject(true);
            text.put("text", house.getString(field));
            text.put("font_size", 14);
            text.put("font_color", "#333333");
            JSONObject row = new JSONObject(true);
            row.put("type", "textArea");
            row.put("label", label);
            row.put("textArea", text);
            rows.add(row);
        }
        JSONObject navigation = new JSONObject(true);
        navigation.put("title", house.getString("title"));
        JSONObject data = new JSONObject(true);
        data.put("navigation", navigation);
        data.put("data", rows);
        return StubServer.ok(data);
    }
}
