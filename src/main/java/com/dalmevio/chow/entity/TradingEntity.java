/*
 * Holds two text values, house_id and type, each read and written through a plain getter and
 * setter with no checks. Serializable, so an instance can be passed whole.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * TradingEntity
 */
public class TradingEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String house_id;

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
