/*
 * Holds one community's detail payload (names, location, counts, prices, building facts, listing
 * arrays and photos) and turns it into display values for the detail title view. Several methods
 * branch on the static CommunityDetailActivity.TYPE. When it equals "sale" they read the sale
 * count, sale listings and sale price format; otherwise they read the rent ones. TYPE must
 * therefore be non-null before they are called, and the same object gives different output if TYPE
 * changes between calls. The title-interface methods mostly return fixed null, false, true or zero
 * values. Only the community name and the price come from the data.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.ui.CommunityDetailActivity;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.views.DetailTitleView;

import java.io.Serializable;
import java.util.ArrayList;

public class CommunityDetailEntity implements ParserEntity, Serializable, DetailTitleView.ITitleEntity {
    private String community_id;
    private String community_name;
    private String biz_area_name;
    private String city_name;
    private String district_name;
    private String longitude;
    private String latitude;
    private String city_id;
    private String rent_house_count;
    private String sale_house_count;
    private String average_price;
    private String house_type;
    private String building_type;
    private String built_year;
    private String developer_name;
    private String total_room_num;
    private String property_company;
    private String property_cost;
    private String greening_rate;
    private String floor_area_ratio;

    /**
     * Listing arrays; either may be null, which getFamilyEntityList treats as having no listings.
     */
    private ArrayList<RentHouseListEntity> rent_house_list;
    private ArrayList<SaleHouseListEntity> sale_house_list;
    private ArrayList<PhotoEntity> photos;


    /**
     * Builds a new list on each call by converting each listing of the branch chosen by TYPE
     * through createFamilyEntity, keeping list order. A null source list gives an empty result
     * rather than null, and the other branch's listings are ignored.
     */
    public ArrayList<FamilyEntity> getFamilyEntityList() {
        ArrayList<FamilyEntity> familyEntities = new ArrayList<FamilyEntity>();
        if (CommunityDetailActivity.TYPE.equals("sale")) {
            if (getSale_house_list() != null) {
                for (int i = 0; i < getSale_house_list().size(); i++) {
                    familyEntities.add(getSale_house_list().get(i).createFamilyEntity());
                }
            }
        } else {
            if (getRent_house_list() != null) {
                for (int i = 0; i < getRent_house_list().size(); i++) {
                    familyEntities.add(getRent_house_list().get(i).createFamilyEntity());
                }
            }
        }
        return familyEntities;
    }

    /**
     * Returns null when the average price is empty or zero according to IsNullOrEmpty.isEmptyZero.
     * In the sale branch the raw string is substituted into the price_yuan_unit resource.
     * Otherwise it is first passed through FormatUtil.getNoDecimalString and the per-month unit
     * resource is appended.
     */
    public String getAveragePrice(Context mContext) {
        String priceStr = null;
        if (!IsNullOrEmpty.isEmptyZero(getAverage_price())) {
            if (CommunityDetailActivity.TYPE.equals("sale")) {
                priceStr = mContext.getString(R.string.price_yuan_unit,
                        getAverage_price());
            } else {
                String average = FormatUtil.getNoDecimalString(getAverage_price());
                priceStr = average.concat(mContext
                        .getString(R.string.price_yuan_every_month_unit));
            }
        }

        return priceStr;
    }

    /**
     * Returns null when the property cost is empty; otherwise returns the cost string substituted
     * into the community_property_fee resource.
     */
    public String getPropertyCost(Context mContext) {
        String priceStr = null;
        if (!IsNullOrEmpty.isEmpty(getProperty_cost())) {
            priceStr = mContext.getString(R.string.community_property_fee,
                    getProperty_cost());
        }

        return priceStr;
    }

    /**
     * Picks the sale or rent count string by TYPE with no formatting, so it returns null if that
     * field was never set.
     */
    public String getHouseCount() {
        if (CommunityDetailActivity.TYPE.equals("sale")) {
            return getSale_house_count();
        } else {
            return getRent_house_count();
        }
    }

    public ArrayList<RentHouseListEntity> getRent_house_list() {
        return rent_house_list;
    }

    public void setRent_house_list(
            ArrayList<RentHouseListEntity> rent_house_list) {
        this.rent_house_list = rent_house_list;
    }

    public ArrayList<SaleHouseListEntity> getSale_house_list() {
        return sale_house_list;
    }

    public void setSale_house_list(
            ArrayList<SaleHouseListEntity> sale_house_list) {
        this.sale_house_list = sale_house_list;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getBiz_area_name() {
        return biz_area_name;
    }

    public void setBiz_area_name(String biz_area_name) {
        this.biz_area_name = biz_area_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getBuilding_type() {
        return building_type;
    }

    public void setBuilding_type(String building_type) {
        this.building_type = building_type;
    }

    public String getBuilt_year() {
        return built_year;
    }

    public void setBuilt_year(String built_year) {
        this.built_year = built_year;
    }

    public String getDeveloper_name() {
        return developer_name;
    }

    public void setDeveloper_name(String developer_name) {
        this.developer_name = developer_name;
    }

    public String getTotal_room_num() {
        return total_room_num;
    }

    public void setTotal_room_num(String total_room_num) {
        this.total_room_num = total_room_num;
    }

    public String getProperty_company() {
        return property_company;
    }

    public void setProperty_company(String property_company) {
        this.property_company = property_company;
    }

    public String getProperty_cost() {
        return property_cost;
    }

    public void setProperty_cost(String property_cost) {
        this.property_cost = property_cost;
    }

    public String getGreening_rate() {
        return greening_rate;
    }

    public void setGreening_rate(String greening_rate) {
        this.greening_rate = greening_rate;
    }

    public String getFloor_area_ratio() {
        return floor_area_ratio;
    }

    public void setFloor_area_ratio(String floor_area_ratio) {
        this.floor_area_ratio = floor_area_ratio;
    }

    public String getRent_house_count() {
        return rent_house_count;
    }

    public void setRent_house_count(String rent_house_count) {
        this.rent_house_count = rent_house_count;
    }

    public String getSale_house_count() {
        return sale_house_count;
    }

    public void setSale_house_count(String sale_house_count) {
        this.sale_house_count = sale_house_count;
    }

    public String getAverage_price() {
        return average_price;
    }

    public void setAverage_price(String average_price) {
        this.average_price = average_price;
    }

    public ArrayList<PhotoEntity> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<PhotoEntity> photos) {
        this.photos = photos;
    }

    /**
     * The header name comes straight from community_name.
     */
    @Override
    public String getTitleCommunity() {
        return getCommunity_name();
    }

    /**
     * This entity supplies no average text, discount, calculation count, average state or
     * explanation; each of those title methods returns null.
     */
    @Override
    public String getTitleAverage(Context mContext) {
        return null;
    }

    /**
     * The title price reuses getAveragePrice, so it follows the same TYPE branch and may be null.
     */
    @Override
    public String getTitlePrice(Context mContext) {
        return getAveragePrice(mContext);
    }

    @Override
    public String getTitleDiscount() {
        return null;
    }

    @Override
    public String getTitleCalculateNum() {
        return null;
    }

    /**
     * isShowAverageInfo always returns false and isShowTitleAverage always returns true. The
     * family size and area are fixed at zero and do not reflect the listing lists.
     */
    @Override
    public boolean isShowAverageInfo() {
        return false;
    }

    @Override
    public boolean isShowTitleAverage() {
        return true;
    }

    @Override
    public String getTitleAverageState() {
        return null;
    }

    @Override
    public String getTitleAverageExplain(Context mContext) {
        return null;
    }

    @Override
    public int getFamiliesSize() {
        return 0;
    }

    @Override
    public double getAreaFamilies() {
        return 0;
    }

    /**
     * This type key identifies the entity as EALLParameters.CommunityDetailEntity to whatever
     * dispatches on getType.
     */
    @Override
    public String getType() {
        return EALLParameters.CommunityDetailEntity;
    }
}
