/*
 * Holds one visit record: a document id, a creation time as text, the houses involved and an
 * agent. Java serialization of it also writes the house list and the agent, so their types must be
 * serialisable too.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.List;

public class MyVisitEntity implements Serializable ,ParserEntity{
	private String document_id;
	private String create_time;
	List<SaleHouseListEntity> house;
	 AgentInfomationEntity userInfo;
	public String getDocument_id() {
		return document_id;
	}
	public void setDocument_id(String document_id) {
		this.document_id = document_id;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public AgentInfomationEntity getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(AgentInfomationEntity userInfo) {
		this.userInfo = userInfo;
	}
	public List<SaleHouseListEntity> getHouse() {
		return house;
	}
	public void setHouse(List<SaleHouseListEntity> house) {
		this.house = house;
	}
	
	 
}
