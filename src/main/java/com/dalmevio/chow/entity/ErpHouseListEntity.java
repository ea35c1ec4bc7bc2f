/*
 * Models one house row from a list response and adapts it to the IErpHouse display calls.
 * getHouseInfo, getPlaceInfo, getPrice and getDiff turn the raw fields (area, counts, prices,
 * price difference) into text by combining FormatUtil output with string resources from the given
 * Context. The is* methods pass the int flags favorites, is_new, sale and valid through unchanged.
 * Two entities are equal only when they share the exact class and both ids are non-null and match.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.io.Serializable;

public class ErpHouseListEntity extends BaseHouseListEntity implements
        ParserEntity, Serializable, IErpHouse {

    /**
     * Building area, unit price and price difference are numbers, while the total sale_price below
     * is a string.
     */
    private double building_area;
    private double sale_price_unit;
    private double sale_price_diff;
    /**
     * These int flags are returned unchanged by isValid, isSale, isNew and isFavorite.
     */
    private int valid;
    private int sale;
    private String room_count;
    private String hall_count;
    private String towards;
    private String cover_photo;
    private String sale_price;
    private int is_new;
    private String district;
    private String biz_area;
    private int favorites;

    private long create_time;
    private long update_time;
    private String hid;
    private String id;
    /**
     * getTitle returns community, and getPhotoUrl returns cover_photo.
     */
    private String community;

    /**
     * 联系状态
     */
    private int recentContacted;

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public int getRecentContacted() {
        return recentContacted;
    }

    public void setRecentContacted(int recentContacted) {
        this.recentContacted = recentContacted;
    }

    @Override
    public String getSale_price() {
        return sale_price;
    }

    @Override
    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public double getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(double building_area) {
        this.building_area = building_area;
    }

    public String getRoom_count() {
        return room_count;
    }

    public void setRoom_count(String room_count) {
        this.room_count = room_count;
    }

    @Override
    public String getCommunity() {
        return community;
    }

    @Override
    public void setCommunity(String community) {
        this.community = community;
    }

    public String getHall_count() {
        return hall_count;
    }

    public void setHall_count(String hall_count) {
        this.hall_count = hall_count;
    }

    public String getTowards() {
        return towards;
    }

    public void setTowards(String towards) {
        this.towards = towards;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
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

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public double getSale_price_unit() {
        return sale_price_unit;
    }

    public void setSale_price_unit(double sale_price_unit) {
        this.sale_price_unit = sale_price_unit;
    }

    public double getSale_price_diff() {
        return sale_price_diff;
    }

    public void setSale_price_diff(double sale_price_diff) {
        this.sale_price_diff = sale_price_diff;
    }

    /**
     * Equality rests only on id and exact class; all other fields are ignored. A null id on either
     * side gives false.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEquals = false;
        if (o != null && this.getClass() == o.getClass()) {
            ErpHouseListEntity entity = (ErpHouseListEntity) o;
            if (this.getId() != null && entity.getId() != null && this.getId().equals(entity.getId())) {
                isEquals = true;
            }
        }
        return isEquals;
    }

    @Override
    public String getTitle() {
        return getCommunity();
    }

    @Override
    public String getPhotoUrl() {
        return getCover_photo();
    }

    /**
     * Parses room_count and hall_count with Integer.parseInt, so both must hold integer strings or
     * a NumberFormatException is thrown. The area goes through getNoDecimalString, and the
     * orientation is passed as-is to the filter formatter.
     */
    @Override
    public String getHouseInfo() {

        return FormatUtil.getRoomHallStringFilter(Integer.parseInt(getRoom_count()),
                Integer.parseInt(getHall_count()),
                FormatUtil.getNoDecimalString(getBuilding_area()),
                getTowards());
    }

    /**
     * Returns an empty string when district is empty. Otherwise district and business area are
     * joined with no separator, so "A" and "B" give "AB".
     */
    @Override
    public String getPlaceInfo() {
        String district = IsNullOrEmpty.isEmpty(getDistrict()) ? "" : getDistrict().concat(
                getBiz_area());
        return district;
    }

    /**
     * Formats the sale price string with getNoDecimalString and appends the unit_price_filter
     * unit.
     */
    @Override
    public String getPrice(Context mContext) {
        String priceStr = FormatUtil.getNoDecimalString(getSale_price()).concat(
                mContext.getString(R.string.unit_price_filter));
        return priceStr;
    }

    /**
     * The sign of the difference picks the suffix. A positive diff gets the unit, a space and the
     * up label. A negative diff is made positive with Math.abs and gets the down label, so -300
     * shows as 300 followed by the unit, a space and the down label. Zero gets only the unit.
     */
    @Override
    public String getDiff(Context mContext) {
        String diffStr = null;
        double diff = getSale_price_diff();
        if (diff > 0) {
            diffStr = FormatUtil.getNoDecimalString(diff).concat(
                    mContext.getString(R.string.unit_price_filter)).concat(" ").concat(mContext.getString(R.string.unit_price_diff_up));
        } else if (diff < 0) {
            diffStr = FormatUtil.getNoDecimalString(Math.abs(diff)).concat(
                    mContext.getString(R.string.unit_price_filter)).concat(" ").concat(mContext.getString(R.string.unit_price_diff_down));
        } else {
            diffStr = FormatUtil.getNoDecimalString(diff).concat(
                    mContext.getString(R.string.unit_price_filter));
        }
        return diffStr;
    }

    @Override
    public int isFavorite() {
        return getFavorites();
    }

    @Override
    public int isNew() {
        return getIs_new();
    }

    @Override
    public int isSale() {
        return getSale();
    }

    @Override
    public int isValid() {
        return getValid();
    }

}
