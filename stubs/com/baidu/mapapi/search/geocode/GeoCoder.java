// Stand-in for the Baidu search SDK's GeoCoder: finds the point of an address in a city, and the
// city, district and nearby places of a point. It asks the stand-in server's store of
// communities, business areas, districts, cities and places (see core.PlaceService for the
// setting that points at it); the answer comes on the main thread as the SDK's would, with
// RESULT_NOT_FOUND when nothing was found or the server can't be reached. After destroy() nothing
// more is answered.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PlaceService;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONObject;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed) {
            return false;
        }
        PlaceService.ask("geocoder", new String[]{"city", option.city, "address", option.address},
                new PlaceService.Answer() {
                    @Override
                    public void onAnswer(Object data) {
                        if (listener == null || destroyed) {
                            return;
                        }
                        GeoCodeResult result = new GeoCodeResult();
                        result.location = data instanceof JSONObject ? PlaceService.point((JSONObject) data) : null;
                        if (result.location == null) {
                            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                        }
                        listener.onGetGeoCodeResult(result);
                    }
                });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed) {
            return false;
        }
        String location = option.location == null ? null : option.location.latitude + "," + option.location.longitude;
        PlaceService.ask("reverse_geocoder", new String[]{"location", location}, new PlaceService.Answer() {
            @Override
            public void onAnswer(Object data) {
                if (listener == null || destroyed) {
                    return;
                }
                ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                if (data instanceof JSONObject) {
                    JSONObject found = (JSONObject) data;
                    result.getAddressDetail().city = found.optString("city");
                    result.getAddressDetail().district = found.optString("district");
                    result.getPoiList().addAll(PlaceService.places(found.optJSONArray("pois")));
                } else {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                }
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
