// Stand-in for the Baidu map SDK's OverlayOptions: the description of something to add to the
// map; BaiduMap.addOverlay turns it into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
