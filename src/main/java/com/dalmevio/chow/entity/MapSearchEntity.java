/*
 * Serialisable record of one listed house's location, price, layout and status values, with plain
 * getters and setters and no conversion between them. Several numeric-looking values (sale_price,
 * unit_price, sale_price_diff, floor, longitude and latitude) are kept as text while others are
 * int or double, so callers must parse the text ones before any numeric use. Unset numbers read as
 * 0 and unset text as null.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

public class MapSearchEntity implements ParserEntity,Serializable{

	/**
	 * Both timestamps stay as the text they were set with; nothing here parses or compares them.
	 */
	private String update_time;
	/**
	 * hid and uid are text and id is an int; the three are independent and id reads as 0 until
	 * set.
	 */
	private String hid;
	/**
	 * A double, so a fractional area such as 89.5 is kept; MyRentedHouseEntity stores its area as
	 * text instead.
	 */
	private double building_area;
	private String built_year;
	private String create_time;
	private String district;
	/**
	 * Coordinates stay as text, and no check of their range or format happens here.
	 */
	private String longitude;
	private int room_count;
	private int hall_count;
	/**
	 * The unit price appears twice, as the double sale_price_unit and as the text unit_price; the
	 * two are set separately and nothing keeps them in step.
	 */
	private String sale_price_diff;
	private String uid;
	private String sale_price;
	private String company_code;
	private String purpose;
	/**
	 * favorites, is_new, valid and sale are plain ints with no meaning enforced here; any value is
	 * stored as given.
	 */
	private int favorites;
	private int id;
	private String community;
	private String towards;
	private String decoration;
	private String latitude;
	private double sale_price_unit;
	private int is_new;
	private int valid;
	/**
	 * cover_image_url and cover_photo are separate fields with their own accessors; setting one
	 * does not fill the other.
	 */
	private String cover_image_url;
	private String cover_photo;
	private int sale;
	private String unit_price;
	/**
	 * floor is text while floor_total is an int, so comparing them means parsing floor first.
	 */
	private String floor;
	/**
	 * An int here, unlike the text-stored visit count in HouseSaleDetailEntity.
	 */
	private int visit_count;
	private int floor_total;
	private String biz_area;

	public int getFloor_total() {
		return floor_total;
	}
	public void setFloor_total(int floor_total) {
		this.floor_total = floor_total;
	}
	public String getBiz_area() {
		return biz_area;
	}
	public void setBiz_area(String biz_area) {
		this.biz_area = biz_area;
	}
	public double getSale_price_unit() {
		return sale_price_unit;
	}
	public void setSale_price_unit(double sale_price_unit) {
		this.sale_price_unit = sale_price_unit;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getRoom_count() {
		return room_count;
	}
	public void setRoom_count(int room_count) {
		this.room_count = room_count;
	}
	public int getHall_count() {
		return hall_count;
	}
	public void setHall_count(int hall_count) {
		this.hall_count = hall_count;
	}
	public String getSale_price() {
		return sale_price;
	}
	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}
	public String getPurpose() {
		return purpose;
	}
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public String getBuilt_year() {
		return built_year;
	}
	public void setBuilt_year(String built_year) {
		this.built_year = built_year;
	}
	public String getHid() {
		return hid;
	}
	public void setHid(String hid) {
		this.hid = hid;
	}
	public double getBuilding_area() {
		return building_area;
	}
	public void setBuilding_area(double building_area) {
		this.building_area = building_area;
	}
	public String getCompany_code() {
		return company_code;
	}
	public void setCompany_code(String company_code) {
		this.company_code = company_code;
	}
	public String getCommunity() {
		return community;
	}
	public void setCommunity(String community) {
		this.community = community;
	}
	public String getCover_photo() {
		return cover_photo;
	}
	public void setCover_photo(String cover_photo) {
		this.cover_photo = cover_photo;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getTowards() {
		return towards;
	}
	public void setTowards(String towards) {
		this.towards = towards;
	}
	public String getDecoration() {
		return decoration;
	}
	public void setDecoration(String decoration) {
		this.decoration = decoration;
	}
	public int getFavorites() {
		return favorites;
	}
	public void setFavorites(int favorites) {
		this.favorites = favorites;
	}
	public String getCover_image_url() {
		return cover_image_url;
	}
	public void setCover_image_url(String cover_image_url) {
		this.cover_image_url = cover_image_url;
	}
	public int getIs_new() {
		return is_new;
	}
	public void setIs_new(int is_new) {
		this.is_new = is_new;
	}
	public int getValid() {
		return valid;
	}
	public void setValid(int valid) {
		this.valid = valid;
	}
	public int getSale() {
		return sale;
	}
	public void setSale(int sale) {
		this.sale = sale;
	}
	public String getUnit_price() {
		return unit_price;
	}
	public void setUnit_price(String unit_price) {
		this.unit_price = unit_price;
	}
	public String getSale_price_diff() {
		return sale_price_diff;
	}
	public void setSale_price_diff(String sale_price_diff) {
		this.sale_price_diff = sale_price_diff;
	}
	public String getFloor() {
		return floor;
	}
	public void setFloor(String floor) {
		this.floor = floor;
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
	public int getVisit_count() {
		return visit_count;
	}
	public void setVisit_count(int visit_count) {
		this.visit_count = visit_count;
	}
	
	
	
}
