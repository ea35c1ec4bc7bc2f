/*
 * Home-screen configuration holding ad entries plus two menu lists of TypeName key and label
 * pairs. The list getters do not read stored data: each call builds a fixed new list, stores it in
 * the field and returns it. Values set through setItem or setList are therefore replaced on the
 * next get.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeConfigEntity implements ParserEntity, Serializable {

    /**
     * 广告位
     */
    private ArrayList<ADEntity> ad;
    private ArrayList<TypeName> item;
    private ArrayList<TypeName> list;

    public ArrayList<TypeName> getItem() {
        item = new ArrayList<>();
        item.add(new TypeName("second_house","二手房"));
        item.add(new TypeName("gold_agent","金牌经纪人"));
        item.add(new TypeName("new_house","新房"));
        item.add(new TypeName("rent_house","租房"));
        return item;
    }

    public void setItem(ArrayList<TypeName> item) {
        this.item = item;
    }

    public ArrayList<TypeName> getList() {
        list = new ArrayList<>();
        list.add(new TypeName("sale_house","精品二手房"));
        list.add(new TypeName("new_house","特价新房"));
        return list;
    }

    /**
     * Prints only list, which holds whatever getList or setList last stored and is null before
     * either is called.
     */
    @Override
    public String toString() {
        return "HomeConfigEntity{" +
                "list=" + list +
                '}';
    }

    public void setList(ArrayList<TypeName> list) {
        this.list = list;
    }

    public ArrayList<ADEntity> getAd() {
        return ad;
    }

    public void setAd(ArrayList<ADEntity> ad) {
        this.ad = ad;
    }
}
