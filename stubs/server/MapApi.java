package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see StubServer): the map search and the place services.
 * <ul>
 * <li>map_house (UrlManager.getMapHouse): the markers of the map search. The houses of "type"
 * (sale or rent) of the city this client chose, filtered like the lists (districtid, bizareaid,
 * room, saleprice, area), are counted at the app's levels (util.MapUtil.getTypeFromZoom): per
 * district from zoom 10 below 14, per business area ("region") from 14 below 17, otherwise per
 * community, where a tap on a marker lists its houses; only markers inside the box
 * min/max_longitude/latitude are answered (no box: all).</li>
 * <li>place_search, geocoder, reverse_geocoder: what the Baidu search stand-ins (PoiSearch,
 * GeoCoder in stubs/com/baidu) ask: places of the store ("places", each with a kind such as 公交)
 * near a point or in a city, the point of an address (community, business area, district or city
 * of the store), and the city and district nearest a point.</li>
 * </ul>
 */
class MapApi {
    private static final double EARTH_RADIUS = 6378137.0;

    private final Api api;

    MapApi(Api api) {
        this.api = api;
    }

    JSONObject call(String path) {
        if ("map_house".equals(path)) {
            return mapHouse();
        } else if ("place_search".equals(path)) {
            return placeSearch();
        } else if ("geocoder".equals(path)) {
            return geocoder();
        } else if ("reverse_geocoder".equals(path)) {
            return reverseGeocoder();
        }
        return null;
    }

    // ------------------------------------------------------------ map search

    private JSONObject mapHouse() {
        String type = "rent".equals(api.param("type")) ? "rent" : "sale";
        float zoom = parseFloat(api.param("zoom"), 12f);
        // the app's levels (util.MapUtil.getTypeFromZoom): 10 up to 14 district, 14 up to 17 region, else community
        String level = zoom >= 10 && zoom < 14 ? "district" : zoom >= 14 && zoom < 17 ? "region" : "community";
        String city = api.chosenCity();
        Map<String, JSONObject> overlays = new LinkedHashMap<String, JSONObject>();
        for (Object o : api.store().list("rent".equals(type) ? "rent_houses" : "sale_houses")) {
            JSONObject house = (JSONObject) o;
            JSONObject community = api.findBy("communities", "community_id", String.valueOf(house.get("community_id")));
            if (community == null || !city.equals(String.valueOf(community.get("city_id"))) || !matches(house, community, type)) {
                continue;
            }
            JSONObject place = placeOf(community, level);
            if (place == null || !inBox(place)) {
                continue;
            }
            String id = place.getString("id");
            JSONObject overlay = overlays.get(id);
            if (overlay == null) {
                overlay = place;
                overlay.put("house_count", 0);
                overlays.put(id, overlay);
            }
            overlay.put("house_count", overlay.getIntValue("house_count") + 1);
        }
        JSONArray list = new JSONArray();
        for (JSONObject overlay : overlays.values()) {
            overlay.put("house_count", String.valueOf(overlay.getIntValue("house_count")));
            list.add(overlay);
        }
        JSONObject data = new JSONObject(true);
        data.put("level", level);
        data.put("data", list);
        return StubServer.ok(data);
    }

    /**
     * The filters the map sends, under the map's own names, against the house and its community.
     */
    private boolean matches(JSONObject house, JSONObject community, String type) {
        return equal(api.param("districtid"), community.get("district_id"))
                && equal(api.param("bizareaid"), community.get("biz_area_id"))
                && inRange(api.param("room"), house.get("room"))
                && inRange(api.param("saleprice"), house.get("rent".equals(type) ? "rent_price" : "sale_price"))
                && inRange(api.param("area"), house.get("area"));
    }

    private static boolean equal(String wanted, Object value) {
        return wanted.length() == 0 || wanted.equals(String.valueOf(value));
    }

