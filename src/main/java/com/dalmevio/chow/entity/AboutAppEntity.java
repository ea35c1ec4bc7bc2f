/*
 * Carries the app's "about" answer: a description, a main phone number, a website and a list of
 * hotline entries, each with a getter and setter.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.List;

/**
 * AboutAppEntity
 */
public class AboutAppEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private String tel;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    private String website;

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Each AboutTelEntity pairs what a hotline is for with its number; the list is null until set.
     */
    private List<AboutTelEntity> telInfo;

    public List<AboutTelEntity> getTelInfo() {
        return telInfo;
    }

    public void setTelInfo(List<AboutTelEntity> telInfo) {
        this.telInfo = telInfo;
    }
}
