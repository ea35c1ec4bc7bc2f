/*
 * Stores one point of a sale price history: the price, its time as a long and a difference value.
 * The difference is only stored here; it is never computed from other entries.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

public class PriceHistoryEntity implements Serializable {

    private double sale_price;
    private long price_time;
    private double sale_price_diff;

    public double getSale_price() {
        return sale_price;
    }

    public void setSale_price(double sale_price) {
        this.sale_price = sale_price;
    }

    public long getPrice_time() {
        return price_time;
    }

    public void setPrice_time(long price_time) {
        this.price_time = price_time;
    }

    public double getSale_price_diff() {
        return sale_price_diff;
    }

    public void setSale_price_diff(double sale_price_diff) {
        this.sale_price_diff = sale_price_diff;
    }

}
