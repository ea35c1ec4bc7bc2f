package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see StubServer): answers one /api/ request from the store. Paths
 * are the ones api.UrlManager names.
 */
class Api {
    /**
     * Parameters that are never list filters: paging, session and client fields, free text.
     */
    private static final Set<String> NOT_FILTERS = new HashSet<String>(Arrays.asList("page", "page_size",
            "last_id", "token", "b_v", "b_p", "udid", "b_w", "prefix", "ID", "sort", "order", "position", "distance", "type", "more", "cancel", "project_name"));

    private final StubServer.Store mStore;
    private final Map<String, String> mParams;

    Api(StubServer.Store store, Map<String, String> params) {
        mStore = store;
        mParams = params;
    }

    JSONObject call(String path) {
        synchronized (mStore) {
            if ("app_config".equals(path)) {
                return StubServer.ok(appConfig());
            } else if ("city_available".equals(path)) {
                return StubServer.ok(mStore.list("cities"));
            } else if ("set_city".equals(path)) {
                return setCity();
            } else if ("change_city".equals(path)) {
                return changeCity();
            } else if ("community_list".equals(path)) {
                return StubServer.ok(withPrefix(filter(mStore.list("communities"))));
            } else if ("community_map".equals(path)) {
                return wrapped(mStore.list("communities"));
            } else if ("new_send_verify_code".equals(path)) {
                return sendVerifyCode();
            } else if ("new_login".equals(path)) {
                return newLogin();
            } else if ("login".equals(path)) {
                return login();
            } else if ("logout".equals(path)) {
                mStore.sessions.remove(param("token"));
                return StubServer.ok(new JSONObject());
            } else if ("add_second_house_favorite".equals(path)) {
                return addFavorite("sale", param("uid"));
            } else if ("add_rent_house_favorite".equals(path)) {
                return addFavorite("rent", param("uid"));
            } else if ("add_new_house_favorite".equals(path)) {
                return addFavorite("new", param("uid"));
            } else if ("cancel_favorite".equals(path)) {
                return removeFavorite(param("type"), param("id"));
            } else if ("second_house_favorite_list".equals(path)) {
                return wrapped(page(favourites("sale", "sale_houses")));
            } else if ("rent_house_favorite_list".equals(path)) {
                return wrapped(page(favourites("rent", "rent_houses")));
            } else if ("about_app".equals(path)) {
                return StubServer.ok(mStore.object("about_app"));
            } else if ("check_upgrade".equals(path)) {
                return StubServer.ok(upgrade());
            }
            for (String area : AREAS) {
                JSONObject answer = callArea(area, path);
                if (answer != null) {
                    return answer;
                }
            }
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "暂不支持: " + path);
        }
    }

    /**
     * The endpoints of each area live in a class of its own, server.<Area>Api, with a constructor
     * (Api) and a method JSONObject call(String path) that answers null for a path it doesn't serve.
     */
    private static final String[] AREAS = {"HomeApi", "HouseApi", "MapApi", "AgentApi", "ChatApi",
            "NotificationApi", "AccountApi", "SaleApi", "DemandApi", "VisitApi", "MiscApi", "WaspApi"};

    private JSONObject callArea(String area, String path) {
        try {
            Class<?> cls = Class.forName("server." + area);
            Object handler = cls.getDeclaredConstructor(Api.class).newInstance(this);
            return (JSONObject) cls.getDeclaredMethod("call", String.class).invoke(handler, path);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    StubServer.Store store() {
        return mStore;
    }

    Map<String, String> params() {
        return mParams;
    }

    // ------------------------------------------------------------ helpers

    String param(String name) {
        String value = mParams.get(name);
        return value == null ? "" : value;
    }

    static JSONObject wrapped(JSONArray list) {
        JSONObject data = new JSONObject(true);
        data.put("data", list);
        JSONObject statistic = new JSONObject();
        statistic.put("count", list.size());
        data.put("statistic", statistic);
        return StubServer.ok(data);
    }

    /**
     * Items whose fields equal every request parameter that names one of their fields.
     */
    JSONArray filter(JSONArray list) {
        return filter(list, java.util.Collections.<String, String>emptyMap());
    }

    /**
     * Items that match every request parameter naming one of their fields (fields maps a
     * parameter to an item field of another name). A value "range:min;max" (as the app's filters
     * send) or "min-max" is a numeric range, either end may be left out; an id parameter
     * ("..._id") of "0" means no limit (the filters' "不限"); any other value must equal the field.
     */
    JSONArray filter(JSONArray list, Map<String, String> fields) {
        JSONArray result = new JSONArray();
        for (Object o : list) {
            JSONObject item = (JSONObject) o;
            boolean keep = true;
            for (Map.Entry<String, String> p : mParams.entrySet()) {
                String field = fields.containsKey(p.getKey()) ? fields.get(p.getKey()) : p.getKey();
                if (NOT_FILTERS.contains(p.getKey()) || p.getValue().length() == 0 || !item.containsKey(field)
                        || (p.getKey().endsWith("_id") && "0".equals(p.getValue()))) {
                    continue;
                }
                if (p.getValue().startsWith("range:")) {
                    String[] ends = (p.getValue().substring(6) + ";").split(";", -1);
                    if (!inRange(item.getDoubleValue(field), ends[0], ends[1])) {
                        keep = false;
                        break;
                    }
                } else if (p.getValue().matches("\\d*(\\.\\d+)?-\\d*(\\.\\d+)?") && p.getValue().length() > 1) {
                    // a range "min-max" of a numeric field; either end may be left out
                    String[] ends = p.getValue().split("-", -1);
                    double value = item.getDoubleValue(field);
                    if ((ends[0].length() > 0 && value < Double.parseDouble(ends[0]))
                            || (ends[1].length() > 0 && value > Double.parseDouble(ends[1]))) {
                        keep = false;
                        break;
                    }
                } else if (!p.getValue().equals(String.valueOf(item.get(field)))) {
                    keep = false;
                    break;
                }
            }
            if (keep) {
                result.add(item);
            }
        }
        return result;
    }

    private static boolean inRange(double value, String min, String max) {
        return (min.trim().length() == 0 || value >= Double.parseDouble(min.trim()))
                && (max.trim().length() == 0 || value <= Double.parseDouble(max.trim()));
    }

    /**
     * Communities whose name or letter starts with the prefix parameter (all when empty).
     */
    JSONArray withPrefix(JSONArray list) {
        String prefix = param("prefix").toLowerCase();
        if (prefix.length() == 0) {
            return list;
        }
        JSONArray result = new JSONArray();
        for (Object o : list) {
            JSONObject item = (JSONObject) o;
            String name = String.valueOf(item.get("community"));
            String letter = String.valueOf(item.get("letter")).toLowerCase();
            if (name.contains(param("prefix")) || letter.startsWith(prefix)) {
                result.add(item);
            }
        }
        return result;
    }

    JSONArray withName(JSONArray list, String field) {
        String name = param(field);
        if (name.length() == 0) {
            return list;
        }
        JSONArray result = new JSONArray();
        for (Object o : list) {
            if (String.valueOf(((JSONObject) o).get(field)).contains(name)) {
                result.add(o);
            }
        }
        return result;
    }

    /**
     * One page: page counts from 1, page_size defaults to 20.
     */
    JSONArray page(JSONArray list) {
        int page = parseInt(param("page"), 1);
        int size = parseInt(param("page_size"), 20);
        JSONArray result = new JSONArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < list.size() && i < from + size; i++) {
            result.add(list.get(i));
        }
        return result;
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    JSONObject findBy(String collection, String field, String value) {
        for (Object o : mStore.list(collection)) {
            JSONObject item = (JSONObject) o;
            if (value.equals(String.valueOf(item.get(field)))) {
                return item;
            }
        }
        return null;
    }

    /**
     * The signed-in user of this request; an expired or unknown token is CODE_TOKEN_EXPIRED.
     */
    JSONObject user() {
        String token = param("token");
        if (token.length() == 0) {
            throw new StubServer.ApiError(StubServer.CODE_NOT_SIGNED_IN, "请先登录");
        }
        JSONObject session = mStore.sessions.get(token);
        if (session == null || session.getBooleanValue("expired")) {
            throw new StubServer.ApiError(StubServer.CODE_TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return findBy("users", "account", session.getString("account"));
    }

    /** The items of a collection that belong to the signed-in user. */
    JSONArray mine(String collection) {
        String account = user().getString("account");
        JSONArray result = new JSONArray();
        for (Object o : mStore.list(collection)) {
            if (account.equals(((JSONObject) o).getString("account"))) {
                result.add(o);
            }
        }
        return result;
    }

    // ------------------------------------------------------------ endpoints

    /**
     * The stored latest version (upgrade: new_version, desc, url) when it is newer than the version
     * the request carries (b_v); else nothing.
     */
    private JSONObject upgrade() {
        JSONObject latest = mStore.object("upgrade");
        String[] have = param("b_v").split("\\.");
        String[] offered = latest.getString("new_version") == null ? new String[0] : latest.getString("new_version").split("\\.");
        for (int i = 0; i < offered.length; i++) {
            int diff = parseInt(offered[i], 0) - (i < have.length ? parseInt(have[i], 0) : 0);
            if (diff != 0) {
                if (diff < 0) {
                    break;
                }
                JSONObject answer = (JSONObject) latest.clone();
                answer.put("url", StubServer.address(latest.getString("url")));
                return answer;
            }
        }
        return new JSONObject();
    }

    /**
     * The stored config, with the city this client chose (change_city) as the current one
     * and its pages' addresses under the server's own root.
     */
    private JSONObject appConfig() {
        JSONObject config = (JSONObject) mStore.object("app_config").clone();
        for (String page : new String[]{"url_taxation", "url_mortgage", "cal_url"}) {
            config.put(page, StubServer.address(config.getString(page)));
        }
        String chosen = mStore.object("client_cities").getString(param("udid"));
        JSONArray cities = config.getJSONArray("city_list");
        if (chosen == null || cities == null) {
            return config;
        }
        JSONArray marked = new JSONArray();
        for (Object o : cities) {
            JSONObject city = (JSONObject) ((JSONObject) o).clone();
            city.put("is_current", chosen.equals(city.getString("id")) ? "1" : "0");
            marked.add(city);
        }
        config.put("city_list", marked);
        return config;
    }

    /**
     * The city this client chose (change_city), else the one the config marks current; the
     * device's city (set_city) doesn't change it.
     */
    String chosenCity() {
        String chosen = mStore.object("client_cities").getString(param("udid"));
        JSONArray cities = mStore.object("app_config").getJSONArray("city_list");
        for (int i = 0; chosen == null && cities != null && i < cities.size(); i++) {
            if ("1".equals(cities.getJSONObject(i).getString("is_current"))) {
                chosen = cities.getJSONObject(i).getString("id");
            }
        }
        return chosen == null ? "" : chosen;
    }

    private JSONObject setCity() {
        JSONObject city = findBy("cities", "id", param("city_id"));
        if (city == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "暂未开通该城市");
        }
        mStore.object("device_cities").put(param("udid"), city.getString("id"));
        return StubServer.ok(new JSONObject());
    }

    private JSONObject changeCity() {
        JSONObject city = findBy("cities", "name", param("city_name"));
        if (city == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "暂未开通该城市");
        }
        mStore.object("client_cities").put(param("udid"), city.getString("id"));
        JSONObject data = new JSONObject(true);
        data.put("info", "已切换到" + city.getString("name"));
        data.put("city_id", city.getString("id"));
        return StubServer.ok(data);
    }

    private JSONObject sendVerifyCode() {
        String account = param("account");
        if (!account.matches("1\\d{10}")) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请输入正确的手机号");
        }
        // the image code (verify_image) when one is sent: the sell and demand forms send it
        String imageCode = param("code");
        if (!imageCode.isEmpty() && !imageCode.equals(mStore.object("image_code").getString("code"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "图片验证码错误");
        }
        // four digits, as the app's SMSBroadcastReceiver reads them
        String code = String.format("%04d", mStore.random.nextInt(10000));
        mStore.verifyCodes.put(account, code);
        printSms(account, code);
        if (imageCode.isEmpty()) {
            // no data: the login screen reads an answer with data as "an image code is needed"
            return StubServer.ok(null);
        }
        // the forms sign in only with a verify_key in the answer
        JSONObject data = new JSONObject(true);
        data.put("verify_key", AccountApi.verifyKey(account + code));
        return StubServer.ok(data);
    }

    /**
     * What a test SMS gateway would send, on the server's console: the text the app's SMS
     * receiver reads the code from.
     */
    static void printSms(String account, String code) {
        System.out.println("短信 " + account + ": 【示例企业】您的验证码 " + code + "，请勿告诉他人。");
    }

    private JSONObject newLogin() {
        String account = param("account");
        String expected = mStore.verifyCodes.get(account);
        if (expected == null || !expected.equals(param("code"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "验证码错误");
        }
        mStore.verifyCodes.remove(account);
        JSONObject user = findBy("users", "account", account);
        if (user == null) {
            user = new JSONObject(true);
            user.put("account", account);
            user.put("user_name", "用户" + account.substring(account.length() - 4));
            user.put("user_gender", "M");
            user.put("user_avatar", "");
            mStore.list("users").add(user);
        }
        return signedIn(user);
    }

    private JSONObject login() {
        JSONObject user = findBy("users", "account", param("account"));
        if (user == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "手机号尚未注册");
        }
        if (!param("password").equals(user.getString("password"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "密码错误");
        }
        return signedIn(user);
    }

    private JSONObject signedIn(JSONObject user) {
        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"account", "user_name", "user_gender", "user_avatar"}) {
            info.put(key, user.getString(key));
        }
        JSONObject im = new JSONObject(true);
        im.put("jid", "u" + user.getString("account") + "@localhost");
        im.put("password", Integer.toHexString(user.getString("account").hashCode()));
        info.put("im", im);
        JSONObject data = new JSONObject(true);
        data.put("token", mStore.newToken(user));
        data.put("account_info", info);
        return StubServer.ok(data);
    }

    /**
     * Puts house id of kind type ("sale", "rent", "new") in the user's favourites (once).
     */
    JSONObject addFavorite(String type, String id) {
        JSONObject user = user();
        String collection = "sale".equals(type) ? "sale_houses" : "rent".equals(type) ? "rent_houses" : "new_houses";
        if (findBy(collection, "id", id) == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "房源不存在");
        }
        for (Object o : mStore.list("favorites")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("account").equals(user.getString("account")) && f.getString("type").equals(type)
                    && f.getString("id").equals(id)) {
                return StubServer.ok(new JSONObject());
            }
        }
        JSONObject favorite = new JSONObject(true);
        favorite.put("account", user.getString("account"));
        favorite.put("type", type);
        favorite.put("id", id);
        mStore.list("favorites").add(favorite);
        return StubServer.ok(new JSONObject());
    }

    /**
     * Takes house id out of the user's favourites (of kind type; of any kind when type is empty).
     */
    JSONObject removeFavorite(String type, String id) {
        JSONObject user = user();
        List<Object> remove = new ArrayList<Object>();
        for (Object o : mStore.list("favorites")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("account").equals(user.getString("account")) && f.getString("id").equals(id)
                    && (type.length() == 0 || f.getString("type").equals(type))) {
                remove.add(o);
            }
        }
        if (remove.isEmpty()) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "未收藏该房源");
        }
        mStore.list("favorites").removeAll(remove);
        return StubServer.ok(new JSONObject());
    }

    JSONArray favourites(String type, String collection) {
        JSONObject user = user();
        JSONArray result = new JSONArray();
        for (Object o : mStore.list("favorites")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("account").equals(user.getString("account")) && f.getString("type").equals(type)) {
                JSONObject house = findBy(collection, "id", f.getString("id"));
                if (house != null) {
                    JSONObject copy = new JSONObject(true);
                    copy.putAll(house);
                    copy.put("is_favorite", 1);
                    result.add(copy);
                }
            }
        }
        return result;
    }
}
