// Stand-in for the Baidu search SDK's PoiSearch: finds places by keyword (a kind such as 公交 or
// part of a name) near a point or in a city. The places come from the stand-in server's store (see
// core.PlaceService for the setting that points at it); the answer comes on the main thread as the
// SDK's would, with no places and RESULT_NOT_FOUND when none was found or the server can't be
// reached. After destroy() nothing more is answered.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PlaceService;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        String location = option.location == null ? null : option.location.latitude + "," + option.location.longitude;
        return search(new String[]{"location", location, "keyword", option.keyword,
                "radius", String.valueOf(option.radius), "page_capacity", String.valueOf(option.pageCapacity)});
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return search(new String[]{"city", option.city, "keyword", option.keyword,
                "page_num", String.valueOf(option.pageNum)});
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private boolean search(String[] params) {
        if (destroyed) {
            return false;
        }
        PlaceService.ask("place_search", params, new PlaceService.Answer() {
            @Override
            public void onAnswer(Object data) {
                if (listener == null || destroyed) {
                    return;
                }
                PoiResult result = new PoiResult();
                if (data instanceof JSONArray) {
                    result.getAllPoi().addAll(PlaceService.places((JSONArray) data));
                }
                if (result.getAllPoi().isEmpty()) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                }
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }
}
