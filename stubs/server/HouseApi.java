package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see StubServer): the house lists with their filters (area E), the
 * community search, and each user's favourites and browse history (area O). Lists filter on the
 * parameters the app's FilterConditionEntity sends (see Api.filter), sort on "sort"/"order" and
 * page on "page"/"page_size".
 */
class HouseApi {
    /** Query keys of the filter config that name an item field of another name. */
    private static final Map<String, String> RENT_FIELDS = new HashMap<String, String>();
    private static final Map<String, String> NEW_FIELDS = new HashMap<String, String>();
    private static final Map<String, String> SALE_FIELDS = new HashMap<String, String>();

    static {
        RENT_FIELDS.put("rental_price", "rent_price");
        SALE_FIELDS.put("washroom_count", "washroom");
    }

    private final Api api;

    HouseApi(Api api) {
        this.api = api;
    }

    JSONObject call(String path) {
        if ("search_config".equals(path)) {
            return searchConfig();
        } else if ("community_house_list".equals(path) && "rent".equals(api.param("type"))) {
            // the map's community panel in rent mode asks with type "rent"
            return Api.wrapped(api.page(sorted(near(api.filter(api.store().list("rent_houses"), RENT_FIELDS)))));
        } else if ("search_erp_house_list".equals(path) || "community_house_list".equals(path)) {
            // (sale_house_list is the user's own houses on sale: SaleApi)
            return Api.wrapped(api.page(sorted(near(api.filter(recommended(api.store().list("sale_houses")), SALE_FIELDS)))));
        } else if ("search_house_rent_list".equals(path)) {
            return Api.wrapped(api.page(sorted(near(api.filter(api.store().list("rent_houses"), RENT_FIELDS)))));
        } else if ("new_house_list".equals(path)) {
            return Api.wrapped(api.page(sorted(api.withName(
                    api.filter(recommended(api.store().list("new_houses")), NEW_FIELDS), "project_name"))));
        } else if ("auto_complete_community".equals(path) || "auto_complete_community_with_out_token".equals(path)) {
            return Api.wrapped(api.withPrefix(api.filter(api.store().list("communities"))));
        } else if ("my_favorite".equals(path)) {
            String kind = kind(api.param("type"));
            return Api.wrapped(api.page(api.favourites(kind, collection(kind))));
        } else if ("favorites_list".equals(path)) {
            return Api.wrapped(api.page(api.favourites("sale", "sale_houses")));
        } else if ("new_house_favorite_list".equals(path)) {
            return Api.wrapped(api.page(api.favourites("new", "new_houses")));
        } else if ("add_favorite_for_house_rent".equals(path)) {
            // "cancel" 1 takes the rental house out of the favourites, anything else puts it in
            if ("1".equals(api.param("cancel"))) {
                return api.removeFavorite("rent", api.param("iid"));
            }
            return api.addFavorite("rent", api.param("iid"));
        } else if ("my_browse".equals(path)) {
            String kind = kind(api.param("type"));
            return Api.wrapped(api.page(BrowseHistory.list(api, kind, collection(kind))));
        } else if ("clear_browse".equals(path)) {
            BrowseHistory.clear(api, api.param("type"));
            return StubServer.ok(new JSONObject());
        }
        return null;
    }

    /** "sale", "rent" or "new"; anything else is an error. */
    static String kind(String type) {
        if ("sale".equals(type) || "rent".equals(type) || "new".equals(type)) {
            return type;
        }
        throw new StubServer.ApiError(StubServer.CODE_ERROR, "房源类型有误: " + type);
    }

    static String collection(String kind) {
        return "sale".equals(kind) ? "sale_houses" : "rent".equals(kind) ? "rent_houses" : "new_houses";
    }

    /**
     * The filter config: conditions and sorters from the store, and the city's districts, each
     * led by a "不限" entry (id "0", which the lists read as no limit).
     */
    private JSONObject searchConfig() {
        JSONObject data = new JSONObject(true);
        data.putAll(api.store().object("search_config"));
        JSONArray districts = new JSONArray();
        JSONObject any = new JSONObject(true);
        any.put("district_id", "0");
        any.put("district", "不限");
        any.put("biz_area", new JSONArray());
        districts.add(any);
        for (Object o : api.store().list("districts")) {
            JSONObject district = (JSONObject) o;
            if (!api.param("city_id").equals(String.valueOf(district.get("city_id")))) {
                continue;
            }
            JSONObject copy = new JSONObject(true);
            copy.putAll(district);
            JSONArray areas = new JSONArray();
            JSONObject whole = new JSONObject(true);
            whole.put("biz_area_id", "0");
            whole.put("biz_area", "不限");
            whole.put("district_id", district.get("district_id"));
            whole.put("district", district.get("district"));
            whole.put("latitude", district.get("latitude"));
            whole.put("longitude", district.get("longitude"));
            areas.add(whole);
            JSONArray own = district.getJSONArray("biz_area");
            if (own != null) {
                areas.addAll(own);
            }
            copy.put("biz_area", areas);
            districts.add(copy);
        }
        data.put("districts", districts);
        return StubServer.ok(data);
    }

    /**
     * With is_recommend, only the houses flagged so; the home asks for them without a city_id,
     * and then they are those of the city this client chose.
     */
    private JSONArray recommended(JSONArray list) {
        String flag = api.param("is_recommend");
        if (flag.length() == 0) {
            return list;
        }
        String city = api.param("city_id").length() > 0 ? api.param("city_id") : api.chosenCity();
        JSONArray result = new JSONArray();
        for (Object o : list) {
            JSONObject house = (JSONObject) o;
            if (flag.equals(String.valueOf(house.get("is_recommend"))) && city.equals(String.valueOf(house.get("city_id")))) {
                result.add(house);
            }
        }
        return result;
    }

    /**
     * Ordered by the item field "sort" names, "asc" or "desc" ("order"); numbers compare as
     * numbers. Without "sort" the store's order stays.
     */
    private JSONArray sorted(JSONArray list) {
        final String field = api.param("sort");
        if (field.length() == 0) {
            return list;
        }
        final boolean desc = "desc".equalsIgnoreCase(api.param("order"));
        List<Object> items = new ArrayList<Object>(list);
        Collections.sort(items, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                int c = compareValues(((JSONObject) a).get(field), ((JSONObject) b).get(field));
                return desc ? -c : c;
            }
        });
        JSONArray result = new JSONArray();
        result.addAll(items);
        return result;
    }

    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        try {
            return Double.compare(Double.parseDouble(String.valueOf(a)), Double.parseDouble(String.valueOf(b)));
        } catch (NumberFormatException e) {
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    /**
     * "附近": with "distance" (e.g. "1000m") and "position" ("lat,lng"), only houses whose
     * community lies within that many metres.
     */
    private JSONArray near(JSONArray list) {
        String distance = api.param("distance").replace("m", "");
        String[] position = api.param("position").split(",");
        if (distance.length() == 0 || position.length != 2) {
            return list;
        }
        double metres;
        double lat;
        double lng;
        try {
            metres = Double.parseDouble(distance);
            lat = Double.parseDouble(position[0]);
            lng = Double.parseDouble(position[1]);
        } catch (NumberFormatException e) {
            return list;
        }
        JSONArray result = new JSONArray();
        for (Object o : list) {
            JSONObject community = api.findBy("communities", "community_id",
                    String.valueOf(((JSONObject) o).get("community_id")));
            if (community != null && metresBetween(lat, lng, community.getDoubleValue("latitude"),
                    community.getDoubleValue("longitude")) <= metres) {
                result.add(o);
            }
        }
        return result;
    }

    static double metresBetween(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
