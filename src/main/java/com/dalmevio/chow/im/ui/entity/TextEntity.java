/*
 * A Serializable entity for topic messages: the text, client details and alter_info, plus the
 * inherited fields.
 */
package com.dalmevio.chow.im.ui.entity;

import java.io.Serializable;

/**
 * 话题信息
 */
public class TextEntity extends BaseEntity implements Serializable {


	private String text; // 话题文本
	/**
	 * Client details are nested as a separate object.
	 */
	private ClientInfoEntity client_info;
	private String alter_info;


	public ClientInfoEntity getClient_info() {
		return client_info;
	}

	public void setClient_info(ClientInfoEntity client_info) {
		this.client_info = client_info;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getAlter_info() {
		return alter_info;
	}

	public void setAlter_info(String alter_info) {
		this.alter_info = alter_info;
	}

}
