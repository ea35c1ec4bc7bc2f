/*
 * Bundles a name, an int count, an ActionEntity and a latitude/longitude pair.
 */
package com.dalmevio.chow.entity;

public class SelectHouseEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private ActionEntity action;
    private int count;
    /**
     * Coordinates are doubles here, unlike the text coordinates of NewMapOverlay and TrackEntity.
     * A missing value therefore reads as 0.0 and can't be told from a real zero, and count
     * likewise reads 0 when unset.
     */
    private double latitude;
    private double longitude;
    private String name;

    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
