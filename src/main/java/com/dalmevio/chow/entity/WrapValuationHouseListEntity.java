/*
 * Pairs a StatisticEntity with a list of HouseEvaluateEntity items. Both are stored and returned
 * by reference, stay null until set, and nothing links the two.
 */
package com.dalmevio.chow.entity;

import java.util.ArrayList;

public class WrapValuationHouseListEntity implements ParserEntity{
	private StatisticEntity statistic;
	private ArrayList<HouseEvaluateEntity> data;
	public StatisticEntity getStatistic() {
		return statistic;
	}
	public void setStatistic(StatisticEntity statistic) {
		this.statistic = statistic;
	}
	public ArrayList<HouseEvaluateEntity> getData() {
		return data;
	}
	public void setData(ArrayList<HouseEvaluateEntity> data) {
		this.data = data;
	}

}
