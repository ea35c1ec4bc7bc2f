/*
 * Holds a bonus record: identifiers and timestamps as text, and the bonus amount, balance, status
 * and a set of progress counters as ints. It is a plain bean with no logic. No method keeps the
 * counters consistent with each other or with bonus and balance, so whoever fills the object
 * decides how they relate.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the derived ID changes when fields change
 * and older serialized copies stop reading.
 */
public class BonusExtraEntity implements ParserEntity, Serializable {
    /**
     * balance and bonus are ints, so amounts are whole numbers only. An unset value reads as 0,
     * which cannot be told apart from a real zero.
     */
    private int    balance;
    /**
     * Every time field (update_time, create_time, start_time, end_time) is kept as text with no
     * parsing, so nothing here checks that start comes before end.
     */
    private String update_time;
    private String customer_id;
    private String create_time;
    /**
     * The counters are independent ints. For example, setting visited_count to 5 leaves
     * appointment_count, paid_count and the rest unchanged.
     */
    private int    visited_count;
    private String end_time;
    private String order_id;
    private int approved_count;
    private int appointment_count;
    /**
     * status is an int with no meaning attached in this class.
     */
    private int status;
    private int plan_count;
    private int paid_count;
    /**
     * id, order_id, customer_id and sale_house_id are separate strings, and none is derived from
     * another.
     */
    private String id;
    private int visited_no_bonus_count;
    private int  reserved_count;
    private int  to_finish_count;
    private int  bonus_left_count;
    private int bonus;
    private String start_time;
    private String sale_house_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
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

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getPaid_count() {
        return paid_count;
    }

    public void setPaid_count(int paid_count) {
        this.paid_count = paid_count;
    }

    public int getPlan_count() {
        return plan_count;
    }

    public void setPlan_count(int plan_count) {
        this.plan_count = plan_count;
    }

    public int getAppointment_count() {
        return appointment_count;
    }

    public void setAppointment_count(int appointment_count) {
        this.appointment_count = appointment_count;
    }

    public int getApproved_count() {
        return approved_count;
    }

    public void setApproved_count(int approved_count) {
        this.approved_count = approved_count;
    }

    public int getVisited_count() {
        return visited_count;
    }

    public void setVisited_count(int visited_count) {
        this.visited_count = visited_count;
    }

    public int getVisited_no_bonus_count() {
        return visited_no_bonus_count;
    }

    public void setVisited_no_bonus_count(int visited_no_bonus_count) {
        this.visited_no_bonus_count = visited_no_bonus_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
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
