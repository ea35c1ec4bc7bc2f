/*
 * Holds the content of a house-detail chat message as six plain strings, each with a getter and
 * setter and no checks. It extends BaseEntity and is Serializable, so it can travel whole, for
 * example in an Intent. Unlike the image, audio and location contents it carries no client_info.
 */
package com.dalmevio.chow.im.ui.entity;

import java.io.Serializable;

/**
 * Content of a chat message that shows a house: title text, id, kind, description and picture.
 */
public class HouseDetailEntity extends BaseEntity implements Serializable {

    private String text;
    private String id;
    private String type;
    private String desc;
    private String img;
    private String alter_info;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAlter_info() {
        return alter_info;
    }

    public void setAlter_info(String alter_info) {
        this.alter_info = alter_info;
    }


}
