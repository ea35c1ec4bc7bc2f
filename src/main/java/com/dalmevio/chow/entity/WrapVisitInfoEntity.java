/*
 * Pairs a StatisticEntity with a list of VistInfoEntity items. Both are stored and returned by
 * reference, stay null until set, and nothing links the two.
 */
package com.dalmevio.chow.entity;

import java.util.ArrayList;

public class WrapVisitInfoEntity implements ParserEntity{

	private StatisticEntity statistic;
	private ArrayList<VistInfoEntity> data;
	public StatisticEntity getStatistic() {
		return statistic;
	}
	public void setStatistic(StatisticEntity statistic) {
		this.statistic = statistic;
	}
	public ArrayList<VistInfoEntity> getData() {
		return data;
	}
	public void setData(ArrayList<VistInfoEntity> data) {
		this.data = data;
	}
	
	
}
