/*
 * Describes one viewed-house entry: a count, an appointment time as text, and nested agent and
 * house objects that stay null until set.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

public class AlreadyLookHouseEntity implements Serializable, ParserEntity {
    /**
     * count is a primitive int, so an entry whose count was never set reads as 0 rather than null.
     */
    private int count;
    /**
     * appointment_time is a String here, while AppointmentInfoEntity keeps its appointment_time as
     * an int.
     */
    private String appointment_time;
    private AlreadyLookHouseAgentEntity agent_info;
    private AlreadyLookHouseInfoEntity house_info;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    public AlreadyLookHouseAgentEntity getAgent_info() {
        return agent_info;
    }

    public void setAgent_info(AlreadyLookHouseAgentEntity agent_info) {
        this.agent_info = agent_info;
    }

    public AlreadyLookHouseInfoEntity getHouse_info() {
        return house_info;
    }

    public void setHouse_info(AlreadyLookHouseInfoEntity house_info) {
        this.house_info = house_info;
    }
}
