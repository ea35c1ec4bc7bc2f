// Stand-in for the Baidu map SDK's MapPoi: a place of the base map that was tapped. The stand-in
// map has no base-map places, so none is ever handed out.
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
