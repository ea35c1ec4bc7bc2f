/*
 * Holds one record that joins an AgentBase and a NotificationSaleHouseEntity with the record's own
 * values: ids, bonus values, client name and gender, visit and creation times, a note, a type and
 * a bonus status. Each field has its own getter and setter with no checks. Nested objects may
 * therefore be null, and times stay as unparsed text.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * VistInfoEntity
 */
public class VistInfoEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private AgentBase agent;

    public AgentBase getAgent() {
        return agent;
    }

    public void setAgent(AgentBase agent) {
        this.agent = agent;
    }

    private NotificationSaleHouseEntity sale_house;

    public NotificationSaleHouseEntity getSale_house() {
        return sale_house;
    }

    public void setSale_house(NotificationSaleHouseEntity sale_house) {
        this.sale_house = sale_house;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * bonus_id and bonus are both text; bonus is not parsed here, so any arithmetic on it needs a
     * conversion by the caller.
     */
    private String bonus_id;

    public String getBonus_id() {
        return bonus_id;
    }

    public void setBonus_id(String bonus_id) {
        this.bonus_id = bonus_id;
    }

    private String bonus;

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    private String client_name;

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    private String client_gender;

    public String getClient_gender() {
        return client_gender;
    }

    public void setClient_gender(String client_gender) {
        this.client_gender = client_gender;
    }

    private String visit_time;

    public String getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * type is the only int field; it reads 0 when never set, which a caller can't tell apart from
     * a real 0.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * agent_id is kept beside the agent object, and nothing here keeps the two in agreement.
     */
    private String agent_id;

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    private String bonus_status;

    public String getBonus_status() {
        return bonus_status;
    }

    public void setBonus_status(String bonus_status) {
        this.bonus_status = bonus_status;
    }
}
