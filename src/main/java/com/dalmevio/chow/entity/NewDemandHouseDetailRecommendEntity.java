/*
 * Describes one recommended house listing as fields with accessors and serves it to list screens
 * through the IHouseList methods marked @Override. Three of those build display text: getPrice
 * formats sale_price and appends a resource string, getHouseInfo joins room, living_room, area and
 * direction through FormatUtil, and getPlaceInfo joins district and region. The other overrides
 * return single fields, so one stored value can be read through two getters, such as district_name
 * through getDistrictName and getDistrict_name. Context is only ever a parameter and is never
 * stored, so it is not part of the serialized state.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.io.Serializable;

public class NewDemandHouseDetailRecommendEntity implements Serializable, ParserEntity, IHouseList {
    private String id; //推荐的二手房Id
    private String cover_image_url; //二手房图片路径
    private String community; //该二手房所在的小区
    private String decoration; //推荐的二手房的装修情况
    private int washroom; // 几个卫生间
    private int area; //面积
    private int room; //几室
    private int living_room; //厅
    private int top_floor; //总楼层
    private int unit_price; //单位价格
    private String direction; //推荐的新房的方向
    private String purpose; //住宅
    private String building_type; //公寓住宅
    private int sale_price; //出售价格
    private int community_id;//小区id
    private String region;//区域
    private int built_year;//建筑年代
    private String city_name;//城市名称
    private int building_id;
    private int unit_id;
    private int balconies;
    private int city_id;//推荐的新房的城市Id
    /**
     * Stored as an int and returned unchanged by both isFavorite and getIs_favorite; this class
     * gives no meaning to particular values.
     */
    private int is_favorite;
    private int is_new;
    private int update_time;

    private String district_name;//推荐的新房的区域名称
    /**
     * floor is text while top_floor is an int, so the two cannot be compared directly.
     */
    private String floor; //楼层
    private int if_deleted;

    /**
     * Despite the is-prefix it returns the int is_favorite rather than a boolean, so callers
     * compare the number themselves.
     */
    @Override
    public int isFavorite() {
        return is_favorite;
    }

    /**
     * Needs a non-null Context, because the unit suffix is read from string resources on every
     * call. The number comes from sale_price, not unit_price.
     */
    @Override
    public String getPrice(Context mContext) {
        return FormatUtil.getNoDecimalString(getSale_price()).concat(mContext.getString(R.string.unit_price_yuan_filter));
    }

    /**
     * Uses only room, living_room, area and direction; washroom, floor and balconies are not part
     * of this text. area is turned into text before it is passed, while room and living_room go in
     * as ints.
     */
    @Override
    public String getHouseInfo() {
        return FormatUtil.getRoomHallStringFilter(getRoom(), getLiving_room(), FormatUtil.getNoDecimalString(getArea()), getDirection());
    }

    /**
     * Returns empty text when the district name is empty, even if region is set. Otherwise the two
     * are joined with no separator. A null region is treated as empty text, because String.concat
     * throws NullPointerException on a null argument.
     */
    @Override
    public String getPlaceInfo() {
        return IsNullOrEmpty.isEmpty(getDistrictName()) ? "" : getDistrictName().concat(getRegion() == null ? "" : getRegion());
    }

    @Override
    public String getCity_name() {
        return city_name;
    }

    /**
     * Returns the same field as getDistrict_name. getPlaceInfo reads through this getter, so an
     * override here would also change the place text.
     */
    @Override
    public String getDistrictName() {
        return district_name;
    }

    public int getLiving_room() {
        return living_room;
    }

    public void setLiving_room(int living_room) {
        this.living_room = living_room;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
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

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setBuilt_year(int built_year) {
        this.built_year = built_year;
    }

    public void setSale_price(int sale_price) {
        this.sale_price = sale_price;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public void setBalconies(int balconies) {
        this.balconies = balconies;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setIf_deleted(int if_deleted) {
        this.if_deleted = if_deleted;
    }

    /**
     * The listing id is kept as text, while community_id, building_id and city_id are ints.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public int getWashroom() {
        return washroom;
    }

    public void setWashroom(int washroom) {
        this.washroom = washroom;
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

    public int getCity_id() {
        return city_id;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getBuilt_year() {
        return built_year;
    }

    @Override
    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Read by getPrice on every call and never cached, so a new sale_price shows in the next
     * getPrice result.
     */
    public int getSale_price() {
        return sale_price;
    }

    @Override
    public String getCommunity() {
        return community;
    }

    @Override
    public String getDecoration() {
        return decoration;
    }

    public int getBalconies() {
        return balconies;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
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

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getRegion() {
        return region;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public String getDistrict_name() {
        // Same field that getDistrictName returns.
        return district_name;
    }

    public int getIf_deleted() {
        return if_deleted;
    }

    public int getTop_floor() {
        return top_floor;
    }

    public void setTop_floor(int top_floor) {
        this.top_floor = top_floor;
    }
}
