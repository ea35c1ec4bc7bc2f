/*
 * Wraps a list of SelectHouseEntity items under one data field; the getter returns the stored list
 * itself.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class MapHouseEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private List<SelectHouseEntity> data;

    public List<SelectHouseEntity> getData() {
        return data;
    }

    public void setData(List<SelectHouseEntity> data) {
        this.data = data;
    }

}
