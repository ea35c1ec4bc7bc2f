/*
 * A base class that adds three optional string fields to entities that extend it.
 */
package com.dalmevio.chow.im.ui.entity;

public class BaseEntity {

	
	/**
	 * All three fields start as empty strings rather than null.
	 */
	private String extra = "";
	private String extra_uid = "";
	private String extra_hid="";//房源id
	
	public String getExtra_hid() {
		return extra_hid;
	}
	public void setExtra_hid(String extra_hid) {
		this.extra_hid = extra_hid;
	}
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public String getExtra_uid() {
		return extra_uid;
	}
	public void setExtra_uid(String extra_uid) {
		this.extra_uid = extra_uid;
	}

}
