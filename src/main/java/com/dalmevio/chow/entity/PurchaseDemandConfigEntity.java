/*
 * Collects the filter options for a purchase demand screen in one object. Six criteria are
 * PurchaseDemandConfigConditionEntity values that each bring their own query key and choice list:
 * price, area, room count, hall count, washroom count and direction. has_photo and
 * visit_bonus_status each hold a single PurchaseDemandConfigConditionContentEntity instead, and
 * the district list sits beside them. Every accessor only reads or replaces one field, so each of
 * them is null until set.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.List;

public class PurchaseDemandConfigEntity implements ParserEntity, Serializable {
    private PurchaseDemandConfigConditionEntity expect_price;//意向价格
    private PurchaseDemandConfigConditionEntity building_area;//建筑面积
    private PurchaseDemandConfigConditionEntity room_count;//几房
    private PurchaseDemandConfigConditionEntity towards;//朝向
    private PurchaseDemandConfigConditionEntity hall_count;//客厅
    private PurchaseDemandConfigConditionEntity washroom_count;//卫生间
    /**
     * Typed as a single PurchaseDemandConfigConditionContentEntity rather than a condition, so it
     * is read as one option instead of through a selections list.
     */
    private PurchaseDemandConfigConditionContentEntity has_photo;//是否有图片
    private List<District> district_biz;


    public List<District> getDistrict_biz() {
        return district_biz;
    }

    public void setDistrict_biz(List<District> district_biz) {
        this.district_biz = district_biz;
    }

    public PurchaseDemandConfigConditionEntity getWashroom_count() {
        return washroom_count;
    }

    public void setWashroom_count(PurchaseDemandConfigConditionEntity washroom_count) {
        this.washroom_count = washroom_count;
    }

    public PurchaseDemandConfigConditionEntity getHall_count() {
        return hall_count;
    }

    public void setHall_count(PurchaseDemandConfigConditionEntity hall_count) {
        this.hall_count = hall_count;
    }

    public PurchaseDemandConfigConditionEntity getTowards() {
        return towards;
    }

    public void setTowards(PurchaseDemandConfigConditionEntity towards) {
        this.towards = towards;
    }

    public PurchaseDemandConfigConditionEntity getRoom_count() {
        return room_count;
    }

    public void setRoom_count(PurchaseDemandConfigConditionEntity room_count) {
        this.room_count = room_count;
    }

    public PurchaseDemandConfigConditionEntity getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(PurchaseDemandConfigConditionEntity building_area) {
        this.building_area = building_area;
    }

    public PurchaseDemandConfigConditionEntity getExpect_price() {
        return expect_price;
    }

    public void setExpect_price(PurchaseDemandConfigConditionEntity expect_price) {
        this.expect_price = expect_price;
    }

    public PurchaseDemandConfigConditionContentEntity getHas_photo() {
        return has_photo;
    }

    public void setHas_photo(PurchaseDemandConfigConditionContentEntity has_photo) {
        this.has_photo = has_photo;
    }

    /**
     * Declared after the accessors but stored and accessed like the other fields. Like has_photo,
     * it holds a single choice entry rather than a full condition.
     */
    private PurchaseDemandConfigConditionContentEntity visit_bonus_status;


    public PurchaseDemandConfigConditionContentEntity getVisit_bonus_status() {
        return visit_bonus_status;
    }


    public void setVisit_bonus_status(PurchaseDemandConfigConditionContentEntity visit_bonus_status) {
        this.visit_bonus_status = visit_bonus_status;
    }

}
