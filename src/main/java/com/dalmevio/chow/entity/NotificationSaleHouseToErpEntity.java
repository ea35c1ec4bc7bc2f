package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * The record of a "sale_house_to_erp" notification: the owner's house entered into an agency's
 * ERP. create_time is in milliseconds.
 */
public class NotificationSaleHouseToErpEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private long create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
