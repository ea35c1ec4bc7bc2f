/*
 * Groups one viewing request: a list of ERP house entries, the matched agent, and visit_date.
 * visit_date is a boxed Long that stays null until set, so unboxing it to a long before it is set
 * throws NullPointerException.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 带看 则需要房源列表与房源配对的 经纪人
 */
public class VisitDemandHouseEntity implements Serializable, ParserEntity {
    /**
     * The list is stored and returned by reference, so a caller that edits the returned list
     * changes this object too.
     */
    private ArrayList<ErpHouseListEntity> house_info;
    private AgentInfoEntity agent_info;
    private Long visit_date;

    public Long getVisit_date() {
        return visit_date;
    }

    public void setVisit_date(Long visit_date) {
        this.visit_date = visit_date;
    }

    public ArrayList<ErpHouseListEntity> getHouse_info() {
        return house_info;
    }

    public void setHouse_info(ArrayList<ErpHouseListEntity> house_info) {
        this.house_info = house_info;
    }

    public AgentInfoEntity getAgent_info() {
        return agent_info;
    }

    public void setAgent_info(AgentInfoEntity agent_info) {
        this.agent_info = agent_info;
    }
}
