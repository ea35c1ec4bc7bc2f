/*
 * Holds a rental listing's fields as parsed and derives two display texts. It carries the same
 * location and building fields as HouseBuyDetailEntity, but keeps room, living_room and washroom
 * as strings and the price as a monthly rent. getRoomHallString hands the three strings to
 * FormatUtil, and getAreaString appends ㎡ to the formatted area. getRoomHallString is excluded
 * from fastjson serialization, and getAreaString takes a Context, so it is not read as a bean
 * property either.
 */
package com.dalmevio.chow.entity;

import com.alibaba.fastjson.annotation.JSONField;
import android.content.Context;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A house for rent as its detail page shows it.
 */
public class HouseRentDetailEntity implements Serializable {

    private String id;
    /**
     * Rent per month in 元, as text
     */
    private String rent_price;
    /**
     * Counts kept as text; getRoomHallString passes them on unparsed, so a null or non-numeric
     * value reaches FormatUtil as is.
     */
    private String room;
    private String living_room;
    private String washroom;
    private String community;
    private String community_id;
    private String city_name;
    private String district_name;
    /**
     * Business area
     */
    private String region;
    /**
     * Building area in square metres, as text
     */
    private String area;
    private String direction;
    /**
     * Floor text, e.g. "5/18层"
     */
    private String floor;
    private String decoration;
    /**
     * Lifts and flats per floor, e.g. "2梯4户"
     */
    private String liftRoom;
    /**
     * Kind of house, e.g. "普通住宅"
     */
    private String purpose;
    private String buildYear;
    /**
     * Stored and returned as the same ArrayList instance; null until set.
     */
    private ArrayList<PhotoEntity> photos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRent_price() {
        return rent_price;
    }

    public void setRent_price(String rent_price) {
        this.rent_price = rent_price;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getLiving_room() {
        return living_room;
    }

    public void setLiving_room(String living_room) {
        this.living_room = living_room;
    }

    public String getWashroom() {
        return washroom;
    }

    public void setWashroom(String washroom) {
        this.washroom = washroom;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getLiftRoom() {
        return liftRoom;
    }

    public void setLiftRoom(String liftRoom) {
        this.liftRoom = liftRoom;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getBuildYear() {
        return buildYear;
    }

    public void setBuildYear(String buildYear) {
        this.buildYear = buildYear;
    }

    public ArrayList<PhotoEntity> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<PhotoEntity> photos) {
        this.photos = photos;
    }

    /**
     * "2室1厅1卫".
     */
    @JSONField(serialize = false)
    public String getRoomHallString() {
        // Uses the String form of the three counts: room "2", living_room "1" and washroom "1"
        // give the text above.
        return FormatUtil.getRoomHallString(room, living_room, washroom);
    }

    /**
     * "89㎡"; "" without an area.
     */
    public String getAreaString(Context context) {
        // An empty area returns "" rather than a bare unit.
        if (IsNullOrEmpty.isEmpty(area)) {
            return "";
        }
        // The area text goes through FormatUtil.getNoDecimalString before "㎡" is appended, the
        // same way the sale listing builds its area.
        return FormatUtil.getNoDecimalString(area) + "㎡";
    }

}
