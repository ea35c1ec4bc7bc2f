package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * One marker of the map search (NewMapHouseActivity): a region, district or community with how
 * many houses it holds. Coordinates and count come as text, as the map answer sends them; a
 * tapped community is also rebuilt from its marker with the setters.
 */
public class NewMapOverlay implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String latitude;
    private String longitude;
    private String house_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getHouse_count() {
        return house_count;
    }

    public void setHouse_count(String house_count) {
        this.house_count = house_count;
    }
}
