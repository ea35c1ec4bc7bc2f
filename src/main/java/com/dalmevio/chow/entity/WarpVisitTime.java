/*
 * Wraps a list of VisitTime entries together with an int unset value. The list is null until
 * setVisit_time is called, and unset reads as 0 until set.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class WarpVisitTime implements ParserEntity {
	private int unset;
	private List<VisitTime> visit_time;
	public List<VisitTime> getVisit_time() {
		return visit_time;
	}
	public void setVisit_time(List<VisitTime> visit_time) {
		this.visit_time = visit_time;
	}
	public int getUnset() {
		return unset;
	}
	public void setUnset(int unset) {
		this.unset = unset;
	}
	
}
