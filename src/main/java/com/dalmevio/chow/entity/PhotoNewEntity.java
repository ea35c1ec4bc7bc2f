package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一类房源图片（如户型图、实景图）：类型名及这类图片的地址列表
 */
public class PhotoNewEntity implements ParserEntity, Serializable {

    /**
     * Kind of picture, shown as the tab and page title
     */
    private String type;
    /**
     * Picture urls of this kind, in display order
     */
    private ArrayList<String> photo_url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<String> getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(ArrayList<String> photo_url) {
        this.photo_url = photo_url;
    }
}
