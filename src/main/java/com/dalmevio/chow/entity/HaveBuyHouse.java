/*
 * Parsed response holding one flag, buy_house, which stays false unless it is set.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

public class HaveBuyHouse implements ParserEntity, Serializable {

    /**
     * 是否购买商品房
     */
    private boolean buy_house;

    public boolean isBuy_house() {
        return buy_house;
    }

    public void setBuy_house(boolean buy_house) {
        this.buy_house = buy_house;
    }
}
