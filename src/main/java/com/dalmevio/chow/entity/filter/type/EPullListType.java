package com.dalmevio.chow.entity.filter.type;

/**
 * 下拉筛选的样式：每种筛选条件下拉时显示哪一种列表
 */
public enum EPullListType {

    /**
     * 区域：行政区和板块两级列表
     */
    TYPE_AREA,
    /**
     * 价格：可选区间加自定义范围
     */
    TYPE_PRICE,
    /**
     * 更多：多行条件
     */
    TYPE_MORE,
    /**
     * 单列列表（默认）
     */
    TYPE_LIST,
    /**
     * 两级列表
     */
    TYPE_TWO_LEVEL
}
