/*
 * Pairs a StatisticEntity with a list of MoneyUsageEntity records. Both are plain references and
 * null until set, and the returned list is the same object, so a caller can change it in place.
 */
package com.dalmevio.chow.entity;

import java.util.ArrayList;

/**
 * @ClassName: WrapMoneyUsageEntity 
 * @Description: 资金使用记录的
 */
public class WrapMoneyUsageEntity implements ParserEntity {
	private StatisticEntity statistic;
	private ArrayList<MoneyUsageEntity> data;

	public StatisticEntity getStatistic() {
		return statistic;
	}

	public void setStatistic(StatisticEntity statistic) {
		this.statistic = statistic;
	}

	public ArrayList<MoneyUsageEntity> getData() {
		return data;
	}

	public void setData(ArrayList<MoneyUsageEntity> data) {
		this.data = data;
	}

}
