/*
 * Each get*Text method reads one or two fields and builds a label. A range joins its min and max
 * with a unit through rangeText, and a single count gets a suffix only when it is all digits. The
 * place falls back from district and biz area to the city. None of these methods change state, so
 * they can be called in any order; only getDistrictText needs a Context, to read the buxian string
 * from resources.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.io.Serializable;

/**
 * The purchase demand (需求找房) that a "demand_matched" notification is about: where, what price,
 * rooms, area and kind of house the buyer asked for. The get*Text methods give each condition as
 * shown to the user; an unset condition gives null.
 */
public class DemandHouseEntity implements ParserEntity, Serializable {
    /**
     * Fixed, so serialized copies stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String city_id;
    private String city;
    private String district;
    private String biz_area;
    private String community;
    private String price_min; // 万
    private String price_max; // 万
    private String room_count;
    private String area_min; // ㎡
    private String area_max; // ㎡
    private String house_type;
    private String floor;
    private String towards;
    private String decoration;
    private String house_age; // 年

    /**
     * "district-biz area" when a district is set (the biz area only when set and not 不限),
     * otherwise the city.
     */
    public String getDistrictText(Context context) {
        // The sentinel comes from resources, so the comparison follows the app's current locale
        // text; a district equal to it counts as unset.
        String buxian = context.getString(R.string.buxian);
        if (IsNullOrEmpty.isEmpty(district) || district.equals(buxian)) {
            // Can return null when city is also unset.
            return city;
        }
        if (IsNullOrEmpty.isEmpty(biz_area) || biz_area.equals(buxian)) {
            return district;
        }
        // Example: district "A" and biz_area "B" give "A-B".
        return district + "-" + biz_area;
    }

    public String getPriceText() {
        // Example: price_min "100" and price_max "200" give "100-200万"; with only price_max "300"
        // the result is "300万以下".
        return rangeText(price_min, price_max, "万");
    }

    public String getAreaText() {
        return rangeText(area_min, area_max, "㎡");
    }

    public String getRoomText() {
        // A room_count that isEmptyZero accepts gives null, so no label is built for it.
        if (IsNullOrEmpty.isEmptyZero(room_count)) {
            return null;
        }
        // Example: "3" becomes "3室", while a value with any non-digit, such as "3室2厅", is returned
        // unchanged.
        return isNumber(room_count) ? room_count + "室" : room_count;
    }

    public String getFloorText() {
        if (IsNullOrEmpty.isEmptyZero(floor)) {
            return null;
        }
        // Example: "6" becomes "6层"; a value that is not all digits passes through as given.
        return isNumber(floor) ? floor + "层" : floor;
    }

    public String getYearText() {
        if (IsNullOrEmpty.isEmptyZero(house_age)) {
            return null;
        }
        // Example: "5" becomes "5年以内".
        return isNumber(house_age) ? house_age + "年以内" : house_age;
    }

    /**
     * "min-max unit", "min unit以上" or "max unit以下"; null when neither end is set.
     */
    private static String rangeText(String min, String max, String unit) {
        // The ends are not parsed, so they appear exactly as stored; for example, min "80", unit
        // "㎡" and no max give "80㎡以上".
        boolean noMin = IsNullOrEmpty.isEmptyZero(min);
        boolean noMax = IsNullOrEmpty.isEmptyZero(max);
        if (noMin && noMax) {
            return null;
        } else if (noMin) {
            return max + unit + "以下";
        } else if (noMax) {
            return min + unit + "以上";
        }
        return min + "-" + max + unit;
    }

    private static boolean isNumber(String s) {
        // trim is called on s, so s must be non-null. \d+ needs at least one ASCII digit and
        // nothing else, so "2.5" or "-1" is not a number here.
        return s.trim().matches("\\d+");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBiz_area() {
        return biz_area;
    }

    public void setBiz_area(String biz_area) {
        this.biz_area = biz_area;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getPrice_min() {
        return price_min;
    }

    public void setPrice_min(String price_min) {
        this.price_min = price_min;
    }

    public String getPrice_max() {
        return price_max;
    }

    public void setPrice_max(String price_max) {
        this.price_max = price_max;
    }

    public String getRoom_count() {
        return room_count;
    }

    public void setRoom_count(String room_count) {
        this.room_count = room_count;
    }

    public String getArea_min() {
        return area_min;
    }

    public void setArea_min(String area_min) {
        this.area_min = area_min;
    }

    public String getArea_max() {
        return area_max;
    }

    public void setArea_max(String area_max) {
        this.area_max = area_max;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getTowards() {
        return towards;
    }

    public void setTowards(String towards) {
        this.towards = towards;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getHouse_age() {
        return house_age;
    }

    public void setHouse_age(String house_age) {
        this.house_age = house_age;
    }
}
