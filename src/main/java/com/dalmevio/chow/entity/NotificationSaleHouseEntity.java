/*
 * Carries the house record nested in a notification: two ids, the building, unit and room numbers
 * and the community as text, a visit bonus status and a deleted value as text, and one boolean.
 * Every field is set only through its setter, and none is checked or derived from another.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * NotificationSaleHouseEntity
 */
public class NotificationSaleHouseEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String unit_no;

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    private String building_no;

    public String getBuilding_no() {
        return building_no;
    }

    public void setBuilding_no(String building_no) {
        this.building_no = building_no;
    }

    private String community;

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    private String room_no;

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private String visit_bonus_status;

    public String getVisit_bonus_status() {
        return visit_bonus_status;
    }

    public void setVisit_bonus_status(String visit_bonus_status) {
        this.visit_bonus_status = visit_bonus_status;
    }

    /**
     * Text, not a boolean, so the value is kept exactly as received and a caller must compare it
     * as a string.
     */
    private String deleted;

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    /**
     * A primitive boolean with the accessors isTag and setTag, so the bean property is tag, and it
     * reads false until set.
     */
    private boolean tag;

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
