/*
 * Holds the fields of a house-valuation request as strings and turns them into HTTP form pairs
 * through trans2NameValue, which skips any field whose value is null or empty. The count and floor
 * fields default to "-1", and the five_years and unique_house flags default to "0", so those keys
 * are sent even when no setter was called. The other fields stay out of the request until they are
 * set. equals compares all fourteen fields, while hashCode mixes only twelve, leaving out floor
 * and floor_total. Equal objects still hash alike, because hashCode reads only fields that equals
 * also checks.
 */
package com.dalmevio.chow.entity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HouseEvaluateAddDetail implements ParserEntity {
    private String community_id;
    private String house_type;
    private String building_area;
    /**
     * These five fields start at "-1" rather than null, so an unset value is still sent as "-1".
     * Setting one of them to null or "" is the only way to drop its key from the request.
     */
    private String room_count = "-1";
    private String hall_count = "-1";
    private String washroom_count = "-1";
    private String floor_total = "-1";
    private String floor = "-1";
    private String carport_count;
    private String decoration;
    private String towards;
    private String built_year;
    /**
     * Both flags start at "0", so they are sent by default, unlike the null-initialised string
     * fields above.
     */
    private String five_years = "0";
    private String unique_house = "0";

    /**
     * Pairs are built in a fixed order, with floor placed before floor_total, and each key is the
     * field name. Example: with only community_id set to "12", the result has eight pairs:
     * community_id=12, room_count=-1, hall_count=-1, washroom_count=-1, floor=-1, floor_total=-1,
     * five_years=0 and unique_house=0.
     */
    public NameValuePair[] trans2NameValue() {
        ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();

        addElement(list, "community_id", community_id);
        addElement(list, "house_type", house_type);
        addElement(list, "building_area", building_area);
        addElement(list, "room_count", room_count);
        addElement(list, "hall_count", hall_count);
        addElement(list, "washroom_count", washroom_count);
        addElement(list, "floor", floor);
        addElement(list, "floor_total", floor_total);
        addElement(list, "carport_count", carport_count);
        addElement(list, "decoration", decoration);
        addElement(list, "towards", towards);
        addElement(list, "built_year", built_year);
        addElement(list, "five_years", five_years);
        addElement(list, "unique_house", unique_house);

        // The array is sized to exactly the number of non-empty fields, so toArray fills it in
        // place and it holds no trailing nulls.
        BasicNameValuePair[] pairs = new BasicNameValuePair[list.size()];
        list.toArray(pairs);
        return pairs;
    }

    /**
     * Only exactly null or "" is filtered out, so a blank value such as " " is still added as a
     * pair.
     */
    private void addElement(ArrayList<BasicNameValuePair> list, String key, String val) {
        if (!isNull(val)) {
            list.add(new BasicNameValuePair(key, val));
        }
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

    /**
     * The value is not trimmed, and "null" as text counts as a real value.
     */
    private boolean isNull(String val) {
        return val == null || val.equals("");
    }


    public String getCommunity_id() {
        return community_id;

    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }


    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(String building_area) {
        this.building_area = building_area;
    }

    public String getRoom_count() {
        return room_count;
    }

    public void setRoom_count(String room_count) {
        this.room_count = room_count;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A null argument fails the instanceof test and gives false. Because instanceof is used,
        // an instance of a subclass can also compare equal.
        if (!(o instanceof HouseEvaluateAddDetail)) return false;

        HouseEvaluateAddDetail detail = (HouseEvaluateAddDetail) o;

        if (building_area != null ? !building_area.equals(detail.building_area) : detail.building_area != null)
            return false;
        if (built_year != null ? !built_year.equals(detail.built_year) : detail.built_year != null) return false;
        if (carport_count != null ? !carport_count.equals(detail.carport_count) : detail.carport_count != null)
            return false;
        if (community_id != null ? !community_id.equals(detail.community_id) : detail.community_id != null)
            return false;
        if (decoration != null ? !decoration.equals(detail.decoration) : detail.decoration != null) return false;
        if (five_years != null ? !five_years.equals(detail.five_years) : detail.five_years != null) return false;
        if (hall_count != null ? !hall_count.equals(detail.hall_count) : detail.hall_count != null) return false;
        if (house_type != null ? !house_type.equals(detail.house_type) : detail.house_type != null) return false;
        if (room_count != null ? !room_count.equals(detail.room_count) : detail.room_count != null) return false;
        if (washroom_count != null ? !washroom_count.equals(detail.washroom_count) : detail.washroom_count != null)
            return false;
        if (floor_total != null ? !floor_total.equals(detail.floor_total) : detail.floor_total != null) return false;
        if (floor != null ? !floor.equals(detail.floor) : detail.floor != null) return false;
        if (towards != null ? !towards.equals(detail.towards) : detail.towards != null) return false;
        if (unique_house != null ? !unique_house.equals(detail.unique_house) : detail.unique_house != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the usual multiplier of 31, and a null field contributes 0.
        // Changing any of these twelve fields after the object is used as a hash key changes its
        // hash.
        int result = community_id != null ? community_id.hashCode() : 0;
        result = 31 * result + (house_type != null ? house_type.hashCode() : 0);
        result = 31 * result + (building_area != null ? building_area.hashCode() : 0);
        result = 31 * result + (room_count != null ? room_count.hashCode() : 0);
        result = 31 * result + (hall_count != null ? hall_count.hashCode() : 0);
        result = 31 * result + (washroom_count != null ? washroom_count.hashCode() : 0);
        result = 31 * result + (carport_count != null ? carport_count.hashCode() : 0);
        result = 31 * result + (decoration != null ? decoration.hashCode() : 0);
        result = 31 * result + (towards != null ? towards.hashCode() : 0);
        result = 31 * result + (built_year != null ? built_year.hashCode() : 0);
        result = 31 * result + (five_years != null ? five_years.hashCode() : 0);
        result = 31 * result + (unique_house != null ? unique_house.hashCode() : 0);
        return result;
    }

    public String getWashroom_count() {
        return washroom_count;
    }

    public void setWashroom_count(String washroom_count) {
        this.washroom_count = washroom_count;
    }
}
