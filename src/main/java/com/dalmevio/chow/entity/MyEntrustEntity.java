/*
 * Holds one entrust: its id, a description and a list of MyEntrustChildEntity key and value lines,
 * all stored as given.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.List;

/**
 * MyEntrustEntity
 */
public class MyEntrustEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Null until set; the getter returns the stored list, which keeps the order of the list it was
     * given.
     */
    private List<MyEntrustChildEntity> data;

    public List<MyEntrustChildEntity> getData() {
        return data;
    }

    public void setData(List<MyEntrustChildEntity> data) {
        this.data = data;
    }
}
