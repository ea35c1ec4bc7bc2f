/*
 * A rental listing row that extends BaseHouseListEntity with rent-specific fields, renders its
 * rent as display text and converts itself into a FamilyEntity. Equality depends only on the
 * inherited id. createFamilyEntity reads the inherited layout fields together with rent_price, so
 * both methods rely on the base-class fields being filled first.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.FormatUtil;

public class RentHouseListEntity extends BaseHouseListEntity {

    private int is_new;
    private int if_deleted;
    // 租房所取数据不同字段
    private String floor_code;
    private String floor_alias;
    private int community_id;
    private int unit_id;
    private String rent_price;

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIf_deleted() {
        return if_deleted;
    }

    public void setIf_deleted(int if_deleted) {
        this.if_deleted = if_deleted;
    }


    public String getFloor_code() {
        return floor_code;
    }

    public void setFloor_code(String floor_code) {
        this.floor_code = floor_code;
    }

    public String getFloor_alias() {
        return floor_alias;
    }

    public void setFloor_alias(String floor_alias) {
        this.floor_alias = floor_alias;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public String getRent_price() {
        return rent_price;
    }

    public void setRent_price(String rent_price) {
        this.rent_price = rent_price;
    }

    /**
     * Formats rent_price with FormatUtil.getNoDecimalString and appends the per-month unit string
     * resource. A null rent_price yields an empty string rather than a bare unit.
     */
    @Override
    public String getPrice(Context mContext) {
        String price = getRent_price();
        if (price != null) {
            price = FormatUtil.getNoDecimalString(getRent_price()).concat(mContext.getString(R.string.price_yuan_every_month_unit));
        } else {
            price = "";
        }
        return price;
    }

    /**
     * Two entities are equal only when they have the same runtime class and both carry non-null,
     * equal ids. An entity whose id is null is unequal to everything, itself included.
     */
    @Override
    public boolean equals(Object o) {
        boolean flag = false;
        if (o != null && o.getClass() == getClass()) {
            RentHouseListEntity wholehouselist = (RentHouseListEntity) o;
            if (getId() != null && wholehouselist.getId() != null && (getId().equals(wholehouselist.getId())))
                flag = true;
        }
        return flag;
    }

    /**
     * Copies layout, area, photo and the raw rent_price into a new FamilyEntity. A null count or
     * area becomes 0, but any other text must parse: room "3" gives 3 and area "89.5" gives 89.5,
     * while "" or "3.5" as a room count throws NumberFormatException. The price is copied
     * unformatted.
     */
    public FamilyEntity createFamilyEntity() {
        FamilyEntity familyEntity = new FamilyEntity();
        familyEntity.setId(getId());
        familyEntity.setName(getCommunity());
        familyEntity.setRoom_count(getRoom() == null ? 0 : Integer.parseInt(getRoom()));
        familyEntity.setHall_count(getLiving_room() == null ? 0 : Integer.parseInt(getLiving_room()));
        familyEntity.setWashroom_count(getWashroom() == null ? 0 : Integer.parseInt(getWashroom()));
        familyEntity.setBalcony_count(getBalconies() == null ? 0 : Integer.parseInt(getBalconies()));
        familyEntity.setTowards(getDirection());
        familyEntity.setArea(getArea() == null ? 0 : Double.parseDouble(getArea()));
        familyEntity.setPhoto_url(getCover_image_url());
        familyEntity.setPrice(getRent_price());
        return familyEntity;
    }

}
