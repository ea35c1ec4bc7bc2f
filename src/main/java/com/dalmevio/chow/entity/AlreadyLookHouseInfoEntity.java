/*
 * Holds one house's details for a viewed-house list as String fields and builds display text from
 * them through Android string resources. The three Context-based helpers read fields through their
 * getters and pass them as format arguments to Context.getString. The resource text decides the
 * final layout, and the fields only supply raw values. Apart from room_id and those helpers, the
 * fields match AlreadyLookHouseContentEntity one for one.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives the ID from the class
 * shape. Any field change breaks reading of instances written before it.
 */
public class AlreadyLookHouseInfoEntity implements Serializable, ParserEntity {
    /**
     * room_id exists only in this class and not in AlreadyLookHouseContentEntity.
     */
    private String room_id;
    private String city_name;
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
    private String update_time;
    private String purpose;
    private String is_new;
    private String is_favorite;
    private String building_type;
    private String floor;
    private String top_floor;
    private String cover_photo;
    private String community;
    private String living_room;
    private String region;
    /**
     * id is a separate field from room_id, unit_id and building_id, and nothing here links or
     * fills one from another.
     */
    private String id;
    private String built_year;
    private String if_deleted;
    private String district_name;
    private String direction;
    private String building_id;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    /**
     * Passes sale_price unchanged as the single format argument, with no numeric formatting. Under
     * String.format rules, a null price is written as the text null if the placeholder is %s. The
     * Context must be non-null, since getString is called on it.
     */
    public String getSalePriceValue(Context context) {
        return context.getString(R.string.my_look_at_house_adapter_sale_price,
                getSale_price());
    }

    /**
     * Follows the same pattern as getSalePriceValue but uses unit_price and its own resource. For
     * unit_price "25000", the resource receives "25000" exactly as given.
     */
    public String getPriceMetersValue(Context context) {
        return context.getString(R.string.my_look_at_house_adapter_unit_price,
                getUnit_price());
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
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

    public String getLiving_room() {
        return living_room;
    }

    public void setLiving_room(String living_room) {
        this.living_room = living_room;
    }

    /**
     * Feeds five fields to one format resource in a fixed order: room, living_room, washroom,
     * area, direction. For example, room "3", living_room "2", washroom "1", area "89" and
     * direction "south" become arguments 1 to 5 in that order. The resource's placeholders must
     * follow this order, so reordering either side swaps the values shown. A placeholder with no
     * matching argument makes the formatting throw.
     */
    public String getIntroduce(Context context) {
        return context.getString(R.string.my_look_at_house_adapter_introduce,
                getRoom(), getLiving_room(), getWashroom(), getArea(), getDirection());
    }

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

    /**
     * The helpers above read fields through these getters, so changing what a getter returns also
     * changes the built text.
     */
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
