/*
 * Plain row data with no logic: type chooses the layout, and the four strings fill one or both
 * pairs of the row.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 详情页的附加信息行："名称:值"，一行显示一对（type 1）或两对（type 2）
 */
public class ExtraEntity implements ParserEntity, Serializable {

    /**
     * 1: one pair (key1, value1); 2: two pairs side by side
     */
    private int type;
    /**
     * key2 and value2 only matter for type 2 and may stay null for type 1; type itself stays 0
     * until set, which matches neither documented layout, so a reader needs a fallback for it.
     */
    private String key1;
    private String value1;
    private String key2;
    private String value2;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
}
