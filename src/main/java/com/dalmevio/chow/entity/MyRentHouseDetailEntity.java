/*
 * Holds one completed rental deal: four text values (deal number, completion date, rent end and
 * payment) plus agent and house objects, all set and read through plain accessors. The class
 * itself is not Serializable, although its houseInfo type is.
 */
package com.dalmevio.chow.entity;

public class MyRentHouseDetailEntity implements ParserEntity{
	//订单编号
	private String deal_id;
	//成交日期
	private String complete_date;
	//租赁结束日期
	private String rent_end;
	//付款方式
	private String payment;
	//用户经纪人信息
	AgentInfomationEntity userInfo;
	//房源信息
	MyRentedHouseEntity houseInfo;
	public String getDeal_id() {
		return deal_id;
	}
	public void setDeal_id(String deal_id) {
		this.deal_id = deal_id;
	}
	public String getComplete_date() {
		return complete_date;
	}
	public void setComplete_date(String complete_date) {
		this.complete_date = complete_date;
	}
	public String getRent_end() {
		return rent_end;
	}
	public void setRent_end(String rent_end) {
		this.rent_end = rent_end;
	}
	public String getPayment() {
		return payment;
	}
	public void setPayment(String payment) {
		this.payment = payment;
	}
	/**
	 * Returns the stored object itself, and the field is package-private, so code in the same
	 * package can also reach it directly.
	 */
	public AgentInfomationEntity getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(AgentInfomationEntity userInfo) {
		this.userInfo = userInfo;
	}
	public MyRentedHouseEntity getHouseInfo() {
		return houseInfo;
	}
	public void setHouseInfo(MyRentedHouseEntity houseInfo) {
		this.houseInfo = houseInfo;
	}
	
}
