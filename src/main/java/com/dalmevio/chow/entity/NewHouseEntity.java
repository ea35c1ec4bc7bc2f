/*
 * Holds one new-build project record as a flat set of fields, each declared just above its getter
 * and setter, with no logic between them. Most values are strings, including counts, prices, areas
 * and ratios, so callers must parse them before any arithmetic and must allow for null when a
 * field was never set. A few fields are primitives instead: region_id, order, deleted and focused
 * are ints, and create_time and update_time are longs. These read as 0 rather than null when
 * unset, so a 0 cannot be told apart from a missing value. The class declares a fixed
 * serialization id.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * NewHouseEntity
 */
public class NewHouseEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as text; nothing here checks that it is unique or non-empty.
     */
    private String project_no;

    public String getProject_no() {
        return project_no;
    }

    public void setProject_no(String project_no) {
        this.project_no = project_no;
    }

    private String project_name;

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    /**
     * city_id is text while region_id further down is an int, so code that joins the two must
     * convert one side.
     */
    private String city_id;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    /**
     * Display text for the city, set on its own; nothing keeps it in step with city_id.
     */
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Same pairing as the city fields: an id string and a separate name string, with no link
     * between them.
     */
    private String district_id;

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    private String district;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    private String region;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * An int, unlike the other ids, so an unset value reads as 0, the same as a region whose id
     * really is 0.
     */
    private int region_id;

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    /**
     * Price text stored as given, for example "25000"; Integer.parseInt throws on null or on
     * non-digit text, so check the value before parsing it.
     */
    private String average_price;

    public String getAverage_price() {
        return average_price;
    }

    public void setAverage_price(String average_price) {
        this.average_price = average_price;
    }

    /**
     * Free text; this class assumes no number format.
     */
    private String discount;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * open_time, close_time and check_in_time are kept as text, unlike create_time and
     * update_time, which are longs; no date format is parsed or checked here.
     */
    private String open_time;

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    private String close_time;

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    private String check_in_time;

    public String getCheck_in_time() {
        return check_in_time;
    }

    public void setCheck_in_time(String check_in_time) {
        this.check_in_time = check_in_time;
    }

    private String property_type;

    public String getProperty_type() {
        return property_type;
    }

    public void setProperty_type(String property_type) {
        this.property_type = property_type;
    }

    private String building_type;

    public String getBuilding_type() {
        return building_type;
    }

    public void setBuilding_type(String building_type) {
        this.building_type = building_type;
    }

    /**
     * Areas are text, so any unit or range written into them stays part of the string.
     */
    private String building_area;

    public String getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(String building_area) {
        this.building_area = building_area;
    }

    private String floor_area;

    public String getFloor_area() {
        return floor_area;
    }

    public void setFloor_area(String floor_area) {
        this.floor_area = floor_area;
    }

    private String property_limit;

    public String getProperty_limit() {
        return property_limit;
    }

    public void setProperty_limit(String property_limit) {
        this.property_limit = property_limit;
    }

    private String decoration;

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    private String property_company;

    public String getProperty_company() {
        return property_company;
    }

    public void setProperty_company(String property_company) {
        this.property_company = property_company;
    }

    private String property_fee;

    public String getProperty_fee() {
        return property_fee;
    }

    public void setProperty_fee(String property_fee) {
        this.property_fee = property_fee;
    }

    private String developer;

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    /**
     * Ratios are text too; reading them needs a parse that allows decimals.
     */
    private String plot_ratio;

    public String getPlot_ratio() {
        return plot_ratio;
    }

    public void setPlot_ratio(String plot_ratio) {
        this.plot_ratio = plot_ratio;
    }

    private String green_ratio;

    public String getGreen_ratio() {
        return green_ratio;
    }

    public void setGreen_ratio(String green_ratio) {
        this.green_ratio = green_ratio;
    }

    /**
     * Counts are strings; an empty or null text is stored as it is, not turned into 0.
     */
    private String users_count;

    public String getUsers_count() {
        return users_count;
    }

    public void setUsers_count(String users_count) {
        this.users_count = users_count;
    }

    private String parking_count;

    public String getParking_count() {
        return parking_count;
    }

    public void setParking_count(String parking_count) {
        this.parking_count = parking_count;
    }

    /**
     * Long text fields like this one hold whatever is set, with no length limit applied here.
     */
    private String project_introduce;

    public String getProject_introduce() {
        return project_introduce;
    }

    public void setProject_introduce(String project_introduce) {
        this.project_introduce = project_introduce;
    }

    private String scene_discount;

    public String getScene_discount() {
        return scene_discount;
    }

    public void setScene_discount(String scene_discount) {
        this.scene_discount = scene_discount;
    }

    private String cooperative_planning;

    public String getCooperative_planning() {
        return cooperative_planning;
    }

    public void setCooperative_planning(String cooperative_planning) {
        this.cooperative_planning = cooperative_planning;
    }

    private String selling_point;

    public String getSelling_point() {
        return selling_point;
    }

    public void setSelling_point(String selling_point) {
        this.selling_point = selling_point;
    }

    private String activity;

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    /**
     * Stored exactly as given; no phone format is checked.
     */
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String water;

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    private String electricity;

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    /**
     * A third text held beside water and electricity; setting it changes neither of them, and
     * setting them does not change it.
     */
    private String water_electricity;

    public String getWater_electricity() {
        return water_electricity;
    }

    public void setWater_electricity(String water_electricity) {
        this.water_electricity = water_electricity;
    }

    private String heating;

    public String getHeating() {
        return heating;
    }

    public void setHeating(String heating) {
        this.heating = heating;
    }

    /**
     * cover_photo and cover_image_url further down are separate fields; setting one leaves the
     * other as it was.
     */
    private String cover_photo;

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    /**
     * A count held as text, for example "12"; parse it before comparing it with a list size.
     */
    private String photo_count;

    public String getPhoto_count() {
        return photo_count;
    }

    public void setPhoto_count(String photo_count) {
        this.photo_count = photo_count;
    }

    /**
     * A primitive int, so it reads as 0 when unset, and a project with no order sorts the same as
     * one with order 0.
     */
    private int order;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * An int flag that is 0 when unset; nothing beyond the stored number is enforced here.
     */
    private int deleted;

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    /**
     * create_time and update_time are longs, so an unset value reads as 0, and nothing checks that
     * update_time is not before create_time.
     */
    private long create_time;

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    private long update_time;

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    /**
     * An int that is 0 when unset; compare it as a number, not as text.
     */
    private int focused;

    public int getFocused() {
        return focused;
    }

    public void setFocused(int focused) {
        this.focused = focused;
    }

    /**
     * A second identifier beside project_no; nothing here keeps the two in step.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String cover_image_url;

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    /**
     * name and project_name are separate strings, and either may be set without the other.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same text form as unit_pay in NewHomeDetailEntity, and separate from average_price above;
     * nothing links the two.
     */
    private String unit_pay;

    public String getUnit_pay() {
        return unit_pay;
    }

    public void setUnit_pay(String unit_pay) {
        this.unit_pay = unit_pay;
    }

    /**
     * Free text, stored as given, null until set.
     */
    private String purpose;

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
}
