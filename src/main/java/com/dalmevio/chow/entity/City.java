/*
 * Holds a city's values as mutable fields behind plain getters and setters, with no checks or
 * derived values. It is Serializable but declares no serialVersionUID, so Java computes that id
 * from the class shape.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A city the app serves: its id, name, picture and centre. currentCity marks the city the
 * user is in.
 */
public class City implements Serializable {

    private String id;
    private String name;
    /**
     * Picture shown in the city list
     */
    private String image;
    /**
     * Coordinates are stored as text, so a caller must parse them before doing any arithmetic.
     */
    private String latitude;
    private String longitude;
    /**
     * A primitive, so a new City reads false until setCurrentCity is called.
     */
    private boolean currentCity;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public boolean isCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(boolean currentCity) {
        this.currentCity = currentCity;
    }

    public City() {
    }

    /**
     * Takes the name first and the id second, the reverse of the field order; image and
     * coordinates stay null and currentCity stays false.
     */
    public City(String name, String id) {
        this.name = name;
        this.id = id;
    }

}
