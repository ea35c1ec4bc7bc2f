/*
 * Three doubles with plain accessors. A field that is never set reads as 0.0, which is itself a
 * valid coordinate, so an unset centre cannot be told apart from one placed at zero.
 */
package com.dalmevio.chow.entity;

/**
 * Where an agent map screen opens: its centre and zoom level.
 */
public class MapCenterEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private double latitude;
    private double longitude;
    private double zoom;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
    }
}
