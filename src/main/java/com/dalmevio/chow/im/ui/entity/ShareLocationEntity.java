package com.dalmevio.chow.im.ui.entity;

import java.io.Serializable;

/**
 * Content of a location chat message (type 5): a place's name and address, and its latitude and
 * longitude kept as text, as the message maker writes them.
 */
public class ShareLocationEntity extends BaseEntity implements Serializable {

    private String name;
    private String address;
    private String lat;
    private String lon;
    private ClientInfoEntity client_info;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public ClientInfoEntity getClient_info() {
        return client_info;
    }

    public void setClient_info(ClientInfoEntity client_info) {
        this.client_info = client_info;
    }
}
