/*
 * Pairs a StatisticEntity with a list of AppointmentsEntity items. Both are plain references, null
 * until set, and nothing here checks that the statistic matches the list.
 */
package com.dalmevio.chow.entity;

import java.util.ArrayList;

public class WrapAppointmentEntity implements ParserEntity {
	private StatisticEntity statistic;
	private ArrayList<AppointmentsEntity> data;

	public StatisticEntity getStatistic() {
		return statistic;
	}

	public void setStatistic(StatisticEntity statistic) {
		this.statistic = statistic;
	}

	public ArrayList<AppointmentsEntity> getData() {
		return data;
	}

	public void setData(ArrayList<AppointmentsEntity> data) {
		this.data = data;
	}

}
