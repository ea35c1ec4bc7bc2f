/*
 * Holds one demand's id, district, region, expected price and favourites as Strings, with plain
 * accessors and no parsing. The class declares no serialVersionUID, so Java derives one from its
 * shape.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * One purchase demand of the user: where, how much, and the wished-for features.
 */
public class DemandHouseDetailEntity implements Serializable {

    private String id;
    private String district;
    private String region;
    /**
     * Kept as text; no unit or range format is checked here.
     */
    private String expect_price;
    /**
     * Wished-for features joined by ";"
     */
    private String favorites;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getExpect_price() {
        return expect_price;
    }

    public void setExpect_price(String expect_price) {
        this.expect_price = expect_price;
    }

    /**
     * Returns the joined string as stored; splitting on ";" is left to the caller.
     */
    public String getFavorites() {
        return favorites;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }


}
