/*
 * Holds one title and value pair. toString joins them as title=value, so title "1-2" and value "a"
 * give "1-2=a", and a null part prints as null.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.ParserEntity;

import java.io.Serializable;

/**
 * 筛选条件中的一个选项（ConditionEntity.selections 的一项）：显示的标题和对应的值，
 * 参数名由所属 ConditionEntity 的 query 给出
 */
public class SelectionsEntity implements ParserEntity, Serializable {
    private String title;   //标题
    private String value;   //值

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return title + "=" + value;
    }
}
