/*
 * Holds one viewed-house listing as plain String fields, each with a getter and setter and no
 * other logic. Nothing is parsed or checked, so numeric-looking values such as prices, area,
 * floors and the year built stay text, and callers convert them where they need numbers. It
 * repeats the field set of AlreadyLookHouseInfoEntity except room_id and that class's formatting
 * helpers, so the two must be edited together wherever they are meant to match.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives the ID from the class
 * shape. Adding, removing or renaming a field changes that ID, and instances serialized under the
 * old shape will no longer deserialize.
 */
public class AlreadyLookHouseContentEntity implements Serializable, ParserEntity {
    /**
     * Field names use snake_case and the accessors keep it (getCity_name, not getCityName). Any
     * code that maps data by field or accessor name depends on these exact spellings.
     */
    private String city_name;
    /**
     * Price values are kept exactly as received, with no currency, unit or rounding applied here.
     */
    private String sale_price;
    private String decoration;
    private String balconies;
    private String washroom;
    private String area;
    private String unit_id;
    private String room;
    private String unit_price;
    private String community_id;
    private String city_id;
    /**
     * update_time is stored as given, with no date parsing or time-zone handling.
     */
    private String update_time;
    private String purpose;
    /**
     * is_new, is_favorite and if_deleted are flags held as text. This class does not decide which
     * strings mean true, so that reading is left to callers.
     */
    private String is_new;
    private String is_favorite;
    private String building_type;
    /**
     * floor and top_floor are separate strings, and no check keeps floor at or below top_floor.
     */
    private String floor;
    private String top_floor;
    /**
     * cover_photo holds whatever reference string was supplied; the class neither loads nor
     * validates it.
     */
    private String cover_photo;
    private String community;
    private String living_room;
    private String region;
    /**
     * id is independent of unit_id, building_id, community_id and city_id, and no setter fills one
     * from another.
     */
    private String id;
    private String built_year;
    private String if_deleted;
    private String district_name;
    private String direction;
    private String building_id;

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getBalconies() {
        return balconies;
    }

    public void setBalconies(String balconies) {
        this.balconies = balconies;
    }

    public String getWashroom() {
        return washroom;
    }

    public void setWashroom(String washroom) {
        this.washroom = washroom;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }


    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getBuilding_type() {
        return building_type;
    }

    public void setBuilding_type(String building_type) {
        this.building_type = building_type;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getTop_floor() {
        return top_floor;
    }

    public void setTop_floor(String top_floor) {
        this.top_floor = top_floor;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }


    public String getLiving_room() {
        return living_room;
    }

    public void setLiving_room(String living_room) {
        this.living_room = living_room;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuilt_year() {
        return built_year;
    }

    public void setBuilt_year(String built_year) {
        this.built_year = built_year;
    }

    public String getIf_deleted() {
        return if_deleted;
    }

    public void setIf_deleted(String if_deleted) {
        this.if_deleted = if_deleted;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }
}
