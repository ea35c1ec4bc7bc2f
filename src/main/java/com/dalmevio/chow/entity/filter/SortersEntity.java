/*
 * Holds the sort options parsed for three listing kinds, each as a list of SortEntity. EFilterList
 * reads these lists for TYPE_HOUSE_ERP, TYPE_HOUSE_RENT and TYPE_HOUSE_NEW and writes icons into
 * their elements. The getters hand back the stored lists themselves, so those icon changes stay on
 * this object.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.IParserEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class SortersEntity implements IParserEntity, Serializable {

    private ArrayList<SortEntity> house_erp;
    private ArrayList<SortEntity> rent;
    private ArrayList<SortEntity> new_house;

    public ArrayList<SortEntity> getHouse_erp() {
        return house_erp;
    }

    public void setHouse_erp(ArrayList<SortEntity> house_erp) {
        this.house_erp = house_erp;
    }

    public ArrayList<SortEntity> getRent() {
        return rent;
    }

    public void setRent(ArrayList<SortEntity> rent) {
        this.rent = rent;
    }

    public ArrayList<SortEntity> getNew_house() {
        return new_house;
    }

    public void setNew_house(ArrayList<SortEntity> new_house) {
        this.new_house = new_house;
    }
}
