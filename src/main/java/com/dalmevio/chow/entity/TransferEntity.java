/*
 * Describes one step of a transfer's progress: a time string, the step name and an int if_complete
 * value. It is Serializable but, unlike most of its neighbours, does not implement ParserEntity.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 二手房过户的进度
 */
public class TransferEntity implements Serializable {
	private String time;
	private String progress_name;
	private int if_complete;

	public int getIf_complete() {
		return if_complete;
	}

	public void setIf_complete(int if_complete) {
		this.if_complete = if_complete;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getProgress_name() {
		return progress_name;
	}

	public void setProgress_name(String progress_name) {
		this.progress_name = progress_name;
	}

}
