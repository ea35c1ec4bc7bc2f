/*
 * Groups a text shown when there is no data with a list of ListHeadEntity text pieces.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class ListOtherEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String no_data_desc;
    /**
     * Null until set; the getter returns this same list.
     */
    private List<ListHeadEntity> view;

    public String getNo_data_desc() {
        return no_data_desc;
    }

    public void setNo_data_desc(String no_data_desc) {
        this.no_data_desc = no_data_desc;
    }

    public List<ListHeadEntity> getView() {
        return view;
    }

    public void setView(List<ListHeadEntity> view) {
        this.view = view;
    }

}
