/*
 * Declares no serialVersionUID, so Java computes one from the class's shape.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 房源标签：标签文字及其边框颜色
 */
public class TagEntity implements ParserEntity, Serializable {

    /**
     * Colour as Color.parseColor reads it, e.g. "#ff6600"
     */
    private String color;
    /**
     * The tag's shown text; like color, it is kept as given and stays null until set.
     */
    private String desc;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
