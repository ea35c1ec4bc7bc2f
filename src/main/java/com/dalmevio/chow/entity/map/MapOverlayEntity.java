/*
 * Holds one place on a map: a community name and id, its location names (biz_area, district,
 * city), a title, a house count, an average price and its coordinates. All values, including the
 * numbers and coordinates, are kept as strings. Callers must parse them before use and handle null
 * or non-numeric text.
 */
package com.dalmevio.chow.entity.map;

import com.dalmevio.chow.entity.ParserEntity;

import java.io.Serializable;

/**
 * MapOverlayEntity
 */
public class MapOverlayEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String community;

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    private String community_id;

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    /**
     * erp_house_count and average_price are text, not numbers, so an empty or malformed value
     * reaches the caller unchanged.
     */
    private String erp_house_count;

    public String getErp_house_count() {
        return erp_house_count;
    }

    public void setErp_house_count(String erp_house_count) {
        this.erp_house_count = erp_house_count;
    }

    private String average_price;

    public String getAverage_price() {
        return average_price;
    }

    public void setAverage_price(String average_price) {
        this.average_price = average_price;
    }

    private String biz_area;

    public String getBiz_area() {
        return biz_area;
    }

    public void setBiz_area(String biz_area) {
        this.biz_area = biz_area;
    }

    private String district;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * longitude and latitude are separate strings; a position needs both parsed, and either may be
     * null if never set.
     */
    private String longitude;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    private String latitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
