/*
 * Describes one filter condition: its query key, an int flag for custom input and the list of
 * choices a user can pick from.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.List;

public class PurchaseDemandConfigConditionEntity implements ParserEntity, Serializable {
    /**
     * 只用于求购筛选条件的索引
     */
    private String query;
    private int support_custom;//是否支持自定义
    /**
     * The getter and setter share this list by reference. It is null on a fresh instance, so
     * iterating it before it is set needs a null check.
     */
    private List<PurchaseDemandConfigConditionContentEntity> selections;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getSupport_custom() {
        return support_custom;
    }

    public void setSupport_custom(int support_custom) {
        this.support_custom = support_custom;
    }

    public List<PurchaseDemandConfigConditionContentEntity> getSelections() {
        return selections;
    }

    public void setSelections(List<PurchaseDemandConfigConditionContentEntity> selections) {
        this.selections = selections;
    }
}
