/*
 * Holds one visit-bonus record: ids, the bonus amount, several visit counters and timestamps, all
 * as strings, plus four int counters and the linked sale house. Every accessor stores or returns
 * its value unchanged, with no parsing or range checks. A working copy of the same data,
 * VisitBonusWorking, keeps even the int counters as strings, so moving values between the two
 * types needs a conversion.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

public class VisitBonusEntity implements Serializable,
		ParserEntity {
	/**
	 * The id, bonus, count and time fields down to create_time are strings, so any numeric
	 * comparison or arithmetic on them needs parsing first. A field that was never set stays null.
	 */
	private String id;
	private String sale_house_id;
	private String customer_id;
	private String bonus;
	private String paid_count;
	private String plan_count;
	private String appointment_count;
	private String approved_count;
	private String visited_count;
	private String visited_no_bonus_count;
	private String status;
	private String start_time;
	private String end_time;
	private String update_time;
	private String create_time;
	/**
	 * These four counters are ints, unlike the string counts above. When never set they read as 0,
	 * which looks the same as a real zero.
	 */
	private int to_finish_count;
	private int reserved_count;
	private int bonus_left_count;
	private int balance;
	/**
	 * The nested house is stored and returned by reference, so changes made through the getter
	 * show up here. It is null until set. Serializing this object also serializes this nested
	 * entity, so that works only if the house type is serializable too.
	 */
	private HouseSaleEntity sale_house;
	public HouseSaleEntity getSale_house() {
		return sale_house;
	}
	public void setSale_house(HouseSaleEntity sale_house) {
		this.sale_house = sale_house;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSale_house_id() {
		return sale_house_id;
	}
	public void setSale_house_id(String sale_house_id) {
		this.sale_house_id = sale_house_id;
	}
	public String getCustomer_id() {
		return customer_id;
	}
	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}
	public String getBonus() {
		return bonus;
	}
	public void setBonus(String bonus) {
		this.bonus = bonus;
	}
	public String getPlan_count() {
		return plan_count;
	}
	public void setPlan_count(String plan_count) {
		this.plan_count = plan_count;
	}
	public String getPaid_count() {
		return paid_count;
	}
	public void setPaid_count(String paid_count) {
		this.paid_count = paid_count;
	}
	public String getAppointment_count() {
		return appointment_count;
	}
	public void setAppointment_count(String appointment_count) {
		this.appointment_count = appointment_count;
	}
	public String getApproved_count() {
		return approved_count;
	}
	public void setApproved_count(String approved_count) {
		this.approved_count = approved_count;
	}
	public String getVisited_count() {
		return visited_count;
	}
	public void setVisited_count(String visited_count) {
		this.visited_count = visited_count;
	}
	public String getVisited_no_bonus_count() {
		return visited_no_bonus_count;
	}
	public void setVisited_no_bonus_count(String visited_no_bonus_count) {
		this.visited_no_bonus_count = visited_no_bonus_count;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public int getTo_finish_count() {
		return to_finish_count;
	}
	public void setTo_finish_count(int to_finish_count) {
		this.to_finish_count = to_finish_count;
	}
	public int getReserved_count() {
		return reserved_count;
	}
	public void setReserved_count(int reserved_count) {
		this.reserved_count = reserved_count;
	}
	public int getBonus_left_count() {
		return bonus_left_count;
	}
	public void setBonus_left_count(int bonus_left_count) {
		this.bonus_left_count = bonus_left_count;
	}
	public int getBalance() {
		return balance;
	}
	public void setBalance(int balance) {
		this.balance = balance;
	}
	
}
