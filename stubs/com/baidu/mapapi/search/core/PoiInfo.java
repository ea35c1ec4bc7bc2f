// Stand-in for the Baidu search SDK's PoiInfo: one place found by a search. hasCaterDetails is a
// plain flag the app also uses as its own "checked" mark.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String postCode;
    public LatLng location;
    public boolean hasCaterDetails;
}