    /**
     * "n" is n exactly; "min-max" a range where either end may be left out; an empty value any.
     */
    private static boolean inRange(String wanted, Object value) {
        if (wanted.length() == 0) {
            return true;
        }
        double v = parseDouble(String.valueOf(value), Double.NaN);
        if (Double.isNaN(v)) {
            return false;
        }
        if (!wanted.contains("-")) {
            return v == parseDouble(wanted, Double.NaN);
        }
        String[] ends = wanted.split("-", -1);
        return (ends[0].length() == 0 || v >= parseDouble(ends[0], Double.NEGATIVE_INFINITY))
                && (ends[1].length() == 0 || v <= parseDouble(ends[1], Double.POSITIVE_INFINITY));
    }

    /**
     * The marker a community counts towards at a level: itself, its business area or its district.
     */
    private JSONObject placeOf(JSONObject community, String level) {
        JSONObject place = new JSONObject(true);
        if ("community".equals(level)) {
            place.put("id", community.getString("community_id"));
            place.put("name", community.getString("community"));
            place.put("latitude", community.getString("latitude"));
            place.put("longitude", community.getString("longitude"));
            return place;
        }
        JSONObject district = api.findBy("districts", "district_id", String.valueOf(community.get("district_id")));
        if (district == null) {
            return null;
        }
        JSONObject source = district;
        if ("region".equals(level)) {
            source = null;
            JSONArray bizAreas = district.getJSONArray("biz_area");
            for (int i = 0; bizAreas != null && i < bizAreas.size(); i++) {
                if (String.valueOf(community.get("biz_area_id")).equals(bizAreas.getJSONObject(i).getString("biz_area_id"))) {
                    source = bizAreas.getJSONObject(i);
                }
            }
            if (source == null) {
                return null;
            }
            place.put("id", source.getString("biz_area_id"));
            place.put("name", source.getString("biz_area"));
        } else {
            place.put("id", district.getString("district_id"));
            place.put("name", district.getString("district"));
        }
        place.put("latitude", source.getString("latitude"));
        place.put("longitude", source.getString("longitude"));
        return place;
    }

    private boolean inBox(JSONObject place) {
        double minLng = parseDouble(api.param("min_longitude"), Double.NaN);
        double minLat = parseDouble(api.param("min_latitude"), Double.NaN);
        double maxLng = parseDouble(api.param("max_longitude"), Double.NaN);
        double maxLat = parseDouble(api.param("max_latitude"), Double.NaN);
        if (Double.isNaN(minLng) || Double.isNaN(minLat) || Double.isNaN(maxLng) || Double.isNaN(maxLat)
                || (minLng == maxLng && minLat == maxLat)) {
            return true;
        }
        double lat = place.getDoubleValue("latitude");
        double lng = place.getDoubleValue("longitude");
        return lat >= Math.min(minLat, maxLat) && lat <= Math.max(minLat, maxLat)
                && lng >= Math.min(minLng, maxLng) && lng <= Math.max(minLng, maxLng);
    }

    // ------------------------------------------------------------ places

