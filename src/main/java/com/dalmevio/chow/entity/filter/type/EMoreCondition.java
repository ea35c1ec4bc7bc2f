/*
 * Groups the condition tabs shown inside a "more" drop-down, one group per listing screen.
 * MORE_NEW, MORE_RENT and MORE_ERP define the lists. The search and community constants reuse
 * those same List objects by calling getFilterCollector on earlier constants. This only works
 * because enum constants are created in declaration order; moving a reusing constant above its
 * source would make that source null at that point and throw. getListMoreViews turns a group into
 * row views that EFilterType caches per group.
 */
package com.dalmevio.chow.entity.filter.type;

import android.content.Context;

import com.dalmevio.chow.views.filter.MoreConditionItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum EMoreCondition {

    /**
     * 更多-新房
     */
    MORE_NEW(

            Arrays.asList(
                    EFilterType.PROPERTY_TYPE
                    , EFilterType.DECORATION
                    , EFilterType.SORT
            )
    ),

    /**
     * 更多-租赁
     */
    MORE_RENT(

            Arrays.asList(
                    EFilterType.ROOM_COUNT
                    , EFilterType.BUILDING_AREA
                    , EFilterType.SORT
            )
    ),

    /**
     * 更多-二手
     */
    MORE_ERP(
            Arrays.asList(
                    EFilterType.ROOM_COUNT
                    , EFilterType.BUILDING_AREA
                    , EFilterType.SORT
            )

    ),

    /**
     * 更多-搜索-二手
     */
    MORE_SEARCH_ERP(
            MORE_ERP.getFilterCollector()
    ),


    /**
     * 更多-搜索-租赁
     */
    MORE_SEARCH_RENT(
            MORE_RENT.getFilterCollector()
    ),

    /**
     * 更多-搜索-新房
     */
    MORE_SEARCH_NEW(
            MORE_NEW.getFilterCollector()
    ),

    /**
     * 更多-小区-二手
     */
    MORE_COMMUNITY_ERP(
            MORE_ERP.getFilterCollector()
    ),
    /**
     * 更多-小区-租赁
     */
    MORE_COMMUNITY_RENT(
            MORE_RENT.getFilterCollector()
    )



    ;

    /**
     * May be shared between constants, as with MORE_SEARCH_ERP and MORE_ERP, so a change made
     * through one constant is seen by the other.
     */
    List<EFilterType> mFilterCollector;

    EMoreCondition(List<EFilterType> filterCollector) {
        this.mFilterCollector = filterCollector;
    }

    /**
     * Builds one row per tab in list order. Each row comes from EFilterType's cache keyed by this
     * constant, so repeated calls return the same row objects, and the listener passed here only
     * takes effect for rows created on this call.
     */
    public List<MoreConditionItemView> getListMoreViews(Context context, MoreConditionItemView.OnCustomClickListener mOnClickListener) {
        List<MoreConditionItemView> views = new ArrayList<MoreConditionItemView>();
        for (EFilterType type : mFilterCollector) {
            views.add(type.getMoreConditionItemView(context, this, mOnClickListener));
        }
        return views;
    }



    private List<EFilterType> getFilterCollector(){
        return mFilterCollector;
    }
}
