/*
 * Wraps a list of name and value configuration entries. The list is kept by reference and may be
 * null.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class BaseConfigListEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private List<BaseConfigEntity> data;

    public List<BaseConfigEntity> getData() {
        return data;
    }

    public void setData(List<BaseConfigEntity> data) {
        this.data = data;
    }

}
