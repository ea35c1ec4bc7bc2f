package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.filter.type.EFilterType;

import java.util.List;

/**
 * One choice of a filter (a district, business area, price range, ...) as the filter views show it.
 */
public interface IFilterEntitySelections {
    EFilterType getFilterType();

    /**
     * The finer choices under this one (e.g. the business areas of a district).
     */
    List<IFilterEntitySelections> getChildList();

    /**
     * Whether the user made this choice up (e.g. a typed price range).
     */
    boolean isCustomEntity();

    String getFilterTitle();

    void setIcon(int iconId);

    int getIcon();

    /**
     * The request parameters this choice stands for.
     */
    SelectionEntity[] warpEntity();
}
