/*
 * Holds a sale listing's fields as parsed and derives display texts from them. The stored fields
 * cover price, layout counts, location names, building facts, photos, a report count, a price
 * trend and the community's other listings. Derived getters format the features, layout and area,
 * and expose community values under second names. Those with no parameter carry
 * @JSONField(serialize = false) so fastjson does not write them back as extra properties, while
 * getFeature and getBuildingArea take a Context, which already keeps them from being read as bean
 * properties.
 */
package com.dalmevio.chow.entity;

import com.alibaba.fastjson.annotation.JSONField;
import android.content.Context;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A second-hand house for sale as its detail page shows it.
 */
public class HouseBuyDetailEntity implements Serializable {

    private String id;
    /**
     * Total price in 万元, as text
     */
    private String sale_price;
    /**
     * Price per square metre in 万元, as text
     */
    private String unit_price;
    /**
     * Difference to the community's average price
     */
    private String avg_price_diff;
    /**
     * The three counts are ints, 0 when never set, and feed getHouseType.
     */
    private int room;
    private int living_room;
    private int washroom;
    /**
     * Features joined by ","
     */
    private String feature;
    private String building_type;
    private RptCountDataEntity rpt_count;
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

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getAvg_price_diff() {
        return avg_price_diff;
    }

    public void setAvg_price_diff(String avg_price_diff) {
        this.avg_price_diff = avg_price_diff;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public int getLiving_room() {
        return living_room;
    }

    public void setLiving_room(int living_room) {
        this.living_room = living_room;
    }

    public int getWashroom() {
        return washroom;
    }

    public void setWashroom(int washroom) {
        this.washroom = washroom;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getBuilding_type() {
        return building_type;
    }

    public void setBuilding_type(String building_type) {
        this.building_type = building_type;
    }

    public RptCountDataEntity getRpt_count() {
        return rpt_count;
    }

    public void setRpt_count(RptCountDataEntity rpt_count) {
        this.rpt_count = rpt_count;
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
     * The features separated by spaces, or "暂无" when there are none.
     */
    public String getFeature(Context context) {
        // Text that IsNullOrEmpty.isEmpty reports empty gives the placeholder instead of an empty
        // line.
        if (IsNullOrEmpty.isEmpty(feature)) {
            return "暂无";
        }
        // Each ASCII or full-width comma or semicolon becomes one space: "近地铁，满五年;学区" gives "近地铁
        // 满五年 学区". Two separators in a row, or a separator next to a space, leave two spaces.
        return feature.replaceAll("[,，;；]", " ");
    }

    /**
     * "3室2厅1卫".
     */
    @JSONField(serialize = false)
    public String getHouseType() {
        // Hands the three int counts to FormatUtil.getRoomHallString; room 3, living_room 2 and
        // washroom 1 give the text above.
        return FormatUtil.getRoomHallString(room, living_room, washroom);
    }

    /**
     * "89㎡"; "" without an area.
     */
    public String getBuildingArea(Context context) {
        // An empty area returns "" with no unit, so a caller never shows a bare "㎡".
        if (IsNullOrEmpty.isEmpty(area)) {
            return "";
        }
        // The area text goes through FormatUtil.getNoDecimalString before the unit is appended.
        return FormatUtil.getNoDecimalString(area) + "㎡";
    }

    /**
     * Other houses on sale in the same community (DetailCommonPhotoGalleryView), and how many
     * there are in all; the list may hold only the first few.
     */
    private ArrayList<HouseBuyDetailCommunityHouseEntity> community_house_list;
    /**
     * Kept apart from the list's size because the list may hold fewer entries than this total; 0
     * when never set.
     */
    private int community_house_count;

    public ArrayList<HouseBuyDetailCommunityHouseEntity> getCommunity_house_list() {
        return community_house_list;
    }

    public void setCommunity_house_list(ArrayList<HouseBuyDetailCommunityHouseEntity> community_house_list) {
        this.community_house_list = community_house_list;
    }

    public int getCommunity_house_count() {
        return community_house_count;
    }

    public void setCommunity_house_count(int community_house_count) {
        this.community_house_count = community_house_count;
    }

    /**
     * The gallery's title: the community's name ("" without one).
     */
    @JSONField(serialize = false)
    public String getTitleName() {
        // A null community becomes "", so the title never reads "null".
        return community == null ? "" : community;
    }

    @JSONField(serialize = false)
    public int getHouseCount() {
        // Same value as getCommunity_house_count under a second name; excluding it from
        // serialization keeps the JSON to one copy.
        return community_house_count;
    }

    @JSONField(serialize = false)
    public String getCommunityId() {
        // Unlike getTitleName, this and getCommunityName return community_id and community as
        // stored, null included.
        return community_id;
    }

    @JSONField(serialize = false)
    public String getCommunityName() {
        return community;
    }

    /**
     * The listing price over time (HouseBuyDetailActivity's chart): the dates as titles, one
     * series of prices.
     */
    private RepTrend rpt_trend;

    public RepTrend getRpt_trend() {
        return rpt_trend;
    }

    public void setRpt_trend(RepTrend rpt_trend) {
        this.rpt_trend = rpt_trend;
    }
}
