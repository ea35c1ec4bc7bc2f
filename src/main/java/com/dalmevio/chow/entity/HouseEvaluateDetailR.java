/*
 * Extends HouseDetailEntity with sale state, expected price, photos and the valuations of one
 * house. The valuations are a list of HouseEvaluateMan plus one HouseEvaluateAuto. setAutoPrice
 * copies the automatic price into every manual valuation, which HouseEvaluateMan.getSharePrice
 * then reads. getFormReplenishEntity copies inherited and local fields into a new
 * FormReplenishEntity.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseEvaluateDetailR  extends HouseDetailEntity implements Serializable {


    /**
     * Null means the house has no sale listing, and isHouseInSaleStatus tests exactly this.
     */
    private HouseSaleEntity sale_house;



    private String expect_price;
    private ArrayList<String> photos;
    private String sale_house_id;
    private String sale_house_uid;
    /**
     * This count is a separate int and is not derived from the size of valuations.
     */
    private int valuation_count;
    private ArrayList<HouseEvaluateMan> valuations;
    private HouseEvaluateAuto valuation_auto;

    public ArrayList<HouseEvaluateMan> getValuations() {
        return valuations;
    }

    public void setValuations(ArrayList<HouseEvaluateMan> valuations) {
        this.valuations = valuations;
    }

    public int getValuation_count() {
        return valuation_count;
    }

    public void setValuation_count(int valuation_count) {
        this.valuation_count = valuation_count;
    }

    public HouseEvaluateAuto getValuation_auto() {
        return valuation_auto;
    }

    public void setValuation_auto(HouseEvaluateAuto valuation_auto) {
        this.valuation_auto = valuation_auto;
    }

    public String getExpect_price() {
        return expect_price;
    }

    public void setExpect_price(String expect_price) {
        this.expect_price = expect_price;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }



    public String getSale_house_id() {
        return sale_house_id;
    }

    public void setSale_house_id(String sale_house_id) {
        this.sale_house_id = sale_house_id;
    }

    public String getSale_house_uid() {
        return sale_house_uid;
    }

    public void setSale_house_uid(String sale_house_uid) {
        this.sale_house_uid = sale_house_uid;
    }

    public HouseSaleEntity getSale_house() {
        return sale_house;
    }

    public boolean isHouseInSaleStatus(){
        return sale_house!=null;
    }

    public void setSale_house(HouseSaleEntity sale_house) {
        this.sale_house = sale_house;
    }

    /**
     * Needs both valuations and valuation_auto to be non-null, or the loop throws
     * NullPointerException; an empty list leaves nothing to update. Share text on a manual
     * valuation includes the automatic price only after this has run.
     */
    public void setAutoPrice(){
        for(HouseEvaluateMan man:valuations){
            man.setAuto_price(valuation_auto.getPrice());
        }
    }

    /**
     * uid, the building, room and unit numbers, and the four status flags come from inherited
     * HouseDetailEntity getters. The flags are turned into strings by concatenating with "".
     * Expected price and photos come from this class.
     */
    public FormReplenishEntity getFormReplenishEntity(){
        FormReplenishEntity entity=new FormReplenishEntity();
        entity.setUid(getUid());
        entity.setBuilding_no(getBuilding_no());
        entity.setRoom_no(getRoom_no());
        entity.setUnit_no(getUnit_no());
        entity.setExpect_price(getExpect_price());
        entity.setPhotos(getPhotos());
        entity.setFull_paid(getFull_paid()+"");
        entity.setUrgent(getUrgent()+"");
        entity.setUnder_loan(getUnder_loan()+"");
        entity.setWaiting_license(getWaiting_license()+"");
        entity.setNote(getNote());
        return entity;
    }
}
