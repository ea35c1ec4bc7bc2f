/*
 * Holds the location and search state for a search (coordinates, city, district, biz area, keyword
 * and a recommend flag) and turns it into HTTP request parameters. setCityEntity,
 * setDistrictEntity and setBizAreaEntity copy ids and names from the picked City, District and
 * BizArea objects. formatParams later sends the ids, and getDistrictText builds a label from the
 * names.
 */
package com.dalmevio.chow.entity.filter;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FilterAgentConditionEntity implements Serializable {
    /**
     * 推荐排序
     */
    private String is_recommend;
    private String latitude;// 纬度
    private String longitude;//经度
    /**
     * Carried into and out of City objects by setCityEntity and getCityEntity; formatParams never
     * sends it.
     */
    private boolean isCurrentCity = false;// 判断是否为当前城市
    private String city_id; // 城市id
    private String city_name;//城市名称
    private String district_id;// 区域的id
    private String district_name;//区域名称
    private String biz_area_id;// 板块的id
    private String biz_area_name;//板块的名称
    private String keyword;

    /**
     * Emits pairs in a fixed order: keyword, latitude, longitude, city_id, is_recommend, then
     * district_id and biz_area_id. Each pair goes through addElement, which skips any value that
     * IsNullOrEmpty.isEmpty flags. The district and biz area ids must also pass
     * IsNullOrEmpty.isEmptyZero. For example, if only city_id and district_id are set and both
     * pass these checks, the result is those two pairs, in that order.
     */
    public NameValuePair[] formatParams() {
        ArrayList<BasicNameValuePair> result = new ArrayList<BasicNameValuePair>();
        addElement(result, "keyword", keyword);
        addElement(result, "latitude", latitude);
        addElement(result, "longitude", longitude);
        addElement(result, "city_id", city_id);
        addElement(result, "is_recommend", is_recommend);

        if (!IsNullOrEmpty.isEmptyZero(district_id)) {
            addElement(result, "district_id", district_id);
        }
        if (!IsNullOrEmpty.isEmptyZero(biz_area_id)) {
            addElement(result, "biz_area_id", biz_area_id);
        }

        // Copies into an array sized to the kept pairs, so the result has no null slots.
        BasicNameValuePair[] results = new BasicNameValuePair[result.size()];
        result.toArray(results);
        return results;
    }

    private void addElement(ArrayList<BasicNameValuePair> result,
                            String name, String value) {
        if (!IsNullOrEmpty.isEmpty(value)) {
            result.add(new BasicNameValuePair(name, value));
        }

    }

    public FilterAgentConditionEntity updateEntity(
            FilterConditionEntity filterEntity) {
        return this;
    }

    /**
     * 获取筛选的区域的文本
     */
    public String getDistrictText(Context context) {
        String districtText;

        // When the district name is empty or equals the R.string.buxian text, the label is the
        // city name alone. Otherwise it joins city and district with "-", and adds "-" plus the
        // biz area name when that name is present and differs from R.string.buxian. Example: city
        // "X", district "Y" and biz area "Z" give "X-Y-Z"; with the biz area equal to buxian the
        // label is "X-Y".
        if (IsNullOrEmpty.isEmpty(getDistrict_name())
                || getDistrict_name().equals(context.getString(R.string.buxian))) {
            districtText = getCity_name();
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append(getCity_name() + "-" + getDistrict_name());
            if (!IsNullOrEmpty.isEmpty(getBiz_area_name())
                    && !getBiz_area_name().equals(context.getString(R.string.buxian))) {
                sb.append("-" + getBiz_area_name());
            }
            districtText = sb.toString();
        }
        return districtText;
    }

    /**
     * 根据当前对象的城市信息生成城市对象
     */
    public City getCityEntity() {
        // Built from the stored name, id and current-city flag, so passing the result to
        // setCityEntity restores those same three fields.
        City entity = new City(getCity_name(), getCity_id());
        entity.setCurrentCity(isCurrentCity());
        return entity;
    }

    public void setCityEntity(City entity) {
        // Prefixing an empty string turns the id into its String form, whatever type getId
        // returns.
        setCity_id("" + entity.getId());
        setCity_name(entity.getName());
        setCurrentCity(entity.isCurrentCity());
    }

    /**
     * 将区域的数据添加到当前的对象上
     */
    public void setDistrictEntity(District districtEntity) {
        // Only the district fields change. A biz area set earlier stays, and it is still sent by
        // formatParams and shown by getDistrictText.
        setDistrict_id(districtEntity.getDistrict_id());
        setDistrict_name(districtEntity.getDistrict());
    }

    public void setBizAreaEntity(BizArea bizAreaEntity) {
        setBiz_area_id(bizAreaEntity.getBiz_area_id());
        setBiz_area_name(bizAreaEntity.getBiz_area());
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isCurrentCity() {
        return isCurrentCity;
    }

    public void setCurrentCity(boolean isCurrentCity) {
        this.isCurrentCity = isCurrentCity;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getBiz_area_name() {
        return biz_area_name;
    }

    public void setBiz_area_name(String biz_area_name) {
        this.biz_area_name = biz_area_name;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getBiz_area_id() {
        return biz_area_id;
    }

    public void setBiz_area_id(String biz_area_id) {
        this.biz_area_id = biz_area_id;
    }

    @Override
    public String toString() {
        // Lists only the city, district and biz area ids and names; coordinates, keyword and the
        // recommend flag are left out.
        return "FilterAgentConditionEntity{" +
                "city_id='" + city_id + '\'' +
                ", city_name='" + city_name + '\'' +
                ", district_id='" + district_id + '\'' +
                ", district_name='" + district_name + '\'' +
                ", biz_area_id='" + biz_area_id + '\'' +
                ", biz_area_name='" + biz_area_name + '\'' +
                '}';
    }
}
