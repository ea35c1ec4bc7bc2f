/*
 * Describes each single filter tab: its display title, query key, drop-down kind, custom-range
 * texts, unit and step. It also lazily creates and caches the views for the tab. Constants are
 * built through several constructors, so fields not passed keep their defaults: range -1, pull
 * type TYPE_LIST, the rest null. Views are cached in per-constant maps: tab and drop-down views
 * keyed by the EFilterList screen, more-condition rows keyed by the EMoreCondition group. Because
 * enum constants are single shared instances, these caches and setTitle affect every caller.
 */
package com.dalmevio.chow.entity.filter.type;

import android.content.Context;

import com.dalmevio.chow.views.filter.FilterListView;
import com.dalmevio.chow.views.filter.MoreConditionItemView;
import com.dalmevio.chow.views.filter.TabFilterView;
import com.dalmevio.chow.views.filter.list.AbsDropFilter;
import com.dalmevio.chow.views.filter.list.AreaDropFilterView;
import com.dalmevio.chow.views.filter.list.MoreDropFilterView;
import com.dalmevio.chow.views.filter.list.PriceDropFilterView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

// 列表条件
public enum EFilterType implements Serializable {



    //通用
    DISTRICT("区域", "district_id", EPullListType.TYPE_AREA, "", "选择区域"),
    /**
     * Uses the two-argument constructor, so its pull type stays TYPE_LIST and its custom title,
     * filter title, unit and range stay unset.
     */
    BIZ_AREA("区域", "biz_area_id"),
    ROOM_COUNT("户型 - 居室", "room_count"),
    /**
     * Pull type TYPE_MORE with unit 平米 and step 10; its filter title is empty.
     */
    BUILDING_AREA("面积 - 平米", "building_area", EPullListType.TYPE_MORE, "自定义面积范围", "", "平米", 10),
    TOWARDS("朝向", "towards"),
    LIVING_ROOM("室数", "living_room"),
    WASHROOM_COUNT("卫生间数", "washroom"),

    //租赁
    RENTAL_PRICE("租金", "rental_price", EPullListType.TYPE_PRICE, "自定义租金范围", "选择租金范围", "元/月", 100),
    //新房
    AVERAGE_PRICE("均价", "average_price", EPullListType.TYPE_PRICE, "自定义价格范围", "选择价格范围", "元/㎡", 1000),
    //二手
    SALE_PRICE("总价", "sale_price", EPullListType.TYPE_PRICE, "自定义价格范围", "选择价格范围", "万", 10),
    /**
     * Only the custom-title constructor sets a custom title without a pull type, so this keeps
     * TYPE_LIST and range -1.
     */
    EXPECT_PRICE("期望价格", "expect_price", "自定义价格范围"), // 卖房

    PROPERTY_TYPE("房屋类型", "property_type"),
    DECORATION("装修", "decoration"),
    PROPERTY_LIMIT("产权", "property_limit"),

    /**
     * Query key is empty, unlike SORTER which carries "sorter". EMoreCondition uses SORT as the
     * last group of its tab lists.
     */
    SORT("显示顺序",""),
    ORDER("排序", "order"),
    SORTER("排序","sorter"),
    MORE("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件"),
    /**
     * Each MORE_* variant differs only in the EMoreCondition it carries, which getEMoreCondition
     * hands out to select the group of conditions shown under the tab.
     */
    MORE_NEW("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件",EMoreCondition.MORE_NEW),
    MORE_RENT("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件",EMoreCondition.MORE_RENT),
    MORE_ERP("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件",EMoreCondition.MORE_ERP),

    //搜索
    MORE_SEARCH_NEW("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件",EMoreCondition.MORE_SEARCH_NEW),
    MORE_SEARCH_RENT("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件",EMoreCondition.MORE_SEARCH_RENT),
    MORE_SEARCH_ERP("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件",EMoreCondition.MORE_SEARCH_ERP),

    //小区
    MORE_COMMUNITY_RENT("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件",EMoreCondition.MORE_COMMUNITY_RENT),
    MORE_COMMUNITY_ERP("更多", "more", EPullListType.TYPE_MORE, "", "更多查找条件",EMoreCondition.MORE_COMMUNITY_ERP)
    ;

    /**
     * Step for custom price or area ranges. It stays -1 for any constant not built with the
     * seven-argument constructor.
     */
    private int mRange = -1;
    private String mCustomTitle;
    private String mFilteTilte;
    private String mUnit;
    private String mTitle;
    private String mQuery;
    private FilterListView mFilterListView;
    private EMoreCondition mMoreType;
    /**
     * Default drop-down kind. Only the constructors that take pullListType replace it.
     */
    private EPullListType mPullListType = EPullListType.TYPE_LIST;

