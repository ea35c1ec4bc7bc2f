/*
 * Holds one filter dimension: a query key, a flag for custom input and the options offered for it.
 * getFilterType upper-cases the key to pick an EFilterType constant, and it throws when no
 * constant has that name.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.ParserEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class Condition implements ParserEntity, Serializable {
    private String query;// 对应key;
    private int support_custom;// 是否支持自定义
    private ArrayList<SelectionEntity> selections;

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

    /**
     * Changes the stored list in place rather than a copy, so callers get that same trimmed list
     * and every later call sees the options already removed. A removed option is first given the
     * key "自定义", and a null list or a null option title throws NullPointerException.
     */
    public ArrayList<SelectionEntity> getSelections() {
        // 自定义选项从列表中移除，其余选项的key设为query
        Iterator<SelectionEntity> iterator = selections.iterator();
        while (iterator.hasNext()) {
            SelectionEntity entity = iterator.next();
            entity.setKey(query);
            if (entity.getTitle().contains("自定义")) {
                entity.setKey("自定义");
                iterator.remove();
            }
        }
        return selections;
    }

    public void setSelections(ArrayList<SelectionEntity> selections) {
        this.selections = selections;
    }

    public EFilterType getFilterType() {
        return EFilterType.valueOf(query.toUpperCase());
    }
}
