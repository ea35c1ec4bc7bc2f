/*
 * Describes one appointment record: the sale house, its agent, status and type, bonus facts, visit
 * and creation times, a note and a valuation price. Every field is a plain value with an unchecked
 * getter and setter, and all but the house and agent are Strings, so callers parse numbers and
 * times themselves.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * AppointmentsEntity
 */
public class AppointmentsEntity implements ParserEntity, Serializable {
    /**
     * The serial version is fixed, so a compatible field change keeps older serialized records
     * readable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The house is held as a NotificationSaleHouseEntity and the agent as an AgentBase. Both stay
     * null until set, so check them before reading their fields.
     */
    private NotificationSaleHouseEntity sale_house;

    public NotificationSaleHouseEntity getSale_house() {
        return sale_house;
    }

    public void setSale_house(NotificationSaleHouseEntity sale_house) {
        this.sale_house = sale_house;
    }

    /**
     * status, degraded and type are strings, so compare them with equals rather than ==, because
     * strings built at run time are separate objects.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String bonus_id;

    public String getBonus_id() {
        return bonus_id;
    }

    public void setBonus_id(String bonus_id) {
        this.bonus_id = bonus_id;
    }

    private String degraded;

    public String getDegraded() {
        return degraded;
    }

    public void setDegraded(String degraded) {
        this.degraded = degraded;
    }

    private String bonus;

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private AgentBase agent;

    public AgentBase getAgent() {
        return agent;
    }

    public void setAgent(AgentBase agent) {
        this.agent = agent;
    }

    /**
     * Both times are kept as text, unlike the long create_time in AgentEvaluationEntity, so
     * compare or sort them only after parsing.
     */
    private String visit_time;

    public String getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    private String valuate_price;

    public String getValuate_price() {
        return valuate_price;
    }

    public void setValuate_price(String valuate_price) {
        this.valuate_price = valuate_price;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
