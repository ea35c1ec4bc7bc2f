/*
 * Three strings with only the default no-argument constructor, so a parsed option that lacks
 * title, key or value keeps null there. equals and hashCode are not overridden, so two options
 * with the same texts still compare unequal.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 求购筛选条件的一个选项，形如筛选配置中的选项：标题、键和值
 */
public class PurchaseDemandConfigConditionContentEntity implements ParserEntity, Serializable {
    private String title;   //标题
    private String key;     //key
    private String value;   //值

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
