/*
 * Stores one buy or rent record as strings, plus the AgentInfomationEntity of its agent, with
 * plain accessors and no logic. Price, pay, area and room come both as single values and as min
 * and max pairs, and nothing here ties them together or checks that a min is at most its max.
 * Numbers are kept as text, so callers must parse them before comparing. With no declared
 * serialVersionUID, changing the fields changes the serialization id.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * One of the user's buy or rent records (求购, 求租, 已购, 已租) with the agent who handles it.
 */
public class MyClientEntity implements Serializable {

    private String id;
    /**
     * "求购", "求租", "已购" or "已租"
     */
    private String type;
    private String prefer_region;
    /**
     * A single price text; the pay_min and pay_max pair below is a separate range, and setting one
     * does not fill the other.
     */
    private String price;
    private String pay_min;
    private String pay_max;
    private String area;
    private String area_min;
    private String area_max;
    private String room;
    private String room_min;
    private String room_max;
    private String desc;
    /**
     * Null until set; the getter returns the same object, not a copy.
     */
    private AgentInfomationEntity userInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrefer_region() {
        return prefer_region;
    }

    public void setPrefer_region(String prefer_region) {
        this.prefer_region = prefer_region;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPay_min() {
        return pay_min;
    }

    public void setPay_min(String pay_min) {
        this.pay_min = pay_min;
    }

    public String getPay_max() {
        return pay_max;
    }

    public void setPay_max(String pay_max) {
        this.pay_max = pay_max;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getRoom_min() {
        return room_min;
    }

    public void setRoom_min(String room_min) {
        this.room_min = room_min;
    }

    public String getRoom_max() {
        return room_max;
    }

    public void setRoom_max(String room_max) {
        this.room_max = room_max;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public AgentInfomationEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AgentInfomationEntity userInfo) {
        this.userInfo = userInfo;
    }


}
