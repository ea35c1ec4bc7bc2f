/*
 * Holds a house-valuation request whose area, counts and building, unit and room numbers are
 * primitive fields, and converts it to HTTP form pairs with trans2NameValue. Each primitive is
 * turned into text before filtering, so its key is always sent, even if it was never set. Only the
 * six String fields can be left out, and only when they are null or "".
 */
package com.dalmevio.chow.entity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HouseEvaluateDetail implements ParserEntity {
    private String community_id;
    private String house_type;
    /**
     * A float holds the area, so its text form always carries a decimal part.
     */
    private float building_area;
    private int room_count;
    private int hall_count;
    private int building_no;
    private int unit_no;
    private int room_no;
    private int carport_count;
    private String decoration;
    private String towards;
    private String built_year;
    private String five_years;
    private String unique_house;

    /**
     * Unset primitives are sent as their defaults: "0" for the ints and "0.0" for building_area.
     * Example: with only community_id="5" and room_count=3 set, the result has eight pairs:
     * community_id=5, building_area=0.0, room_count=3, and hall_count, building_no, unit_no,
     * room_no and carport_count all set to 0.
     */
    public NameValuePair[] trans2NameValue() {
        ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();

        addElement(list, "community_id", community_id);
        addElement(list, "house_type", house_type);
        // Float-to-string concatenation gives "90.5" for 90.5f and "90.0" for 90f.
        addElement(list, "building_area", building_area + "");
        addElement(list, "room_count", room_count + "");
        addElement(list, "hall_count", hall_count + "");
        addElement(list, "building_no", building_no + "");
        addElement(list, "unit_no", unit_no + "");
        addElement(list, "room_no", room_no + "");
        addElement(list, "carport_count", carport_count + "");
        addElement(list, "decoration", decoration);
        addElement(list, "towards", towards);
        addElement(list, "built_year", built_year);
        addElement(list, "five_years", five_years);
        addElement(list, "unique_house", unique_house);

        BasicNameValuePair[] pairs = new BasicNameValuePair[list.size()];
        list.toArray(pairs);
        return pairs;
    }

    /**
     * A pair is added only when the value is not null or exactly "". The converted primitives can
     * never fail this test.
     */
    private void addElement(ArrayList<BasicNameValuePair> list, String key, String val) {
        if (!isNull(val)) {
            list.add(new BasicNameValuePair(key, val));
        }
    }

    /**
     * The value is not trimmed, so whitespace-only text passes as present.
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

    public float getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(float building_area) {
        this.building_area = building_area;
    }

    public int getRoom_count() {
        return room_count;
    }

    /**
     * Any int is accepted without a range check and is later sent as typed, including negatives.
     */
    public void setRoom_count(int room_count) {

        this.room_count = room_count;
    }

    public int getHall_count() {
        return hall_count;
    }

    public void setHall_count(int hall_count) {
        this.hall_count = hall_count;
    }

    public int getBuilding_no() {
        return building_no;
    }

    public void setBuilding_no(int building_no) {
        this.building_no = building_no;
    }

    public int getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(int unit_no) {
        this.unit_no = unit_no;
    }

    public int getRoom_no() {
        return room_no;
    }

    public void setRoom_no(int room_no) {
        this.room_no = room_no;
    }

    public int getCarport_count() {
        return carport_count;
    }

    public void setCarport_count(int carport_count) {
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
}
