/*
 * Holds one appointment: its time as text, the agent who made it, the houses it covers and a
 * status code. The fields are plain and unchecked. house_list keeps the very list passed to its
 * setter, so it may be null or empty.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * WithLookHouseEntity
 */
public class WithLookHouseEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String appointment_time;

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    /**
     * The agent who made the appointment (id and name)
     */
    private AppointmentInfoAgentInfoEntity agent_info;

    public AppointmentInfoAgentInfoEntity getAgent_info() {
        return agent_info;
    }

    public void setAgent_info(AppointmentInfoAgentInfoEntity agent_info) {
        this.agent_info = agent_info;
    }

    /**
     * The houses of this appointment
     */
    private ArrayList<WithLookHouseInfoEntity> house_list;

    public ArrayList<WithLookHouseInfoEntity> getHouse_list() {
        return house_list;
    }

    public void setHouse_list(ArrayList<WithLookHouseInfoEntity> house_list) {
        this.house_list = house_list;
    }

    /**
     * 0 appointment in progress, 1 no agent took it, 2 finished (MyWithLookHouseAdapter.ORDER_*)
     */
    private int status;

    /**
     * status reads 0 when never set, which is the in-progress code, so a missing value looks like
     * an appointment in progress.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
