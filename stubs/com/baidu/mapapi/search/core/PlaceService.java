// Part of the stand-in for the Baidu search SDK (no Baidu class): where PoiSearch and GeoCoder
// look places up. The real SDK asks Baidu's servers; the stand-ins ask the stand-in server's store
// of places instead, at the address the setting (Java system property) baidu.search.url names,
// by default the API root of the app's server setting chow.server.url (http://localhost:8360/),
// i.e. <chow.server.url>api/. The paths place_search, geocoder and reverse_geocoder answer the
// server's envelope {"code": 0, "desc": ..., "data": ...}. The request runs on a worker thread and
// the answer (null when the server can't be reached or answers an error) comes on the main thread,
// as the SDK's listeners are called.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class PlaceService {

    /** Gets the answer of a lookup on the main thread; data is null when there is none. */
    public interface Answer {
        void onAnswer(Object data);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceService() {
    }

    /**
     * Asks path with the given name/value pairs (null values left out) and hands the envelope's
     * data (a JSONObject or JSONArray, or null) to answer on the main thread.
     */
    public static void ask(final String path, final String[] params, final Answer answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Object data = fetch(path, params);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onAnswer(data);
                    }
                });
            }
        }, "baidu-search").start();
    }

    /** The places of a place list, as the SDK hands them out. */
    public static List<PoiInfo> places(JSONArray list) {
        List<PoiInfo> places = new ArrayList<PoiInfo>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) {
                continue;
            }
            PoiInfo info = new PoiInfo();
            info.name = item.optString("name");
            info.address = item.optString("address");
            info.postCode = item.optString("postcode");
            info.location = point(item);
            places.add(info);
        }
        return places;
    }

    /** The latitude and longitude fields of an item, or null. */
    public static LatLng point(JSONObject item) {
        if (item == null) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(item.optString("latitude")),
                    Double.parseDouble(item.optString("longitude")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String baseUrl() {
        String url = System.getProperty("baidu.search.url");
        if (url == null || url.length() == 0) {
            String server = System.getProperty("chow.server.url", "http://localhost:8360/");
            url = (server.endsWith("/") ? server : server + "/") + "api/";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    private static Object fetch(String path, String[] params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder query = new StringBuilder();
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (params[i + 1] == null) {
                    continue;
                }
                query.append(query.length() == 0 ? "?" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(baseUrl() + path + query).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            JSONObject envelope = new JSONObject(new String(out.toByteArray(), "UTF-8"));
            if (envelope.optInt("code", -1) != 0) {
                return null;
            }
            Object data = envelope.opt("data");
            return data == JSONObject.NULL ? null : data;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
