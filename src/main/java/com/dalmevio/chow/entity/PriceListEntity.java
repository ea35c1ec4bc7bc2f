package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * PriceListEntity: one entry of a house's price-change log (变价记录), the asking price set at
 * create_time, with its unit (万 for a sale, 元/月 for a rent).
 */
public class PriceListEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String price;
    private String unit;
    private String create_time;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
