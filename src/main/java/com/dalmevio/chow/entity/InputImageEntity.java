/*
 * Stores an int type code beside a string value with plain accessors; an unset type reads as 0 and
 * an unset value as null.
 */
package com.dalmevio.chow.entity;

public class InputImageEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    private String value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
