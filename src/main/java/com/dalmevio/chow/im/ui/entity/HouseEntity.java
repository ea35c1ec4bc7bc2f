/*
 * Holds the content of a house-for-sale chat message as four plain strings, each with a getter and
 * setter and no checks. It has the text, id, img and desc of HouseDetailEntity but no type or
 * alter_info, and no client_info.
 */
package com.dalmevio.chow.im.ui.entity;

import java.io.Serializable;

/**
 * Content of a house-for-sale chat message (type 11): title text, house id, picture and
 * description.
 */
public class HouseEntity extends BaseEntity implements Serializable {

    private String text;
    private String id;
    private String img;
    private String desc;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
