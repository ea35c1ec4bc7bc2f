/*
 * Builds fresh lists of drawable resource IDs, one list per filter dimension: area, orientation,
 * decoration and property type, plus sort options chosen by list type. Each call allocates a new
 * ArrayList, so a caller may add or remove entries without affecting later calls. The lists are
 * ordered, so inserting or reordering an ID shifts the index of every entry after it.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.type.EFilterList;

import java.util.ArrayList;
import java.util.List;

public class ConditionDrawableFactory {

    /**
     * Nine entries: a no-limit icon at index 0, followed by eight area icons.
     */
    public static List<Integer> getListAreaIcons() {
        List<Integer> listIcons = new ArrayList<Integer>();
        listIcons.add(R.drawable.selector_condition_no_limit);//不限
        listIcons.add(R.drawable.selector_condition_area_mi1);//面积1
        listIcons.add(R.drawable.selector_condition_area_mi2);//面积2
        listIcons.add(R.drawable.selector_condition_area_mi3);//面积3
        listIcons.add(R.drawable.selector_condition_area_mi4);//面积4
        listIcons.add(R.drawable.selector_condition_area_mi5);//面积5
        listIcons.add(R.drawable.selector_condition_area_mi6);//面积6
        listIcons.add(R.drawable.selector_condition_area_mi7);//面积7
        listIcons.add(R.drawable.selector_condition_area_mi8);//面积8
        return listIcons;
    }


    /**
     * Seven entries: no-limit first, then the four single directions, then the two paired
     * directions.
     */
    public static List<Integer> getListTowards() {
        List<Integer> listIcons = new ArrayList<Integer>();
        listIcons.add(R.drawable.selector_condition_no_limit);//不限
        listIcons.add(R.drawable.selector_condition_e);//东
        listIcons.add(R.drawable.selector_condition_s);//南
        listIcons.add(R.drawable.selector_condition_w);//西
        listIcons.add(R.drawable.selector_condition_n);//北
        listIcons.add(R.drawable.selector_condition_ns);//南北
        listIcons.add(R.drawable.selector_condition_we);//东西
        return listIcons;
    }

    /**
     * Five entries, with no-limit first, then four decoration grades in the order the inline
     * comments give.
     */
    public static List<Integer> getListDecoration() {
        List<Integer> listIcons = new ArrayList<Integer>();
        listIcons.add(R.drawable.selector_condition_no_limit);//不限
        listIcons.add(R.drawable.selector_condition_haozhuang);//豪装
        listIcons.add(R.drawable.selector_condition_jingzhuang);//精装
        listIcons.add(R.drawable.selector_condition_jianzhuang);//简装
        listIcons.add(R.drawable.selector_condition_maopi);//毛坯
        return listIcons;
    }

    /**
     * Unlike the other lists, sort lists carry no no-limit entry. TYPE_HOUSE_NEW yields four
     * icons: time desc, time asc, price asc and price desc. TYPE_HOUSE_RENT and TYPE_HOUSE_ERP
     * yield those four plus area asc and area desc, six in all. Any other EFilterList value
     * matches no case and returns an empty list, and a null type throws NullPointerException at
     * the switch.
     */
    public static List<Integer> getListSortV3(EFilterList type) {
        List<Integer> listIcons = new ArrayList<>();
        switch (type) {
            case TYPE_HOUSE_NEW:
                listIcons.add(R.drawable.selector_condition_time_desc);// 时间降序
                listIcons.add(R.drawable.selector_condition_time_asc);// 时间升序
                listIcons.add(R.drawable.selector_condition_price_asc);// 价格升序
                listIcons.add(R.drawable.selector_condition_price_desc);// 价格降序
                break;
            case TYPE_HOUSE_RENT:
                listIcons.add(R.drawable.selector_condition_time_desc);// 时间降序
                listIcons.add(R.drawable.selector_condition_time_asc);// 时间升序
                listIcons.add(R.drawable.selector_condition_price_asc);// 价格升序
                listIcons.add(R.drawable.selector_condition_price_desc);// 价格降序
                listIcons.add(R.drawable.selector_condition_area_asc);//面积升序
                listIcons.add(R.drawable.selector_condition_area_desc);//面积降序
                break;
            case TYPE_HOUSE_ERP:
                listIcons.add(R.drawable.selector_condition_time_desc);// 时间降序
                listIcons.add(R.drawable.selector_condition_time_asc);// 时间升序
                listIcons.add(R.drawable.selector_condition_price_asc);// 价格升序
                listIcons.add(R.drawable.selector_condition_price_desc);// 价格降序
                listIcons.add(R.drawable.selector_condition_area_asc);//面积升序
                listIcons.add(R.drawable.selector_condition_area_desc);//面积降序
                break;
        }
        return listIcons;
    }
    /**
     * Four entries: no-limit first, then three property kinds.
     */
    public static List<Integer> getListPropertyType() {
        List<Integer> listIcons = new ArrayList<Integer>();
        listIcons.add(R.drawable.selector_condition_no_limit);//不限
        listIcons.add(R.drawable.selector_condition_zhuzhai);//住宅
        listIcons.add(R.drawable.selector_condition_gongyu);//公寓
        listIcons.add(R.drawable.selector_condition_bieshu);//别墅
        return listIcons;
    }
}
