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
            "last_id", "token", "b_v", "b_p", "udid", "b_w", "prefix", "ID", "sort", "position", "distance", "type"));

    private final StubServer.Store mStore;
    private final Map<String, String> mParams;

    Api(StubServer.Store store, Map<String, String> params) {
        mStore = store;
        mParams = params;
    }

    JSONObject call(String path) {
        synchronized (mStore) {
            if ("app_config".equals(path)) {
                return StubServer.ok(mStore.object("app_config"));
            } else if ("city_available".equals(path)) {
                return StubServer.ok(mStore.list("cities"));
            } else if ("set_city".equals(path)) {
                return setCity();
            } else if ("change_city".equals(path)) {
                return changeCity();
            } else if ("search_config".equals(path)) {
                return searchConfig();
            } else if ("community_list".equals(path)) {
                return StubServer.ok(withPrefix(filter(mStore.list("communities"))));
            } else if ("auto_complete_community".equals(path)
                    || "auto_complete_community_with_out_token".equals(path)) {
                return wrapped(withPrefix(filter(mStore.list("communities"))));
            } else if ("community_map".equals(path)) {
                return wrapped(mStore.list("communities"));
            } else if ("search_erp_house_list".equals(path) || "community_house_list".equals(path)
                    || "sale_house_list".equals(path)) {
                return wrapped(page(filter(mStore.list("sale_houses"))));
            } else if ("search_house_rent_list".equals(path)) {
                return wrapped(page(filter(mStore.list("rent_houses"))));
            } else if ("new_house_list".equals(path)) {
                return wrapped(page(withName(filter(mStore.list("new_houses")), "project_name")));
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
                return addFavorite("sale");
            } else if ("add_rent_house_favorite".equals(path)) {
                return addFavorite("rent");
            } else if ("add_new_house_favorite".equals(path)) {
                return addFavorite("new");
            } else if ("cancel_favorite".equals(path)) {
                return cancelFavorite();
            } else if ("second_house_favorite_list".equals(path)) {
                return wrapped(page(favourites("sale", "sale_houses")));
            } else if ("rent_house_favorite_list".equals(path)) {
                return wrapped(page(favourites("rent", "rent_houses")));
            } else if ("about_app".equals(path)) {
                return StubServer.ok(mStore.object("about_app"));
            } else if ("check_upgrade".equals(path)) {
                return StubServer.ok(mStore.object("upgrade"));
            }
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "暂不支持: " + path);
        }
    }

    // ------------------------------------------------------------ helpers

    private String param(String name) {
        String value = mParams.get(name);
        return value == null ? "" : value;
    }

    private static JSONObject wrapped(JSONArray list) {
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
    private JSONArray filter(JSONArray list) {
        JSONArray result = new JSONArray();
        for (Object o : list) {
            JSONObject item = (JSONObject) o;
            boolean keep = true;
            for (Map.Entry<String, String> p : mParams.entrySet()) {
                if (NOT_FILTERS.contains(p.getKey()) || p.getValue().length() == 0 || !item.containsKey(p.getKey())) {
                    continue;
                }
                if (p.getValue().matches("\\d*(\\.\\d+)?-\\d*(\\.\\d+)?") && p.getValue().length() > 1) {
                    // a range "min-max" of a numeric field; either end may be left out
                    String[] ends = p.getValue().split("-", -1);
                    double value = item.getDoubleValue(p.getKey());
                    if ((ends[0].length() > 0 && value < Double.parseDouble(ends[0]))
                            || (ends[1].length() > 0 && value > Double.parseDouble(ends[1]))) {
                        keep = false;
                        break;
                    }
                } else if (!p.getValue().equals(String.valueOf(item.get(p.getKey())))) {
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

    /**
     * Communities whose name or letter starts with the prefix parameter (all when empty).
     */
    private JSONArray withPrefix(JSONArray list) {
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

    private JSONArray withName(JSONArray list, String field) {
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
    private JSONArray page(JSONArray list) {
        int page = parseInt(param("page"), 1);
        int size = parseInt(param("page_size"), 20);
        JSONArray result = new JSONArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < list.size() && i < from + size; i++) {
            result.add(list.get(i));
        }
        return result;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private JSONObject findBy(String collection, String field, String value) {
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
    private JSONObject user() {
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

    // ------------------------------------------------------------ endpoints

    private JSONObject setCity() {
        JSONObject city = findBy("cities", "id", param("city_id"));
        if (city == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "暂未开通该城市");
        }
        mStore.object("client_cities").put(param("udid"), city.getString("id"));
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

    private JSONObject searchConfig() {
        JSONObject data = new JSONObject(true);
        JSONObject config = mStore.object("search_config");
        data.putAll(config);
        JSONArray districts = new JSONArray();
        for (Object o : mStore.list("districts")) {
            JSONObject district = (JSONObject) o;
            if (param("city_id").equals(String.valueOf(district.get("city_id")))) {
                districts.add(district);
            }
        }
        data.put("districts", districts);
        return StubServer.ok(data);
    }

    private JSONObject sendVerifyCode() {
        String account = param("account");
        if (!account.matches("1\\d{10}")) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请输入正确的手机号");
        }
        String code = String.format("%06d", mStore.random.nextInt(1000000));
        mStore.verifyCodes.put(account, code);
        JSONObject data = new JSONObject();
        data.put("verify_key", Integer.toHexString((account + code).hashCode()));
        return StubServer.ok(data);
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

    private JSONObject addFavorite(String type) {
        JSONObject user = user();
        String id = param("uid");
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

    private JSONObject cancelFavorite() {
        JSONObject user = user();
        List<Object> remove = new ArrayList<Object>();
        for (Object o : mStore.list("favorites")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("account").equals(user.getString("account")) && f.getString("id").equals(param("id"))
                    && (param("type").length() == 0 || f.getString("type").equals(param("type")))) {
                remove.add(o);
            }
        }
        if (remove.isEmpty()) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "未收藏该房源");
        }
        mStore.list("favorites").removeAll(remove);
        return StubServer.ok(new JSONObject());
    }

    private JSONArray favourites(String type, String collection) {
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
