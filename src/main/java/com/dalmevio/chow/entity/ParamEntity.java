/*
 * A key paired with a value, both strings that stay null until their setters run; nothing ties one
 * pair to any other.
 */
package com.dalmevio.chow.entity;

public class ParamEntity implements java.io.Serializable {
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
