package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * One line of an entrust in my entrust list: a label (key) shown on the left and its value on the
 * right, e.g. "期望售价" / "200万".
 */
public class MyEntrustChildEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
