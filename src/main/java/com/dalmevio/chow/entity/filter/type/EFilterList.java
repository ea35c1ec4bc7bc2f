/*
 * Defines which filter tabs each house-listing screen shows and builds the data behind them. Each
 * constant holds an ordered list of EFilterType tabs. getTabWithListMap turns that list into tab
 * views paired with drop-down views, which EFilterType creates once and caches per screen.
 * getListFilterList pulls the selection and sort lists for a screen from a parsed
 * FilterConfigEntity and attaches icons to them in place. It returns them in the same order as the
 * screen's tabs: district slot, price, then the more-conditions groups.
 */
package com.dalmevio.chow.entity.filter.type;

import android.content.Context;

import com.dalmevio.chow.entity.filter.ConditionDrawableFactory;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.SortEntity;
import com.dalmevio.chow.views.filter.TabFilterView;
import com.dalmevio.chow.views.filter.list.AbsDropFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// 列表条件
public enum EFilterList implements Serializable {

    //房源-新房
    TYPE_HOUSE_NEW(
            Arrays.asList(
                    EFilterType.DISTRICT
                    , EFilterType.AVERAGE_PRICE
                    , EFilterType.MORE_NEW
            )
    ),

    //房源-租赁
    TYPE_HOUSE_RENT(
            Arrays.asList(
                    EFilterType.DISTRICT
                    , EFilterType.RENTAL_PRICE
                    , EFilterType.MORE_RENT
            )

    ),

    //房源-二手
    TYPE_HOUSE_ERP(
            Arrays.asList(
                    EFilterType.DISTRICT
                    , EFilterType.SALE_PRICE
                    , EFilterType.MORE_ERP
            )

    ),

    //地图
    TYPE_HOUSE_MAP(
            Arrays.asList(
                    EFilterType.DISTRICT
                    , EFilterType.AVERAGE_PRICE
                    , EFilterType.MORE_NEW
            )
    ),

    //新房搜索
    TYPE_HOUSE_SEARCH_NEW(
            Arrays.asList(
                     EFilterType.AVERAGE_PRICE
                    ,EFilterType.MORE_SEARCH_NEW
            )
    ),

    //租赁搜索
    TYPE_HOUSE_SEARCH_RENT(
            Arrays.asList(
                     EFilterType.RENTAL_PRICE
                    ,EFilterType.MORE_SEARCH_RENT
            )
    ),

    //二手搜索
    TYPE_HOUSE_SEARCH_ERP(
            Arrays.asList(
                    EFilterType.SALE_PRICE,
                    EFilterType.MORE_SEARCH_ERP
            )
    ),




    //小区房源-租赁
    TYPE_HOUSE_COMMUNITY_RENT(
            Arrays.asList(
                    EFilterType.RENTAL_PRICE
                    , EFilterType.MORE_COMMUNITY_RENT
            )
    ),

    //小区房源-二手
    TYPE_HOUSE_COMMUNITY_ERP(
            Arrays.asList(
                    EFilterType.SALE_PRICE
                    , EFilterType.MORE_COMMUNITY_ERP
            )
    );


    /**
     * Tab order for this screen. getTabWithListMap keeps this order, and the list/search pairs
     * differ only by the leading DISTRICT tab.
     */
    private List<EFilterType> filterCollector;

    EFilterList(List<EFilterType> filterList) {
        this.filterCollector = filterList;
    }


    /**
     * Builds one entry per tab in filterCollector order; LinkedHashMap keeps that order for the
     * caller. EFilterType caches both views keyed by this constant, so a second call, even with
     * another Context, returns the same view objects rather than new ones.
     */
    public Map<TabFilterView, AbsDropFilter> getTabWithListMap(Context context) {
        Map<TabFilterView, AbsDropFilter> map = new LinkedHashMap<TabFilterView, AbsDropFilter>();
        for (EFilterType type : filterCollector) {
            map.put(type.getTabFilterView(context, this), type.getFilterListView(context, this));
        }
        return map;
    }

