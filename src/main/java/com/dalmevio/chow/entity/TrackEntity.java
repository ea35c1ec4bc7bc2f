/*
 * One point with an address, a desc text, a len text and a position, every field a string.
 * Latitude and longitude are text, so a caller that needs numbers must parse them.
 * Double.parseDouble throws NumberFormatException on malformed text and NullPointerException on
 * null.
 */
package com.dalmevio.chow.entity;

public class TrackEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String address;
    private String desc;
    private String latitude;
    private String longitude;
    private String len;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLen() {
        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

}
