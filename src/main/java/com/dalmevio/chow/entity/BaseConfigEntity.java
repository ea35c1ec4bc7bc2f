/*
 * One configuration entry as a name and a value, both plain strings; BaseConfigListEntity holds a
 * list of these entries.
 */
package com.dalmevio.chow.entity;

public class BaseConfigEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
