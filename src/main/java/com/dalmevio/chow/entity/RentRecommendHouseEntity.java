/*
 * A recommended rental house that maps its fields onto the IErpHouse display methods. getTitle,
 * getPhotoUrl, getHouseInfo, getPlaceInfo, getPrice and getDiff turn the stored strings into
 * display text, using FormatUtil and string resources from the passed Context. Identity is iid
 * throughout: getId returns it, and equals and hashCode compare only it. isSale always returns 0
 * and isValid always returns 1, whatever the fields hold.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.io.Serializable;

public class RentRecommendHouseEntity implements ParserEntity, Serializable,IErpHouse {
    private String id;
    private String company_id;
    private String cover_photo;// 楼盘图片
    private double rental_price_diff;// 房价差
    public void setId(String id) {
        this.id = id;
    }

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    /**
     * Key of this entity: getId, equals and hashCode all read iid, so two objects with the same
     * iid count as one in sets and in List.contains lookups.
     */
    private String iid;
    private String floor;// 楼层

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public double getRental_price_diff() {
        return rental_price_diff;
    }

    public void setRental_price_diff(double rental_price_diff) {
        this.rental_price_diff = rental_price_diff;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public String getRental_price() {
        return rental_price;
    }

    public void setRental_price(String rental_price) {
        this.rental_price = rental_price;
    }

    // 价格
    private String rental_price;
    // 装修类型
    private String decoration_type;
    // 朝向
    private String direction;
    // 户型
    private String room;
    /**
     * The layout and area values arrive as strings. getHouseInfo parses room and living_room
     * itself, so both must hold plain integers when it is called.
     */
    private String living_room;
    private String washroom;
    private String city;
    private String district_id;// 区县id
    private String district;// 所在区域
    private String city_id;// 城市id
    private String community_id;// 小区id
    private String community;// 小区名
    private String biz_area_id;// 板块id
    private String biz_area;// 商圈名
    private String area;// 面积
    private String balconies;//阳台
    private String user_id;
    private String server_id;
    private String photo_count;//图片总数
    private String purpose;
    private String floor_code;//楼层
    private String view_count;
    private long create_time;
    private String top_floor; // 总楼层数
    private int is_new;// 是否新房
    /**
     * focused is returned unchanged by isFavorite, so callers test this int rather than a boolean.
     */
    private int focused;//是否收藏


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

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getFloor_code() {
        return floor_code;
    }

    public void setFloor_code(String floor_code) {
        this.floor_code = floor_code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getBiz_area_id() {
        return biz_area_id;
    }

    public void setBiz_area_id(String biz_area_id) {
        this.biz_area_id = biz_area_id;
    }

    public String getBiz_area() {
        return biz_area;
    }

    public void setBiz_area(String biz_area) {
        this.biz_area = biz_area;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPhoto_count() {
        return photo_count;
    }

    public void setPhoto_count(String photo_count) {
        this.photo_count = photo_count;
    }

    public String getDecoration_type() {
        return decoration_type;
    }

    public void setDecoration_type(String decoration_type) {
        this.decoration_type = decoration_type;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getBalconies() {
        return balconies;
    }

    public void setBalconies(String balconies) {
        this.balconies = balconies;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public String getTop_floor() {
        return top_floor;
    }

    public void setTop_floor(String top_floor) {
        this.top_floor = top_floor;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getFocused() {
        return focused;
    }

    public void setFocused(int focused) {
        this.focused = focused;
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
     * Builds the layout line from area, room, living_room and direction. Area goes through
     * getNoDecimalString first. room and living_room are parsed with Integer.parseInt, so a null
     * or non-integer value in either throws NumberFormatException instead of producing text.
     */
    @Override
    public String getHouseInfo() {
        String area = FormatUtil.getNoDecimalString(getArea());
        return FormatUtil.getRoomHallStringFilter(Integer.parseInt(getRoom()), Integer.parseInt(getLiving_room()), area, getDirection());
    }

    @Override
    public String getPlaceInfo() {
        String district = getDistrict();
        // With no district the result is empty, even if a biz area is set. When a district is
        // present, a null biz area leaves the district alone.
        if (!IsNullOrEmpty.isEmpty(district)) {
            // District and biz area are joined with no separator, so district "A" and biz area "B"
            // give "AB". An empty biz area adds nothing.
            district = getBiz_area() == null ? district : district.concat(getBiz_area());
        } else {
            district = "";
        }
        return district;
    }

    /**
     * Unlike getPlaceInfo, this has no null branch: the raw rental_price goes straight to
     * getNoDecimalString, and the per-month unit string is appended to whatever that returns.
     */
    @Override
    public String getPrice(Context context) {
        String price = FormatUtil.getNoDecimalString(getRental_price());
        price = price.concat(context.getString(R.string.price_yuan_every_month_unit));
        return price;
    }

    /**
     * The sign of rental_price_diff picks the wording. Above zero, the formatted value gets the
     * unit, a space and the up label. Below zero, Math.abs strips the minus sign so the down label
     * carries the direction: -200 renders as formatted 200, unit, space, down label. Exactly zero
     * gives formatted 0 plus the unit, with no label and no trailing space.
     */
    @Override
    public String getDiff(Context mContext) {
        double price_diff = getRental_price_diff();
        String diff;
        if (price_diff > 0) {
            diff = FormatUtil.getNoDecimalString(price_diff).concat(mContext.getString(R.string.price_yuan_every_month_unit)).concat(" ");
            String diffUp = mContext.getString(R.string.unit_price_diff_up);
            diff = diff.concat(diffUp);
        } else if (price_diff < 0) {
            diff = FormatUtil.getNoDecimalString(Math.abs(price_diff)).concat(mContext.getString(R.string.price_yuan_every_month_unit)).concat(" ");
            String diffDown = mContext.getString(R.string.unit_price_diff_down);
            diff = diff.concat(diffDown);
        } else {
            diff = FormatUtil.getNoDecimalString(price_diff).concat(mContext.getString(R.string.price_yuan_every_month_unit));
        }
        return diff;
    }

    /**
     * isNew and isFavorite pass the int flags is_new and focused through unchanged.
     */
    @Override
    public int isNew() {
        return getIs_new();
    }

    @Override
    public int isFavorite() {
        return getFocused();
    }

    /**
     * Constant 0; no field of this class feeds it.
     */
    @Override
    public int isSale() {
        return 0;
    }

    /**
     * Constant 1, independent of any field.
     */
    @Override
    public int isValid() {
        return 1;
    }

    @Override
    public String getId() {
        return getIid();
    }

    /**
     * Equal when the objects are the same reference, or when they share a runtime class and both
     * iids are non-null and equal. Two distinct objects with null iids are never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RentRecommendHouseEntity that = (RentRecommendHouseEntity) o;

        if ((getIid() == null) || (that.getIid() == null)) {
            return false;
        }
        if (!getIid().equals(that.getIid()))
            return false;
        return true;
    }

    /**
     * Hashes only iid, so objects that equals treats as equal share a hash. A null iid hashes to
     * 0.
     */
    @Override
    public int hashCode() {
        return iid != null ? iid.hashCode() : 0;
    }
}
