package com.dalmevio.chow.shareprefrence;

import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.District;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.Default;
import de.devland.esperandro.annotations.SharedPreferences;

@SharedPreferences(name = "location", mode = SharedPreferenceMode.PRIVATE)
public interface LocationSharedPreference extends SharedPreferenceActions {
    /**
     * Latitude and longitude, defaults included, are kept as strings rather than numbers, so
     * callers must parse them before any arithmetic.
     */
    @Default(ofString = "31.249162")
    String latitude();
 // 设置纬度坐标
    void latitude(String latitude);
    @Default(ofString = "121.487899")
    String longitude();
 // 设置经度坐标
    void longitude(String longitude);

    String addrStr() ;
    void addrStr(String addrStr);

    String province() ;
    void province(String province);
    @Default(ofString = "北京")
    String city();
    void city(String city);

    String district();
    void district(String district);

    String street();
    void street(String street);

    String streetNumber();
    void streetNumber(String streetNumber);

    String cityCode();
    void cityCode(String cityCode);

    /**
     * 列表选择城市所得结果
     */
    City city_entity();
    void city_entity(City city);

    /**
     * 地点选择所得结果
     */
    City city_location();
    void city_location(City city);

    /**
     * 区县选择的结果
     */
    District select_district();
    void select_district(District district);

    BizArea select_biz_area();
    void select_biz_area(BizArea biz_area);
}
