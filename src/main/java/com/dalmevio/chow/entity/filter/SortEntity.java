/*
 * A sort choice for the filter views. It reports the SORT filter type, has no children, is never
 * custom, shows its title, and expands into two request parameters through warpEntity. The icon is
 * only set at runtime through setIcon.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.ParserEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.orm.dsl.Ignore;

import java.io.Serializable;
import java.util.List;

/**
 * 排序方式：一个排序选项（如"价格从低到高"），由排序字段和升降序组成
 */
public class SortEntity implements ParserEntity, Serializable, IFilterEntitySelections {
    private String title;   //标题
    private String sort;    //排序字段
    private String order;   //升序/降序
    @Ignore
    private int icon;       //图标

    public SortEntity() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    @Override
    public EFilterType getFilterType() {
        return EFilterType.SORT;
    }

    /**
     * One sort option stands for two request parameters: the field ("sort") and the direction
     * ("order"). Both carry this option's title.
     */
    @Override
    public SelectionEntity[] warpEntity() {
        // With sort "price" and order "asc", the result has two entries: FilterType.SORT with
        // price, then FilterType.ORDER with asc. A null field passes through as null.
        return new SelectionEntity[]{
                new SelectionEntity(title, FilterType.SORT, sort),
                new SelectionEntity(title, FilterType.ORDER, order)};
    }

    @Override
    public List<IFilterEntitySelections> getChildList() {
        // Returns null, not an empty list, so callers must check for null before iterating.
        return null;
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
        this.icon = icon;
    }

    @Override
    public int getIcon() {
        return icon;
    }
}
