/*
 * Groups the filter dimensions a search offers, one Condition per dimension, with plain getters
 * and setters and no other logic besides toString. Every field stays null until its setter runs,
 * and each getter returns that null as is, so callers check a dimension before using it.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.ParserEntity;

import java.io.Serializable;

public class ConditionsEntity implements ParserEntity, Serializable {

    /**
     * The first group holds size and layout dimensions: area, room layout, orientation, living
     * rooms and washrooms. It then holds three separate price conditions, for sale, rent and
     * average price.
     */
    private Condition building_area;//面积
    private Condition room_count;// 户型
    private Condition towards;//朝向
    private Condition living_room;//厅室
    private Condition washroom_count;//卫生间
    private Condition sale_price;//售价
    private Condition rental_price;//租金
    private Condition average_price;//均价

    /**
     * Property type, listing attribute and decoration form a second group.
     * ConditionDrawableFactory supplies icon lists for property type and decoration.
     */
    private Condition property_type;// 物业类型
    private Condition property_limit;// 房源属性
    private Condition decoration;// 装修

    public Condition getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(Condition building_area) {
        this.building_area = building_area;
    }

    public Condition getRoom_count() {
        return room_count;
    }

    public void setRoom_count(Condition room_count) {
        this.room_count = room_count;
    }

    public Condition getTowards() {
        return towards;
    }

    public void setTowards(Condition towards) {
        this.towards = towards;
    }

    public Condition getLiving_room() {
        return living_room;
    }

    public void setLiving_room(Condition living_room) {
        this.living_room = living_room;
    }

    public Condition getWashroom_count() {
        return washroom_count;
    }

    public void setWashroom_count(Condition washroom_count) {
        this.washroom_count = washroom_count;
    }

    public Condition getSale_price() {
        return sale_price;
    }

    public void setSale_price(Condition sale_price) {
        this.sale_price = sale_price;
    }

    public Condition getRental_price() {
        return rental_price;
    }

    public void setRental_price(Condition rental_price) {
        this.rental_price = rental_price;
    }

    public Condition getAverage_price() {
        return average_price;
    }

    public void setAverage_price(Condition average_price) {
        this.average_price = average_price;
    }

    public Condition getProperty_type() {
        return property_type;
    }

    public void setProperty_type(Condition property_type) {
        this.property_type = property_type;
    }

    public Condition getProperty_limit() {
        return property_limit;
    }

    public void setProperty_limit(Condition property_limit) {
        this.property_limit = property_limit;
    }

    public Condition getDecoration() {
        return decoration;
    }

    public void setDecoration(Condition decoration) {
        this.decoration = decoration;
    }

    /**
     * Builds its text from property_type alone and calls getSelections twice. It therefore throws
     * NullPointerException when property_type is null. Each call also runs the key stamping and
     * custom-option removal in Condition.getSelections.
     */
    @Override
    public String toString() {
        return property_type.getSelections().toString() +"  -- " + property_type.getSelections().toString();
    }
}
