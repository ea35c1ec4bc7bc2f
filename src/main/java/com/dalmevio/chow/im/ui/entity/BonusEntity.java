/*
 * Holds a bonus message's description, visit id, text and visit description, along with the
 * inherited fields.
 */
package com.dalmevio.chow.im.ui.entity;

public class BonusEntity extends BaseEntity{
	private String desc;
	private String visit_id;
	private String text;
	private String visit_desc;
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getVisit_id() {
		return visit_id;
	}
	public void setVisit_id(String visit_id) {
		this.visit_id = visit_id;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getVisit_desc() {
		return visit_desc;
	}
	public void setVisit_desc(String visit_desc) {
		this.visit_desc = visit_desc;
	}
	
	
}
