/*
 * Holds a listed house's details, mostly as strings, and builds display text from some of them
 * through Android string resources. getSalePriceValue, getPriceMetersValue and getIntroduce each
 * pass raw fields as format arguments to Context.getString. The placeholders in each resource must
 * therefore match the number and order of the arguments given here, or the text comes out wrong.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;

import java.io.Serializable;

public class WithLookHouseInfoEntity implements Serializable, ParserEntity {

	private String city_name;
	private String sale_price;
	private String community_name;
	private String building_id;
	private String decoration;
	private String living_room;
	private String washroom;
	private String area;
	private String unit_id;
	private String room;
	private String community_id;
	private String city_id;
	private String biz_area_name;
	private String update_time;
	private String uid;
	private String district_name;
	private String cover_photo;
	/**
	 * is_recommend is the only int field. Its sibling flags is_new and is_favorite are strings, so
	 * they must be tested with equals rather than as numbers.
	 */
	private int is_recommend;
	private String purpose;
	private String is_new;
	private String unit_price;
	private String is_favorite;
	private String building_type;
	/**
	 * floor and top_floor are strings, so comparing floors numerically means parsing both first.
	 */
	private String floor;
	private String top_floor;
	private String direction;

	/**
	 * direction is the fifth argument that getIntroduce passes, so an unset direction reaches the
	 * text as null.
	 */
	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	/**
	 * Inserts sale_price unchanged into the sale-price resource. No rounding or unit conversion
	 * happens here, and the Context must not be null, because getString is called on it directly.
	 */
	public String getSalePriceValue(Context context) {
		return context.getString(R.string.my_look_at_house_adapter_sale_price,
				getSale_price());
	}

	/**
	 * Follows the same pattern as the sale price, but uses unit_price and the unit-price resource.
	 */
	public String getPriceMetersValue(Context context) {
		return context.getString(R.string.my_look_at_house_adapter_unit_price,
				getUnit_price());
	}

	/**
	 * Passes five values to the resource as arguments 1 to 5 in this order: room, living_room,
	 * washroom, area, direction. For example, room 3, living_room 2, washroom 1, area 89 and
	 * direction south fill those five slots left to right. Reordering the arguments here without
	 * changing the resource puts the wrong value in each slot.
	 */
	public String getIntroduce(Context context) {
		return context.getString(
				R.string.my_look_at_house_adapter_introduce, getRoom(),
				getLiving_room(), getWashroom(), getArea(), getDirection());
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getSale_price() {
		return sale_price;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	public String getCommunity_name() {
		return community_name;
	}

	public void setCommunity_name(String community_name) {
		this.community_name = community_name;
	}

	public String getBuilding_id() {
		return building_id;
	}

	public void setBuilding_id(String building_id) {
		this.building_id = building_id;
	}

	public String getDecoration() {
		return decoration;
	}

	public void setDecoration(String decoration) {
		this.decoration = decoration;
	}

	public String getLiving_room() {
		return living_room;
	}

	public void setLiving_room(String living_room) {
		this.living_room = living_room;
	}

	public String getWashroom() {
		return washroom;
	}

	public void setWashroom(String washroom) {
		this.washroom = washroom;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getUnit_id() {
		return unit_id;
	}

	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public String getCommunity_id() {
		return community_id;
	}

	public void setCommunity_id(String community_id) {
		this.community_id = community_id;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getBiz_area_name() {
		return biz_area_name;
	}

	public void setBiz_area_name(String biz_area_name) {
		this.biz_area_name = biz_area_name;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	public String getCover_photo() {
		return cover_photo;
	}

	public void setCover_photo(String cover_photo) {
		this.cover_photo = cover_photo;
	}

	public int getIs_recommend() {
		return is_recommend;
	}

	public void setIs_recommend(int is_recommend) {
		this.is_recommend = is_recommend;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getIs_new() {
		return is_new;
	}

	public void setIs_new(String is_new) {
		this.is_new = is_new;
	}

	public String getUnit_price() {
		return unit_price;
	}

	public void setUnit_price(String unit_price) {
		this.unit_price = unit_price;
	}

	public String getIs_favorite() {
		return is_favorite;
	}

	public void setIs_favorite(String is_favorite) {
		this.is_favorite = is_favorite;
	}

	public String getBuilding_type() {
		return building_type;
	}

	public void setBuilding_type(String building_type) {
		this.building_type = building_type;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getTop_floor() {
		return top_floor;
	}

	public void setTop_floor(String top_floor) {
		this.top_floor = top_floor;
	}

}
