/*
 * Collects the fields of a purchase demand as strings and turns them into HTTP form parameters.
 * Setters fill the fields, then formatParams walks them in a fixed order and uses addElement to
 * keep only those that are not null. The result is a NameValuePair array of the kind Apache
 * HttpClient requests take; the getters just return the stored text.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PurchaseDemandSubmitEntity implements ParserEntity, Serializable {

    private String city_id; //城市ID
    /**
     * full_paid and urgent are sent under their own names like every other field. All ids and
     * numbers here are text, so the caller formats them before setting them.
     */
    private String full_paid;
    private String urgent;
    private String district_id; //区县ID
    private String biz_area_id; //商圈ID
    private String price; //总价
    private String room_count; //几房
    private String building_area; //面积
    private String house_type; //物业类型
    private String floor; //楼层
    private String towards; //朝向
    private String decoration; //装修
    private String house_age; //房龄
    private String note; //备注
    private String community_id;

    /**
     * Parameter order comes from the calls below, not from field order, so urgent and full_paid
     * come last. Only null is skipped and an empty string is still sent: with city_id "1", note ""
     * and everything else null, the result is [city_id=1, note=]. With every field null the array
     * is empty.
     */
    public NameValuePair[] formatParams() {
        ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
        addElement(list, "city_id", this.city_id);
        addElement(list, "district_id", this.district_id);
        addElement(list, "biz_area_id", this.biz_area_id);
        addElement(list, "price", this.price);
        addElement(list, "room_count", this.room_count);
        addElement(list, "building_area", this.building_area);
        addElement(list, "house_type", this.house_type);
        addElement(list, "floor", this.floor);
        addElement(list, "towards", this.towards);
        addElement(list, "decoration", this.decoration);
        addElement(list, "house_age", this.house_age);
        addElement(list, "note", this.note);
        addElement(list, "community_id", this.community_id);
        addElement(list, "urgent", this.urgent);
        addElement(list, "full_paid", this.full_paid);
        // Because the array is sized to list.size(), toArray fills and returns this same array. A
        // BasicNameValuePair[] can be returned as NameValuePair[] because Java arrays are
        // covariant.
        BasicNameValuePair[] params = new BasicNameValuePair[list.size()];
        return list.toArray(params);
    }

    /**
     * Public and works with any list. It checks only the value, so a null key would still be
     * added.
     */
    public void addElement(ArrayList<BasicNameValuePair> list, String key, String value) {
        if (value != null)
            list.add(new BasicNameValuePair(key, value));
    }

    public String getFull_paid() {
        return full_paid;
    }

    public void setFull_paid(String full_paid) {
        this.full_paid = full_paid;
    }

    public String getUrgent() {
        return urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getBiz_area_id() {
        return biz_area_id;
    }

    public void setBiz_area_id(String biz_area_id) {
        this.biz_area_id = biz_area_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRoom_count() {
        return room_count;
    }

    public void setRoom_count(String room_count) {
        this.room_count = room_count;
    }

    public String getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(String building_area) {
        this.building_area = building_area;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }
}
