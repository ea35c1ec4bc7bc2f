/*
 * Holds the app configuration as parsed: a cal_url address, the list of cities, and the taxation
 * and mortgage addresses, each with a plain getter and setter.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.List;

/**
 * APPConfigEntity
 */
public class APPConfigEntity implements ParserEntity, Serializable {
    /**
     * A fixed id lets serialized copies read back after fields are added.
     */
    private static final long serialVersionUID = 1L;

    private String cal_url;

    public String getCal_url() {
        return cal_url;
    }

    public void setCal_url(String cal_url) {
        this.cal_url = cal_url;
    }

    /**
     * Null, not empty, when the data has no city list, so callers check before iterating.
     */
    private List<CityListEntity> city_list;

    public List<CityListEntity> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<CityListEntity> city_list) {
        this.city_list = city_list;
    }

    private String url_taxation;

    public String getUrl_taxation() {
        return url_taxation;
    }

    public void setUrl_taxation(String url_taxation) {
        this.url_taxation = url_taxation;
    }

    private String url_mortgage;

    public String getUrl_mortgage() {
        return url_mortgage;
    }

    public void setUrl_mortgage(String url_mortgage) {
        this.url_mortgage = url_mortgage;
    }
}
