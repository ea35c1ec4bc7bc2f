/*
 * Wraps a list of AreaEntity under a single data property; the list is stored and returned without
 * copying.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class DistrictEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private List<AreaEntity> data;

    public List<AreaEntity> getData() {
        return data;
    }

    public void setData(List<AreaEntity> data) {
        this.data = data;
    }

}
