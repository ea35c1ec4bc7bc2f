/*
 * Holds one agent viewing record made of an int see_time, the agent's name and an int id, with
 * accessors that do no checks. No serialVersionUID is declared, so changing the fields also
 * changes the serialized form.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 经纪人 带看记录信息实体类
 */
public class SecondBuyHouseAgentVisistEntity implements Serializable,
		ParserEntity {

	private int see_time;
	private String agent_name;
	private int agent_id;

	public void setSee_time(int see_time) {
		this.see_time = see_time;
	}

	public void setAgent_name(String agent_name) {
		this.agent_name = agent_name;
	}

	public void setAgent_id(int agent_id) {
		this.agent_id = agent_id;
	}

	public int getSee_time() {
		return see_time;
	}

	public String getAgent_name() {
		return agent_name;
	}

	public int getAgent_id() {
		return agent_id;
	}

}
