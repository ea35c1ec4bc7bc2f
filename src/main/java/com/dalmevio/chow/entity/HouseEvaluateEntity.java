/*
 * Holds one house-valuation record with location, layout and status fields, almost all stored as
 * strings, plus integer view_count and auto_valuated. Identity rests on uid alone: equals and
 * hashCode ignore every other field. Two records with the same uid therefore collapse to one in
 * hash-based collections, even when id or any other field differs.
 */
package com.dalmevio.chow.entity;

public class HouseEvaluateEntity implements ParserEntity {
    private String building_no;
    private String room_no;
    private String unit_no;
    private String house_type;
    private String city;
    private String district;
    private String biz_area;
    private String decoration;
    private String towards;
    private String community;
    private String built_year;
    private String building_area;
    private String floor;
    private String floor_total;
    private String room_count;
    private String hall_count;
    private String carport_count;
    private String five_years;//是否满五年
    /**
     * Held as a string here, whereas HouseEvaluateDetailR stores valuation_count as an int.
     */
    private String valuation_count;
    private String unique_house;//是否唯一住房
    private String customer_id;
    private String id;
    private String uid;
    private String deleted;
    private String washroom_count;
    /**
     * These two ints default to 0 when never set.
     */
    private int view_count;
    private int auto_valuated;


    public String getWashroom_count() {
        return washroom_count;
    }

    public void setWashroom_count(String washroom_count) {
        this.washroom_count = washroom_count;
    }

    public int getAuto_valuated() {
        return auto_valuated;
    }

    public void setAuto_valuated(int auto_valuated) {
        this.auto_valuated = auto_valuated;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getBuilding_no() {
        return building_no;
    }

    public void setBuilding_no(String building_no) {
        this.building_no = building_no;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(String building_area) {
        this.building_area = building_area;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFloor_total() {
        return floor_total;
    }

    public void setFloor_total(String floor_total) {
        this.floor_total = floor_total;
    }

    public String getRoom_count() {
        return room_count;
    }

    public void setRoom_count(String room_count) {
        this.room_count = room_count;
    }

    public String getFive_years() {
        return five_years;
    }

    public void setFive_years(String five_years) {
        this.five_years = five_years;
    }

    public String getUnique_house() {
        return unique_house;
    }

    public void setUnique_house(String unique_house) {
        this.unique_house = unique_house;
    }

    public String getHall_count() {
        return hall_count;
    }

    public void setHall_count(String hall_count) {
        this.hall_count = hall_count;
    }

    public String getCarport_count() {
        return carport_count;
    }

    public void setCarport_count(String carport_count) {
        this.carport_count = carport_count;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getTowards() {
        return towards;
    }

    public void setTowards(String towards) {
        this.towards = towards;
    }

    public String getBuilt_year() {
        return built_year;
    }

    public void setBuilt_year(String built_year) {
        this.built_year = built_year;
    }

    public String getValuation_count() {
        return valuation_count;
    }

    public void setValuation_count(String valuation_count) {
        this.valuation_count = valuation_count;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of a subclass never equals an instance of this
        // class, even with the same uid.
        if (o == null || getClass() != o.getClass()) return false;

        HouseEvaluateEntity that = (HouseEvaluateEntity) o;

        // Two records whose uid is null both compare equal, so all records without a uid are
        // treated as one.
        if (uid != null ? !uid.equals(that.uid) : that.uid != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is taken from uid only, with 0 for null, matching equals. Changing uid through
        // setUid while the object sits in a hash set or map key makes it unfindable there.
        return uid != null ? uid.hashCode() : 0;
    }
}
