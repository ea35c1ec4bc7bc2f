/*
 * Holds a filter dimension in the same shape as Condition, but with SelectionsEntity options and
 * plain accessors. Unlike Condition.getSelections, getSelections here returns the stored list as
 * is: it rewrites no keys and removes no options.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.ParserEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ConditionEntity implements ParserEntity, Serializable {
    private String query;// 对应key;
    private int support_custom;// 是否支持自定义
    private ArrayList<SelectionsEntity> selections;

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

    public ArrayList<SelectionsEntity> getSelections() {
        return selections;
    }

    public void setSelections(ArrayList<SelectionsEntity> selections) {
        this.selections = selections;
    }

}