    /**
     * Places whose kind is the keyword or whose name holds it: near "location" ("lat,lng") within
     * "radius" metres, nearest first, or else in "city"; "page_capacity" per page, "page_num" from 0.
     */
    private JSONObject placeSearch() {
        String keyword = api.param("keyword");
        final double[] centre = point(api.param("location"));
        double radius = parseDouble(api.param("radius"), 1000);
        String city = cityName(api.param("city"));
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object o : api.store().list("places")) {
            JSONObject place = (JSONObject) o;
            if (keyword.length() > 0 && !keyword.equals(place.getString("kind"))
                    && !String.valueOf(place.get("name")).contains(keyword)) {
                continue;
            }
            if (centre != null) {
                if (distance(centre, place) > radius) {
                    continue;
                }
            } else if (city.length() > 0 && !city.equals(cityName(place.getString("city")))) {
                continue;
            }
            found.add(place);
        }
        if (centre != null) {
            Collections.sort(found, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(distance(centre, a), distance(centre, b));
                }
            });
        }
        int size = Api.parseInt(api.param("page_capacity"), 10);
        int from = Api.parseInt(api.param("page_num"), 0) * size;
        JSONArray list = new JSONArray();
        for (int i = Math.max(0, from); i < found.size() && i < from + size; i++) {
            list.add(found.get(i));
        }
        return StubServer.ok(list);
    }

    /**
     * The point of an address in a city: the first community, business area or district of the
     * store whose name the address holds (most specific first), else the city's centre.
     */
    private JSONObject geocoder() {
        String address = api.param("address");
        JSONObject city = api.findBy("cities", "name", cityName(api.param("city")));
        String cityId = city == null ? null : city.getString("id");
        JSONObject found = null;
        for (Object o : api.store().list("communities")) {
            JSONObject community = (JSONObject) o;
            if (inCity(cityId, community) && contains(address, community.getString("community"))) {
                found = community;
                break;
            }
        }
        for (int pass = 0; found == null && pass < 2; pass++) {
            for (Object o : api.store().list("districts")) {
                JSONObject district = (JSONObject) o;
                if (!inCity(cityId, district)) {
                    continue;
                }
                if (pass == 1) {
                    if (contains(address, district.getString("district"))) {
                        found = district;
                        break;
                    }
                    continue;
                }
                JSONArray bizAreas = district.getJSONArray("biz_area");
                for (int i = 0; bizAreas != null && i < bizAreas.size() && found == null; i++) {
                    if (contains(address, bizAreas.getJSONObject(i).getString("biz_area"))) {
                        found = bizAreas.getJSONObject(i);
                    }
                }
                if (found != null) {
                    break;
                }
            }
        }
        if (found == null && city != null && address.trim().length() == 0) {
            found = city;
        }
        if (found == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "未找到该地址");
        }
        JSONObject data = new JSONObject(true);
        data.put("latitude", found.getString("latitude"));
        data.put("longitude", found.getString("longitude"));
        return StubServer.ok(data);
    }

    /**
     * The city and district whose centre is nearest the point "location" ("lat,lng"), and the
     * places within 500 metres of it, nearest first.
     */
    private JSONObject reverseGeocoder() {
        final double[] centre = point(api.param("location"));
        if (centre == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "坐标有误");
        }
        JSONObject nearest = null;
        for (Object o : api.store().list("districts")) {
            JSONObject district = (JSONObject) o;
            if (nearest == null || distance(centre, district) < distance(centre, nearest)) {
                nearest = district;
            }
        }
        if (nearest == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "未找到该位置");
        }
        JSONObject city = api.findBy("cities", "id", String.valueOf(nearest.get("city_id")));
        List<JSONObject> near = new ArrayList<JSONObject>();
        for (Object o : api.store().list("places")) {
            if (distance(centre, (JSONObject) o) <= 500) {
                near.add((JSONObject) o);
            }
        }
        Collections.sort(near, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(distance(centre, a), distance(centre, b));
            }
        });
        JSONObject data = new JSONObject(true);
        data.put("city", city == null ? "" : city.getString("name"));
        data.put("district", nearest.getString("district"));
        data.put("pois", near);
        return StubServer.ok(data);
    }

    private static boolean inCity(String cityId, JSONObject item) {
        return cityId == null || cityId.equals(String.valueOf(item.get("city_id")));
    }

    private static boolean contains(String address, String name) {
        return name != null && name.length() > 0 && address.contains(name);
    }

    /**
     * A city name without the "市" the location and search services add ("上海市" is "上海").
     */
    private static String cityName(String name) {
        return name == null ? "" : name.trim().replace("市", "");
    }

    private static double[] point(String latLng) {
        String[] parts = latLng.split(",");
        if (parts.length != 2) {
            return null;
        }
        double lat = parseDouble(parts[0], Double.NaN);
        double lng = parseDouble(parts[1], Double.NaN);
        return Double.isNaN(lat) || Double.isNaN(lng) ? null : new double[]{lat, lng};
    }

    /**
     * Great-circle distance in metres from the point to an item with latitude and longitude.
     */
    private static double distance(double[] from, JSONObject to) {
        double lat1 = Math.toRadians(from[0]);
        double lat2 = Math.toRadians(to.getDoubleValue("latitude"));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.getDoubleValue("longitude") - from[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double parseDouble(String s, double fallback) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        } catch (NullPointerException e) {
            return fallback;
        }
    }

    private static float parseFloat(String s, float fallback) {
        return (float) parseDouble(s, fallback);
    }
}
