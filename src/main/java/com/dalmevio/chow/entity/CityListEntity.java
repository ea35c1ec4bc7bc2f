package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * One city of the app config's city_list: its name, its centre (decimal degrees as text) and
 * is_current, "1" for the city the app now serves and "0" for the others.
 */
public class CityListEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String is_current;
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_current() {
        return is_current;
    }

    public void setIs_current(String is_current) {
        this.is_current = is_current;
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
}
