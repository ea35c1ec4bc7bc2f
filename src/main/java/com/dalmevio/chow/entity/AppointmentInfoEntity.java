/*
 * Carries an appointment's time and status as ints plus nested agent details. Unset ints read as
 * 0, and the agent stays null until set.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

public class AppointmentInfoEntity implements ParserEntity, Serializable {

    /**
     * appointment_time is an int, so any time value must fit in 32 bits. status codes carry no
     * meaning inside this class.
     */
    private int              appointment_time;
    private int              status;
    private AppointmentInfoAgentInfoEntity agent_info;

    public void setAppointment_time(int appointment_time) {
        this.appointment_time = appointment_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public int getAppointment_time() {
        return appointment_time;
    }

    public int getStatus() {
        return status;
    }

    public AppointmentInfoAgentInfoEntity getAgent_info() {
        return agent_info;
    }

    public void setAgent_info(AppointmentInfoAgentInfoEntity agent_info) {
        this.agent_info = agent_info;
    }
}
