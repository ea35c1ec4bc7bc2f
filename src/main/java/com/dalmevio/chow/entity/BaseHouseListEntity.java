/*
 * Holds one row of a house list and also implements IHouseList, so the same row can be read
 * through that interface. Data comes in through the setters, or the static from method copies any
 * other IHouseList into a fresh row, building a title from its community and house info.
 * getHouseInfo leaves formatting to FormatUtil, and getPrice(Context) is what from calls to get a
 * price ready for display. Fields are kept as set, with no validation.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.util.FormatUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Fields every row of the second-hand and rent house lists has; the subclasses add their own and
 * say how the price is shown.
 */
public class BaseHouseListEntity implements ParserEntity, Serializable, IHouseList {
    /**
     * The serial version is fixed, so adding a field does not by itself make older serialized rows
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String community;
    private String type;
    /**
     * getPrice() returns this raw field and may return null, while getPrice(Context) below turns
     * null into "".
     */
    private String price;
    private String sale_price;
    private String room;
    private String living_room;
    private String washroom;
    private String balconies;
    private String direction;
    private String area;
    private String cover_image_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The price as a row shows it; here the bare price.
     */
    public String getPrice(Context mContext) {
        // Null becomes "" so callers can concatenate or show the text without a check. The Context
        // is not read here, so a price of "120" comes back as "120".
        return price == null ? "" : price;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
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

    public String getBalconies() {
        return balconies;
    }

    public void setBalconies(String balconies) {
        this.balconies = balconies;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String avg_price;

    public String getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    private List<TagEntity> tag;

    public List<TagEntity> getTag() {
        return tag;
    }

    public void setTag(List<TagEntity> tag) {
        this.tag = tag;
    }

    /**
     * Favorite state is kept as an int; isFavorite() returns the same value under the interface's
     * name, and from copies it across.
     */
    private int is_favorite;

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    // ---- IHouseList: the same row as a recommended house (DetailRecommendHouseView)
    private String city_name;
    private String district_name;
    private String decoration;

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

    /**
     * Returns the same value as getDistrict_name, under the name the interface uses; from reads
     * the source house through it.
     */
    public String getDistrictName() {
        return district_name;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    /**
     * "2室1厅 | 89㎡ | 南".
     */
    public String getHouseInfo() {
        // The four raw strings go straight to FormatUtil. washroom and balconies are not passed,
        // so they never appear in this text.
        return FormatUtil.getRoomHallStringFilter(room, living_room, area, direction);
    }

    /**
     * The district, "" without one.
     */
    public String getPlaceInfo() {
        // Only the district is used; city_name is not included.
        return district_name == null ? "" : district_name;
    }

    public int isFavorite() {
        return is_favorite;
    }

    /**
     * A list row for a house of another shape (e.g. a demand's matched or recommended house, see
     * PurchaseRecommendHouseListFragment): its title is the community and its house info, its price
     * the house's own priced text.
     */
    public static BaseHouseListEntity from(Context context, IHouseList house) {
        // The new row copies only the fields set below. room, living_room, area, type, tag, unit
        // and avg_price stay null, so getHouseInfo on the result formats nulls rather than the
        // source's rooms.
        BaseHouseListEntity row = new BaseHouseListEntity();
        row.setId(house.getId());
        row.setCommunity(house.getCommunity());
        row.setCover_image_url(house.getCover_image_url());
        row.setDirection(house.getDirection());
        row.setDecoration(house.getDecoration());
        row.setCity_name(house.getCity_name());
        row.setDistrict_name(house.getDistrictName());
        // This is plain concatenation, so a null community becomes the text "null". For example,
        // community "Green Court" with house info "2室1厅 | 89㎡ | 南" gives "Green Court 2室1厅 | 89㎡ |
        // 南".
        row.setTitle(house.getCommunity() + " " + house.getHouseInfo());
        // The source's Context-aware price is stored as the plain price, so the row's getPrice()
        // returns already formatted text, and calling getPrice(context) on the row returns it
        // unchanged.
        row.setPrice(house.getPrice(context));
        row.setIs_favorite(house.isFavorite());
        return row;
    }
}
