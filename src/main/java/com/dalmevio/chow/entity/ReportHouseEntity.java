/*
 * Carries a house report as five strings: house_uid, reason, name, contact and agent_id. It has
 * paired getters and setters and no checks, so any field left unset stays null. Every field is a
 * String, so the whole object serializes with it.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 举报房源
 *
 */
public class ReportHouseEntity implements ParserEntity, Serializable {

	private String house_uid;
	private String reason;
	private String name;
	private String contact;
	private String agent_id;

	public String getHouse_uid() {
		return house_uid;
	}

	public String getReason() {
		return reason;
	}

	public String getName() {
		return name;
	}

	public String getContact() {
		return contact;
	}

	public void setHouse_uid(String house_uid) {
		this.house_uid = house_uid;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getAgent_id() {
		return agent_id;
	}

	public void setAgent_id(String agent_id) {
		this.agent_id = agent_id;
	}

}
