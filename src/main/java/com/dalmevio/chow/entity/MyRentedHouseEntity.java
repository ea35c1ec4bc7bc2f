/*
 * Serialisable, string-only description of a rented house, with plain getters and setters and no
 * parsing. The room, living-room and washroom counts, the rent and both floor values are text, so
 * any numeric comparison needs parsing by the caller.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

public class MyRentedHouseEntity implements Serializable {
	//面积
	private String area;
	//类型
	private String type;
	//租金
	private String rent_price;
	//标题
	private String title;
	//用途
	private String purpose;
	//几楼
	private String floor;
	//几厅
	private String living_room;
	//楼层
	private String top_floor;
	//房间数
	private String room;
	//朝向
	private String direction;
	//卫生间数
	private String washroom;
	/**
	 * Fields never set read as null; nothing here substitutes defaults.
	 */
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getRent_price() {
		return rent_price;
	}
	public void setRent_price(String rent_price) {
		this.rent_price = rent_price;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPurpose() {
		return purpose;
	}
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getFloor() {
		return floor;
	}
	public void setFloor(String floor) {
		this.floor = floor;
	}
	/**
	 * floor and top_floor are independent strings, and nothing here checks that floor stays within
	 * top_floor.
	 */
	public String getTop_floor() {
		return top_floor;
	}
	public void setTop_floor(String top_floor) {
		this.top_floor = top_floor;
	}
	public String getRoom() {
		return room;
	}
	public void setRoom(String room) {
		this.room = room;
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
	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	
}
