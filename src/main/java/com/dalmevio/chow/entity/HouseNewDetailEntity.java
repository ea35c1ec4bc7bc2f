/*
 * Holds the detail record of one new-house project and turns it into display text and into other
 * entity types. Raw values arrive through the setters. The *Text getters and the title methods
 * read them and return null when a value is empty or not positive, so callers can hide that row.
 * As a DetailTitleView.ITitleEntity it feeds the detail header with the project name, the average
 * price and the discount, while the average-related hooks are all switched off.
 * createNewHouseEntity and getHouseBuyEntity copy selected fields into a NewHouseEntity and a
 * HouseBuyDetailEntity.
 */
package com.dalmevio.chow.entity;

import android.content.Context;
import android.text.TextUtils;

import com.dalmevio.chow.R;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.views.DetailTitleView;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseNewDetailEntity implements Serializable, ParserEntity, DetailTitleView.ITitleEntity {

    private String id;
    private String project_no;
    private String project_name;
    private int city_id;
    private String city;
    private int district_id;
    private String district;
    private String region;
    private int region_id;
    /**
     * Read by the header price, which is hidden when this is zero or below, and by the buy
     * entity's unit price, which divides it by 10000.
     */
    private double average_price;
    private String discount;
    private String address;
    private String open_time;
    private String close_time;
    private String check_in_time;
    private String property_type;
    private String building_type;
    private String building_area;
    private String floor_area;
    private String property_limit;
    private String decoration;
    private String property_company;
    /**
     * Kept as text, but when non-empty it must parse as a double, because getPropertyFeeText
     * passes it to Double.parseDouble.
     */
    private String property_fee;
    private String developer;
    private String plot_ratio;
    private String green_ratio;
    private int users_count;
    private String parking_count;
    private String project_introduce;
    private String scene_discount;
    private String cooperative_planning;
    private String selling_point;
    private String activity;
    private String phone;
    private String water;
    private String electricity;
    private String water_electricity;
    private String heating;
    private String cover_photo;
    private String photo_count;
    private int order;
    private int deleted;
    private long create_time;
    private long update_time;
    private int focused;
    private String uid;
    /**
     * Neither this list nor families is copied by createNewHouseEntity.
     */
    private ArrayList<PhotoNewEntity> photos;
    /**
     * The title methods read only the size of this list and the area of its first element, so the
     * list order decides which area is shown.
     */
    private ArrayList<FamilyEntity> families;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getFocused() {
        return focused;
    }

    public void setFocused(int focused) {
        this.focused = focused;
    }

    /**
     * Empty strings become null, so callers need only one check for a missing value. The text
     * itself is returned unformatted.
     */
    public String getOpenTimeText() {
        return TextUtils.isEmpty(open_time) ? null : (open_time);
    }

    /**
     * Same empty-to-null rule as getOpenTimeText, applied to check_in_time.
     */
    public String getCheckinTimeText() {
        return TextUtils.isEmpty(check_in_time) ? null : (check_in_time);
    }

    /**
     * 拼接房源特色标签
     *
     * @param context 用于读取字符串资源
     * @return 返回各种特色
     */
    public String getFeature(Context context) {
        // No field of the entity is read, so every project gets the same four resource strings.
        // The first three are each followed by two spaces as a separator.
        String common_feature = context.getString(R.string.house_common_feature) + "  ";
        String plate_feature = context.getString(R.string.house_plate_feature) + "  ";
        String property_feature = context.getString(R.string.house_70_property_feature) + "  ";
        String blank_feature = context.getString(R.string.house_blank_feature);
        return common_feature + plate_feature + property_feature + blank_feature;
    }


    public String getPropertyFeeText(Context context) {
        // The empty check runs first, so parseDouble never sees null or an empty string. Any
        // non-empty value must still be numeric. A fee of "0" or "-1" gives null. A fee of "2.5"
        // is passed to FormatUtil.getNoDecimalString, and the result fills the property_fee_unit
        // resource.
        return TextUtils.isEmpty(property_fee) || Double.parseDouble(property_fee) <= 0 ? null : (context.getString(R.string.property_fee_unit, FormatUtil.getNoDecimalString(property_fee)));
    }

    public String getPlotRatioText() {
        // Returns the formatted number with no suffix, unlike the green ratio and area getters
        // below.
        return TextUtils.isEmpty(plot_ratio) ? null : (FormatUtil.getNoDecimalString(plot_ratio));
    }

    public String getGreenRatioText() {
        // Adds a percent sign after the formatted number.
        return TextUtils.isEmpty(green_ratio) ? null : (FormatUtil.getNoDecimalString(green_ratio) + "%");
    }

    public String getBuildingAreaText() {
        // Adds a square-metre suffix after formatting. getFloorAreaText does the same for
        // floor_area.
        return TextUtils.isEmpty(building_area) ? null : (FormatUtil.getNoDecimalString(building_area) + "㎡");
    }

    public String getFloorAreaText() {
        return TextUtils.isEmpty(floor_area) ? null : (FormatUtil.getNoDecimalString(floor_area) + "㎡");
    }

    public String getPropertyLimitText() {
        // The year suffix is added only when the text lacks one. "70" becomes "70年", while "70年"
        // is returned as it is.
        return TextUtils.isEmpty(property_limit) ? null : (property_limit.contains("年") ? property_limit : property_limit + "年");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProject_no() {
        return project_no;
    }

    public void setProject_no(String project_no) {
        this.project_no = project_no;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getAverage_price() {
        return average_price;
    }

    public void setAverage_price(double average_price) {
        this.average_price = average_price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getCheck_in_time() {
        return check_in_time;
    }

    public void setCheck_in_time(String check_in_time) {
        this.check_in_time = check_in_time;
    }

    public String getProperty_type() {
        return property_type;
    }

    public void setProperty_type(String property_type) {
        this.property_type = property_type;
    }

    public String getBuilding_type() {
        return building_type;
    }

    public void setBuilding_type(String building_type) {
        this.building_type = building_type;
    }

    public String getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(String building_area) {
        this.building_area = building_area;
    }

    public String getFloor_area() {
        return floor_area;
    }

    public void setFloor_area(String floor_area) {
        this.floor_area = floor_area;
    }

    public String getProperty_limit() {
        return property_limit;
    }

    public void setProperty_limit(String property_limit) {
        this.property_limit = property_limit;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getProperty_company() {
        return property_company;
    }

    public void setProperty_company(String property_company) {
        this.property_company = property_company;
    }

    public String getProperty_fee() {
        return property_fee;
    }

    public void setProperty_fee(String property_fee) {
        this.property_fee = property_fee;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getPlot_ratio() {
        return plot_ratio;
    }

    public void setPlot_ratio(String plot_ratio) {
        this.plot_ratio = plot_ratio;
    }

    public String getGreen_ratio() {
        return green_ratio;
    }

    public void setGreen_ratio(String green_ratio) {
        this.green_ratio = green_ratio;
    }

    public int getUsers_count() {
        return users_count;
    }

    public void setUsers_count(int users_count) {
        this.users_count = users_count;
    }

    public String getParking_count() {
        return parking_count;
    }

    public void setParking_count(String parking_count) {
        this.parking_count = parking_count;
    }

    public String getProject_introduce() {
        return project_introduce;
    }

    public void setProject_introduce(String project_introduce) {
        this.project_introduce = project_introduce;
    }

    public String getScene_discount() {
        return scene_discount;
    }

    public void setScene_discount(String scene_discount) {
        this.scene_discount = scene_discount;
    }

    public String getCooperative_planning() {
        return cooperative_planning;
    }

    public void setCooperative_planning(String cooperative_planning) {
        this.cooperative_planning = cooperative_planning;
    }

    public String getSelling_point() {
        return selling_point;
    }

    public void setSelling_point(String selling_point) {
        this.selling_point = selling_point;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public String getWater_electricity() {
        return water_electricity;
    }

    public void setWater_electricity(String water_electricity) {
        this.water_electricity = water_electricity;
    }

    public String getHeating() {
        return heating;
    }

    public void setHeating(String heating) {
        this.heating = heating;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public String getPhoto_count() {
        return photo_count;
    }

    public void setPhoto_count(String photo_count) {
        this.photo_count = photo_count;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public ArrayList<FamilyEntity> getFamilies() {
        return families;
    }

    public void setFamilies(ArrayList<FamilyEntity> families) {
        this.families = families;
    }

    public ArrayList<PhotoNewEntity> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<PhotoNewEntity> photos) {
        this.photos = photos;
    }

    /**
     * 根据HouseNewDetailEntity笼统地生成NewHouseEntity
     */
    public NewHouseEntity createNewHouseEntity() {
        // Copies every scalar field one by one. photos, families and uid are not copied, so the
        // new entity starts without them.
        NewHouseEntity entity = new NewHouseEntity();
        entity.setProject_no(getProject_no());
        entity.setProject_name(getProject_name());
        // Numeric ids and counts become strings through String.valueOf, so a city_id of 0 becomes
        // "0" rather than staying empty.
        entity.setCity_id(String.valueOf(getCity_id()));
        entity.setCity(getCity());
        entity.setDistrict_id(String.valueOf(getDistrict_id()));
        entity.setDistrict(getDistrict());
        entity.setRegion(getRegion());
        // region_id is passed as an int, unlike city_id and district_id.
        entity.setRegion_id(getRegion_id());
        // String.valueOf on a double keeps the decimal part, so an average price of 12000 becomes
        // "12000.0".
        entity.setAverage_price(String.valueOf(getAverage_price()));
        entity.setDiscount(getDiscount());
        entity.setAddress(getAddress());
        entity.setOpen_time(getOpen_time());
        entity.setClose_time(getClose_time());
        entity.setCheck_in_time(getCheck_in_time());
        entity.setProperty_type(getProperty_type());
        entity.setBuilding_type(getBuilding_type());
        entity.setBuilding_area(getBuilding_area());
        entity.setFloor_area(getFloor_area());
        entity.setProperty_limit(getProperty_limit());
        entity.setDecoration(getDecoration());
        entity.setProperty_company(getProperty_company());
        entity.setProperty_fee(getProperty_fee());
        entity.setDeveloper(getDeveloper());
        entity.setPlot_ratio(getPlot_ratio());
        entity.setGreen_ratio(getGreen_ratio());
        entity.setUsers_count(String.valueOf(getUsers_count()));
        entity.setParking_count(getParking_count());
        entity.setProject_introduce(getProject_introduce());
        entity.setScene_discount(getScene_discount());
        entity.setCooperative_planning(getCooperative_planning());
        entity.setSelling_point(getSelling_point());
        entity.setActivity(getActivity());
        entity.setPhone(getPhone());
        entity.setWater(getWater());
        entity.setElectricity(getElectricity());
        entity.setWater_electricity(getWater_electricity());
        entity.setHeating(getHeating());
        entity.setCover_photo(getCover_photo());
        entity.setPhoto_count(getPhoto_count());
        entity.setOrder(getOrder());
        entity.setDeleted(getDeleted());
        entity.setCreate_time(getCreate_time());
        entity.setUpdate_time(getUpdate_time());
        entity.setFocused(getFocused());
        entity.setId(getId());
        return entity;
    }

    /**
     * 用房源信息添加成房购买信息
     */
    public HouseBuyDetailEntity getHouseBuyEntity() {
        // Only the id, the unit price and the community text come from this entity. region,
        // district_name and decoration are set to empty strings rather than left null.
        HouseBuyDetailEntity entity = new HouseBuyDetailEntity();
        entity.setId(getId());
        entity.setRegion("");
        entity.setDistrict_name("");
        // The average price is divided by 10000 and turned into text by concatenation, so 25000
        // gives "2.5" and 0 gives "0.0".
        entity.setUnit_price(getAverage_price() / 10000.0 + "");
        // Project name and address are joined with no separator. A name of "Garden" and an address
        // of "No. 8 Road" give "GardenNo. 8 Road".
        entity.setCommunity(getProject_name() + getAddress());
        entity.setDecoration("");
        return entity;
    }

    @Override
    public String getTitleCommunity() {
        // The header title is the project name, unchanged.
        return getProject_name();
    }

    @Override
    public String getTitlePrice(Context context) {
        // A zero or negative average price yields null, so the header omits the price. Otherwise
        // the formatted number fills the averrage_price_yuan_unit resource.
        return getAverage_price() <= 0 ? null : context.getString(R.string.averrage_price_yuan_unit, FormatUtil.getNoDecimalString(getAverage_price()));
    }

    @Override
    public boolean isShowAverageInfo(){
        // This type switches off the average block in the header. The average getters that follow
        // return null to match.
        return false;
    }

    @Override
    public boolean isShowTitleAverage(){
        return false;
    }

    @Override
    public String getTitleAverage(Context context) {
        return null;
    }

    @Override
    public String getTitleAverageState() {
        return null;
    }

    @Override
    public String getTitleAverageExplain(Context context) {
        return null;
    }

    @Override
    public String getTitleDiscount() {
        // The raw value is checked for emptiness first, so trim is never called on null. A
        // discount made only of whitespace counts as missing. A non-blank discount is returned
        // untrimmed.
        return TextUtils.isEmpty(getDiscount()) || TextUtils.isEmpty(getDiscount().trim()) ? null : (getDiscount());
    }

    @Override
    public String getTitleCalculateNum() {
        // Always the constant "0" for this type, whatever the field values.
        return "0";
    }


    @Override
    public int getFamiliesSize() {
        // A null list counts as zero families.
        return getFamilies() != null ? getFamilies().size() : 0;
    }

    @Override
    public double getAreaFamilies() {
        // Reads only the first family's area, so the list order decides the value. A null or empty
        // list gives 0.
        return getFamilies() != null && getFamilies().size() > 0 ? ((FamilyEntity) getFamilies().get(0)).getArea() : 0;
    }

    @Override
    public String getType() {
        // Reports the fixed EALLParameters constant for this class, regardless of any field value.
        return EALLParameters.HouseNewDetailEntity;
    }
}
