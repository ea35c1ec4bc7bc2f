/*
 * A single filter option, holding a display title, query key and value, plus selection, custom and
 * icon state marked @Ignore. As an IFilterEntitySelections it is a leaf: it wraps itself as its
 * only entry and has no child list. Equality and hashing use only the key, and
 * FilterConditionEntity relies on this to keep one pick per key.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.ParserEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.orm.dsl.Ignore;

import java.io.Serializable;
import java.util.List;

public class SelectionEntity implements ParserEntity, Serializable, IFilterEntitySelections {
    private String title;   //标题
    private String key;     //key
    private String value;   //值
    @Ignore
    private boolean isSelect;
    @Ignore
    private boolean isCustom;
    @Ignore
    private int icon;       //图标
    public SelectionEntity(){

    }

    public SelectionEntity(String title, String key, String value) {
        this.title = title;
        this.key = key;
        this.value = value;
    }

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

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setIsCustom(boolean isCustom) {
        this.isCustom = isCustom;
    }

    @Override
    public EFilterType getFilterType() {
        // Upper-cases the key to find the enum constant; for example, "building_area" becomes
        // BUILDING_AREA. valueOf throws IllegalArgumentException when no constant matches, and a
        // null key throws NullPointerException.
        return EFilterType.valueOf(key.toUpperCase());
    }

    @Override
    public SelectionEntity[] warpEntity() {
        return new SelectionEntity[]{this};
    }

    @Override
    public List<IFilterEntitySelections> getChildList() {
        // Null marks a leaf, so callers check for it before iterating.
        return null;
    }

    @Override
    public boolean isCustomEntity() {
        return isCustom;
    }

    @Override
    public String getFilterTitle() {
        return title;
    }

    @Override
    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelectionEntity that = (SelectionEntity) o;

        // Title, value and flags are not compared. Two options of one dimension therefore count as
        // equal, such as two price ranges that both carry the query as their key after
        // Condition.getSelections.
        if (key != null ? !key.equals(that.key) : that.key != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }
}
