/*
 * Holds the string keys, custom-range titles and display titles that filter code compares against,
 * plus three lookups from a query key to one of them. Each lookup calls equals on the constant, so
 * a null or unknown query falls through to an empty string instead of throwing.
 */
package com.dalmevio.chow.entity.filter;

public class FilterType {
    //    面积
    public static final String BUILDING_AREA = "building_area";
    public static final String ROOM_COUNT = "room_count";
    public static final String PHOTO = "has_photo";
    public static final String BONUS = "visit_bonus_status";
    public static final String MORE = "more";
    public static final String HALL_COUNT = "hall_count";
    public static final String WASHROOM_COUNT = "washroom_count";
    public static final String TOWARDS = "towards";

    //价格选项
    public static final String EXPECT_PRICE = "expect_price";      //售价
    public static final String AVERAGE_PRICE = "average_price";    //均价
    public static final String RENTAL_PRICE = "rental_price";      //租金

    //排序
    public static final String SORT = "sort";
    public static final String ORDER = "order";
    //查询
    public static final String DISTRICT_BIZ_AREA = "district_biz_area";
    public static final String DISTRICT = "district";
    //自定义
    public static final String CUSTOM_PRICE = "自定义价格区间";
    public static final String CUSTOM_RENTAL_PRICE = "自定义租金区间";
    public static final String CUSTOM_AVERAGE_PRICE = "自定义均价区间";
    public static final String CUSTOM_AREA = "自定义面积区间";
    //筛选字段
    public static final String TITLE_FILTER_ROOM = "户型";
    public static final String TITLE_FILTER_AREA = "面积";
    public static final String TITLE_FILTER_PHOTO = "照片";
    public static final String TITLE_FILTER_BONSU = "红包";

    //标题
    public static final String SORTERS = "sorters";
    public static final String SORTER = "sorter";

    /**
     * Returns the matching constant only for expect_price, building_area, rental_price and
     * average_price. Any other key, for example "towards", gives an empty string.
     */
    public static final String getTypeByQuery(String query) {
        if (FilterType.EXPECT_PRICE.equals(query))
            return FilterType.EXPECT_PRICE;
        else if (FilterType.BUILDING_AREA.equals(query))
            return FilterType.BUILDING_AREA;
        else if (FilterType.RENTAL_PRICE.equals(query))
            return FilterType.RENTAL_PRICE;
        else if (FilterType.AVERAGE_PRICE.equals(query))
            return FilterType.AVERAGE_PRICE;
        else {
            return "";
        }
    }

    /**
     * Despite the parameter name, it compares against the same four query keys and maps each one
     * to its custom-range title; for example, "rental_price" maps to CUSTOM_RENTAL_PRICE.
     */
    public static final String getCustomTitleByQuery(String title) {
        if (FilterType.EXPECT_PRICE.equals(title))
            return FilterType.CUSTOM_PRICE;
        else if (FilterType.BUILDING_AREA.equals(title))
            return FilterType.CUSTOM_AREA;
        else if (FilterType.RENTAL_PRICE.equals(title))
            return FilterType.CUSTOM_RENTAL_PRICE;
        else if (FilterType.AVERAGE_PRICE.equals(title))
            return FilterType.CUSTOM_AVERAGE_PRICE;
        else {
            return "";
        }
    }

    /**
     * Covers a different set of keys: room_count, building_area, has_photo and visit_bonus_status
     * map to display titles. building_area is the only key shared with the two lookups above.
     */
    public static final String getFilterTitleByQuery(String query) {
        if (FilterType.ROOM_COUNT.equals(query))
            return FilterType.TITLE_FILTER_ROOM;
        else if (FilterType.BUILDING_AREA.equals(query))
            return FilterType.TITLE_FILTER_AREA;
        else if (FilterType.PHOTO.equals(query))
            return FilterType.TITLE_FILTER_PHOTO;
        else if (FilterType.BONUS.equals(query))
            return FilterType.TITLE_FILTER_BONSU;
        else {
            return "";
        }
    }
}
