/*
 * Represents a "more" filter entry with its own title and value plus child SelectionEntity
 * options, exposed through IFilterEntitySelections. It wraps itself as one SelectionEntity keyed
 * by EFilterType.MORE.getQuery() and offers its children as the child list. It never holds an icon
 * and never counts as custom.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.IParserEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreSelection implements IParserEntity, Serializable, IFilterEntitySelections {
    private String title;
    private String value;
    private List<SelectionEntity> selectionEntityList;

    public MoreSelection() {
    }

    public MoreSelection(String title,String value, List<SelectionEntity> biz_area) {
        this.value = value;
        this.title = title;
        selectionEntityList = biz_area;
    }

    public List<SelectionEntity> getSelectionEntityList() {
        return selectionEntityList;
    }

    public void setSelectionEntityList(List<SelectionEntity> selectionEntityList) {
        this.selectionEntityList = selectionEntityList;
    }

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
    public SelectionEntity[] warpEntity() {
        // Builds a fresh wrapper from the title and value on each call, so changes made to the
        // wrapper do not reach this object.
        return new SelectionEntity[]{new SelectionEntity(title, EFilterType.MORE.getQuery(), value)};
    }

    @Override
    public List<IFilterEntitySelections> getChildList() {
        // Copies into a new list because a List<SelectionEntity> cannot be returned as a
        // List<IFilterEntitySelections>. A null child list, which the no-argument constructor
        // leaves in place, throws NullPointerException here.
        List<IFilterEntitySelections> list = new ArrayList<>();
        for (SelectionEntity entity : getSelectionEntityList()) {
            list.add(entity);
        }
        return list;
    }

    @Override
    public EFilterType getFilterType() {
        return EFilterType.MORE;
    }

    @Override
    public boolean isCustomEntity() {
        return false;
    }

    @Override
    public String getFilterTitle() {
        return title;
    }

    @Override
    public void setIcon(int icon) {
    }

    @Override
    public int getIcon() {
        return -1;
    }
}
