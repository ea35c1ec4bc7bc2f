/*
 * Carries an entrust form as parsed: a title and an ordered list of EntrustEntity entries, both
 * null until set and returned as stored, with no logic of its own.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.List;

/**
 * EditEntrustEntity
 */
public class EditEntrustEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private List<EntrustEntity> data;

    public List<EntrustEntity> getData() {
        return data;
    }

    public void setData(List<EntrustEntity> data) {
        this.data = data;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