    /**
     * Uses only its parameters, not the constant it is called on. filterType picks the branch.
     * houseType being null means a full list screen, so a leading empty list fills the district
     * slot. For example, TYPE_HOUSE_NEW with houseType null gives [empty, average prices,
     * [property types, decorations, sorts]]: three entries for the three tabs DISTRICT,
     * AVERAGE_PRICE and MORE_NEW. A null filterType returns an empty list.
     */
    public  List<List> getListFilterList(FilterConfigEntity filterConfigEntity,EFilterList filterType,EFilterList houseType){

        List<List> listFilterList = new ArrayList<List>();
        if (filterType != null) {
            switch (filterType) {
                // 新房
                case TYPE_HOUSE_NEW:
                    // Every lookup here dereferences the config chain without checks, so
                    // filterConfigEntity, its conditions and sorters must all be present.
                    List<SelectionEntity> newAveragePriceList = filterConfigEntity.getConditions().getAverage_price().getSelections();
                    List<SelectionEntity> newPropertyType = filterConfigEntity.getConditions().getProperty_type().getSelections();
                    List<SelectionEntity> newDecoration = filterConfigEntity.getConditions().getDecoration().getSelections();
                    List<SortEntity> newSortList =filterConfigEntity.getSorters_all().getNew_house();

                    // Icon lists are matched to selections by position, so element i of a
                    // selection list gets icon i.
                    List<Integer> propertyIconList = ConditionDrawableFactory.getListPropertyType();
                    List<Integer> decorateIconList = ConditionDrawableFactory.getListDecoration();
                    List<Integer> sortIconList = ConditionDrawableFactory.getListSortV3(filterType);

                    // Sets icons on the config's own entities, so the config passed in is changed,
                    // not a copy.
                    dealListDataIcon(newPropertyType, propertyIconList);
                    dealListDataIcon(newDecoration, decorateIconList);
                    dealListDataIcon(newSortList, sortIconList);

                    // A non-null houseType means this branch was reached from a search or
                    // community case, whose tab lists start at the price tab, so no district
                    // placeholder is added.
                    if(houseType ==null){
                        listFilterList.add(new ArrayList<SelectionEntity>());
                    }
                    listFilterList.add(newAveragePriceList);
                    // The three groups follow MORE_NEW's tab order: PROPERTY_TYPE, DECORATION,
                    // SORT.
                    listFilterList.add(Arrays.asList(newPropertyType, newDecoration, newSortList));

                    break;
                /**
                 * 租赁房源 列表
                 */
                case TYPE_HOUSE_RENT:

                    List<SelectionEntity> rentRentalPriceList = filterConfigEntity.getConditions().getRental_price().getSelections();
                    List<SelectionEntity> rentRoomCountList = filterConfigEntity.getConditions().getRoom_count().getSelections();
                    List<SelectionEntity> rentBuildAreaList = filterConfigEntity.getConditions().getBuilding_area().getSelections();
                    List<SortEntity> rentSortList = filterConfigEntity.getSorters_all().getRent();

                    List<Integer> rentAreaIconList = ConditionDrawableFactory.getListAreaIcons();
                    List<Integer> sortRentIconList = ConditionDrawableFactory.getListSortV3(filterType);

                    // Only building area and sort get icons. Rental prices and room counts are
                    // passed on unchanged.
                    dealListDataIcon(rentBuildAreaList, rentAreaIconList);
                    dealListDataIcon(rentSortList,sortRentIconList);

                    if(houseType ==null){
                        listFilterList.add(new ArrayList<SelectionEntity>());
                    }
                    listFilterList.add(rentRentalPriceList);
                    // Groups follow MORE_RENT's order: ROOM_COUNT, BUILDING_AREA, SORT.
                    listFilterList.add(Arrays.asList(rentRoomCountList, rentBuildAreaList, rentSortList));
                    break;

                /**
                 * 二手房房源 列表 条件
                 */
                case TYPE_HOUSE_ERP:
                    List<SelectionEntity> erpSalePriceList = filterConfigEntity.getConditions().getSale_price().getSelections();
                    List<SelectionEntity> erpRoomCountList = filterConfigEntity.getConditions().getRoom_count().getSelections();
                    List<SelectionEntity> erpBuildAreaList = filterConfigEntity.getConditions().getBuilding_area().getSelections();
                    List<SortEntity> erpSortList = filterConfigEntity.getSorters_all().getHouse_erp();

                    List<Integer> erpAreaIconList = ConditionDrawableFactory.getListAreaIcons();
                    List<Integer> erpSortIconList = ConditionDrawableFactory.getListSortV3(filterType);

                    // Same icon handling as the rental case, with the sale price list as the price
                    // entry.
                    dealListDataIcon(erpBuildAreaList, erpAreaIconList);
                    dealListDataIcon(erpSortList,erpSortIconList);

                    if(houseType ==null){
                        listFilterList.add(new ArrayList<SelectionEntity>());
                    }
                    listFilterList.add(erpSalePriceList);
                    // Groups follow MORE_ERP's order: ROOM_COUNT, BUILDING_AREA, SORT.
                    listFilterList.add(Arrays.asList(erpRoomCountList, erpBuildAreaList, erpSortList));
                    break;
                // The recursive call swaps the two types. With filterType TYPE_HOUSE_SEARCH_ERP
                // and houseType TYPE_HOUSE_ERP, it runs the TYPE_HOUSE_ERP branch with a non-null
                // houseType. That gives [sale prices, [rooms, areas, sorts]], two entries for the
                // search screen's two tabs. If houseType is null here, the inner call sees a null
                // filterType and returns an empty list.
                case TYPE_HOUSE_SEARCH_ERP:
                    listFilterList = getListFilterList(filterConfigEntity,houseType,filterType);
                    break;
                case TYPE_HOUSE_SEARCH_RENT:
                    listFilterList = getListFilterList(filterConfigEntity,houseType,filterType);
                    break;
                case TYPE_HOUSE_SEARCH_NEW:
                    listFilterList = getListFilterList(filterConfigEntity, houseType, filterType);
                    break;
                case TYPE_HOUSE_COMMUNITY_RENT:
                    listFilterList = getListFilterList(filterConfigEntity, houseType, filterType);
                    break;
                case TYPE_HOUSE_COMMUNITY_ERP:
                    listFilterList = getListFilterList(filterConfigEntity, houseType, filterType);
                    break;
            }
        }

        // Constants with no case, such as TYPE_HOUSE_MAP, fall through the switch and yield an
        // empty list.
        return listFilterList;
    }

    /**
     * 处理数据填充 Icon
     */
    private <P extends IFilterEntitySelections> void dealListDataIcon(List<P> originListData, List<Integer> iconList) {
        // iconList must have at least as many entries as originListData, or iconList.get throws
        // IndexOutOfBoundsException. Extra icons are ignored, and an empty data list sets nothing.
        for (int i = 0; i < originListData.size(); i++) {
            originListData.get(i).setIcon(iconList.get(i));
        }
    }
}
