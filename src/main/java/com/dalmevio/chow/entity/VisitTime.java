package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 看房时间：一周中的一天及这天可以看房的时段
 */
public class VisitTime implements ParserEntity, Serializable {

	/**
	 * Name of the day as shown, e.g. "周一"
	 */
	private String day;
	/**
	 * Time range as "HH:mm-HH:mm", e.g. "08:00-20:00"; empty or "0" when the day is not set
	 */
	private String time;
	/**
	 * Whether the day is chosen; set on the client from time, and when the user ticks it
	 */
	private boolean check;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
