/*
 * Carries a short agent summary made of a name, a long time value, and remaining_days and agent_id
 * held as strings, so callers must parse those two to get numbers. Unlike the viewing record, this
 * class is not Serializable.
 */
package com.dalmevio.chow.entity;

public class SimpleAgentInfo implements ParserEntity {

    private String agent_name;
    private long time;
    private String remaining_days;
    private String agent_id;

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setRemaining_days(String remaining_days) {
        this.remaining_days = remaining_days;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public long getTime() {
        return time;
    }

    public String getRemaining_days() {
        return remaining_days;
    }

	public String getAgent_id() {
		return agent_id;
	}

	public void setAgent_id(String agent_id) {
		this.agent_id = agent_id;
	}

}
