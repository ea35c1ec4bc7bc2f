/*
 * Holds one home for sale in a community as a mutable bean and adapts it to a photo gallery list
 * item. The gallery interface methods take their values from the stored fields: getPhotoUrl
 * returns the cover photo, getHouseType joins the three layout counts into one label, and getPrice
 * turns the integer sale price into text. Every field stays null or 0 until assigned, and the
 * accessors keep the snake_case field names as they stand.
 */
package com.dalmevio.chow.entity;

import com.dalmevio.chow.entity.view.CommonPhotoGalleryListItemEntity;

import java.io.Serializable;

public class HouseBuyDetailCommunityHouseEntity implements ParserEntity, Serializable, CommonPhotoGalleryListItemEntity {

    private String cover_photo;
    private String city_name;
    /**
     * Whole-number price; getPrice exposes it as plain digits.
     */
    private int sale_price;
    private String community_name;
    private int building_id;
    private int area;
    private int unit_id;

    // 户型
    public int room;
    public int living_room;
    public int washroom;

    // 售卖用途
    private String purpose;

    // 板楼类型
    private String building_type;

    private String uid;

    private int unit_price;
    private int community_id;

    // 是否心仪
    private int is_favorite;

    // 楼层
    private String floor;

    private int is_new;

    // 商圈
    private String biz_area_name;

    private int update_time;

    // 区域
    private String district_name;

    private String direction;

    private int top_floor;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setSale_price(int sale_price) {
        this.sale_price = sale_price;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public void setBuilding_id(int building_id) {
        this.building_id = building_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setBuilding_type(String building_type) {
        this.building_type = building_type;
    }

    public void setUnit_price(int unit_price) {
        this.unit_price = unit_price;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setBiz_area_name(String biz_area_name) {
        this.biz_area_name = biz_area_name;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getSale_price() {
        return sale_price;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getBuilding_type() {
        return building_type;
    }

    public int getUnit_price() {
        return unit_price;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public String getFloor() {
        return floor;
    }

    public int getIs_new() {
        return is_new;
    }

    public String getBiz_area_name() {
        return biz_area_name;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public int getTop_floor() {
        return top_floor;
    }

    public void setTop_floor(int top_floor) {
        this.top_floor = top_floor;
    }

    /**
     * The value given to setUid is also the gallery item's identifier, so this override and the
     * plain setter share one field.
     */
    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getPhotoUrl() {
        // The gallery photo is the cover photo field, so it stays null until setCover_photo is
        // called.
        return cover_photo;
    }

    @Override
    public String getHouseType() {
        // No separators or spacing: room 3, living_room 2, washroom 1 gives "3室2厅1卫".
        String type = room +"室" + living_room + "厅" + washroom +"卫";
        return type;
    }

    @Override
    public String getPrice() {
        // Adding an empty string formats the int in plain decimal with no unit or grouping, so
        // 3500000 becomes "3500000" and an unset price becomes "0".
        return sale_price + "";
    }
}
