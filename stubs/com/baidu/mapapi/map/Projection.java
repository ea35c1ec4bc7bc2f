// Stand-in for the Baidu map SDK's Projection: converts between points on the map view and
// coordinates, for the map status at the time it is asked. Web Mercator, 256 pixels for the whole
// world at zoom 0, the map's centre at the middle of the view.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private static final double MAX_LATITUDE = 85.05112878;

    private final double centreX;
    private final double centreY;
    private final double worldSize;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.worldSize = 256.0 * Math.pow(2, status.zoom);
        this.centreX = worldX(status.target.longitude);
        this.centreY = worldY(status.target.latitude);
        this.width = width;
        this.height = height;
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private double worldY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng latLng) {
        double x = worldX(latLng.longitude) - centreX + width / 2.0;
        double y = worldY(latLng.latitude) - centreY + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double wx = centreX + point.x - width / 2.0;
        double wy = centreY + point.y - height / 2.0;
        double longitude = wx / worldSize * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * wy / worldSize;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }
}
