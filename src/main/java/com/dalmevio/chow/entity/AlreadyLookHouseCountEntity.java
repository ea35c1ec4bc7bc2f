package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 已看房源统计：已看房源列表答复中附带的总条数
 */
public class AlreadyLookHouseCountEntity implements Serializable, ParserEntity {
    /**
     * Total number of houses seen, not the length of the page.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
