// Stand-in for the Baidu map SDK's Overlay: something the map holds and draws (BaiduMap.addOverlay
// returns one).
package com.baidu.mapapi.map;

public abstract class Overlay {
}
