/*
 * A sale listing row that extends BaseHouseListEntity with sale-specific flags, a price_direction
 * and its own type field. It formats its price without a unit and converts itself into a
 * FamilyEntity. Equality uses only the inherited id, by the same rule as RentHouseListEntity.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.util.FormatUtil;

import java.io.Serializable;

public class SaleHouseListEntity extends BaseHouseListEntity implements Serializable {

    private int is_new;
    private int if_deleted;
    private String price_direction;
    private String type;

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

    public String getPrice_direction() {
        return price_direction;
    }

    public void setPrice_direction(String price_direction) {
        this.price_direction = price_direction;
    }

    /**
     * getType and setType are overridden to read and write this class's own type field.
     */
    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    // 获取价格
    @Override
    public String getPrice(Context mContext) {
        // The Context parameter is not used. The inherited no-argument getPrice is formatted by
        // getNoDecimalString with no unit appended, unlike the rent classes.
        String price = FormatUtil.getNoDecimalString(getPrice());
        return price;
    }

    /**
     * Same rule as the rent list row: the runtime class must match and both ids must be non-null
     * and equal. A null id is never equal to anything, not even itself.
     */
    @Override
    public boolean equals(Object o) {
        boolean flag = false;
        if (o != null && o.getClass() == getClass()) {
            SaleHouseListEntity oldHouse = (SaleHouseListEntity) o;
            if (getId() != null && oldHouse.getId() != null && getId().equals(oldHouse.getId())) {
                flag = true;
            }

        }
        return flag;
    }

    /**
     * Fills a FamilyEntity the same way as the rent row: a null count or area becomes 0, and other
     * text is parsed, so non-numeric text throws NumberFormatException. The price comes from
     * getSale_price, turned into text by string concatenation, rather than from the formatted
     * getPrice.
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
        // 价格就是总价
        familyEntity.setPrice(getSale_price()+"");
        return familyEntity;
    }

}
