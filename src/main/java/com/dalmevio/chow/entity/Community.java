/*
 * Stores a community's name, id, letter and coordinates as Strings, with plain accessors and no
 * derived values.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Community
 */
public class Community implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as given; nothing here checks that it is a single character or derives it from the
     * name.
     */
    private String letter;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    private String community_id;

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    private String community;

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    /**
     * Longitude is declared before latitude here; both are text and must be parsed before use as
     * numbers.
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
