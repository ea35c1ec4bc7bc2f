package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 列表统计：列表答复中附带的总条数
 */
public class StatisticEntity implements ParserEntity, Serializable {

	/**
	 * Total number of records on the server, not the length of the page.
	 */
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
