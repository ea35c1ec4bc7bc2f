/*
 * Keeps one notification as flat text fields plus nested beans, each field declared just above its
 * getter and setter. The getters hand back the stored objects. Nothing in the class checks that
 * the nested parts that are filled match type, so a reader should null-check the part it uses.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * One notification of the notification list. type says which kind it is and which of the nested
 * parts it carries: appointment / visit for the visit kinds, sale_house and sale_house_to_erp for
 * "sale_house_to_erp", demand_house for "demand_matched", text / location / date / uid (the house)
 * for the ERP status changes. date is in milliseconds; create_time is a numeric string.
 */
public class NotificationEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A reference field, so it stays null for a notification that carries no appointment.
     */
    private AppointmentsEntity appointment;

    public AppointmentsEntity getAppointment() {
        return appointment;
    }

    public void setAppointment(AppointmentsEntity appointment) {
        this.appointment = appointment;
    }

    private VistInfoEntity visit;

    public VistInfoEntity getVisit() {
        return visit;
    }

    public void setVisit(VistInfoEntity visit) {
        this.visit = visit;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Plain text: the class holds no list of allowed values and does not check them.
     */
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

    private NotificationSaleHouseEntity sale_house;

    public NotificationSaleHouseEntity getSale_house() {
        return sale_house;
    }

    public void setSale_house(NotificationSaleHouseEntity sale_house) {
        this.sale_house = sale_house;
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * A primitive long, so a record with no date reads as 0 rather than null, and 0 is also what a
     * caller gets before setDate runs.
     */
    private long date;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private NotificationSaleHouseToErpEntity sale_house_to_erp;

    public NotificationSaleHouseToErpEntity getSale_house_to_erp() {
        return sale_house_to_erp;
    }

    public void setSale_house_to_erp(NotificationSaleHouseToErpEntity sale_house_to_erp) {
        this.sale_house_to_erp = sale_house_to_erp;
    }

    private DemandHouseEntity demand_house;

    public DemandHouseEntity getDemand_house() {
        return demand_house;
    }

    public void setDemand_house(DemandHouseEntity demand_house) {
        this.demand_house = demand_house;
    }

    /**
     * Kept as text here, while NotificationSaleHouseToErpEntity keeps its own create_time as a
     * long. The two can't be compared until this one is parsed, e.g. with Long.parseLong, which
     * throws NumberFormatException on non-digit text and on null.
     */
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