    private TabFilterView mTabFilterView;
    /**
     * One tab view per screen. The same EFilterType on two screens gets two separate views.
     */
    private Map<EFilterList, TabFilterView> mapTabV3 = new HashMap<EFilterList, TabFilterView>();
    private Map<EFilterList, AbsDropFilter> mapDropList = new HashMap<EFilterList, AbsDropFilter>();

    /**
     * Keyed by group only, so MORE_ERP and MORE_SEARCH_ERP get separate rows even though they
     * share one tab list.
     */
    private Map<EMoreCondition, MoreConditionItemView> mapMore = new HashMap<EMoreCondition, MoreConditionItemView>();

    /**
     * Changes the title on the shared constant. Views already cached keep the old title, and only
     * views created afterwards pick it up.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    EFilterType(String title) {
        this.mTitle = title;
    }

    EFilterType(String title, String query) {
        this.mTitle = title;
        this.mQuery = query;
    }


    EFilterType(String title, String query, EPullListType pullListType, String custom_title,String filter_title) {
        this.mTitle = title;
        this.mQuery = query;
        this.mPullListType = pullListType;
        this.mCustomTitle = custom_title;
        this.mFilteTilte = filter_title;
    }

    EFilterType(String title, String query, EPullListType pullListType, String custom_title,String filter_title,EMoreCondition moreType) {
        this.mTitle = title;
        this.mQuery = query;
        this.mPullListType = pullListType;
        this.mCustomTitle = custom_title;
        this.mFilteTilte = filter_title;
        this.mMoreType = moreType;
    }

    EFilterType(String title, String query,EPullListType pullListType, String custom_title,String filter_title,String unit,int range) {
        this.mTitle = title;
        this.mQuery = query;
        this.mPullListType = pullListType;
        this.mCustomTitle = custom_title;
        this.mFilteTilte = filter_title;
        this.mUnit =  unit;
        this.mRange = range;
    }

    EFilterType(String title, String query, String custom_title) {
        this.mTitle = title;
        this.mQuery = query;
        this.mCustomTitle = custom_title;
    }

    public EMoreCondition getEMoreCondition(){
        return mMoreType;
    }

    public String getQuery() {
        return mQuery;
    }

    public EPullListType getPullListType() {
        return mPullListType;
    }

    public String getCustomTitle() {
        return mCustomTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getFilteTilte() {
        return mFilteTilte;
    }

    public String getUnit(){
        return mUnit;
    }

    public int getRange(){
        return mRange;
    }

    /**
     * Returns the cached view for this screen if present. Otherwise it creates one with the
     * current title, tags it with this constant so a click can be traced back to its filter, and
     * caches it. The Context of the first call is the one the view keeps.
     */
    public TabFilterView getTabFilterView(Context context, EFilterList type) {
        TabFilterView tabFilterView = mapTabV3.get(type);
        if (tabFilterView != null) {
            return tabFilterView;
        } else {
            tabFilterView = new TabFilterView(context, mTitle);
            tabFilterView.setTag(this);
            mapTabV3.put(type, tabFilterView);
        }
        return tabFilterView;
    }

    /**
     * Picks the drop-down by constant: DISTRICT gets an area picker, the three price kinds get a
     * price picker, and every other constant gets the more-conditions view. The result is cached
     * per screen like the tab view.
     */
    public AbsDropFilter getFilterListView(Context context,EFilterList filterList) {
        AbsDropFilter filterListView = mapDropList.get(filterList);
        if (filterListView == null) {
            switch (this) {
                case DISTRICT:
                    filterListView = new AreaDropFilterView(context, this);
                    break;
                case AVERAGE_PRICE: // 均价，售价，租价
                case RENTAL_PRICE:
                case SALE_PRICE:
                    filterListView = new PriceDropFilterView(context, this);
                    break;
                default:
                    filterListView = new MoreDropFilterView(context, this);
                    break;
            }
            mapDropList.put(filterList, filterListView);
        }
        return filterListView;
    }

    /**
     * Only the first call for a given moreType applies the listener. Later calls return the cached
     * row with its original listener, even if a different one is passed.
     */
    public MoreConditionItemView getMoreConditionItemView(Context context,EMoreCondition moreType,MoreConditionItemView.OnCustomClickListener mOnClickListener) {
        MoreConditionItemView moreConditionView = mapMore.get(moreType);
        if(moreConditionView != null){
            return moreConditionView;
        }else{
            moreConditionView = new MoreConditionItemView(context);
            moreConditionView.setTitle(getTitle());
            moreConditionView.setType(this);
            moreConditionView.setCustomActionListener(mOnClickListener);
            mapMore.put(moreType,moreConditionView);
        }
        return moreConditionView;
    }

}
