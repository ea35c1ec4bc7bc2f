package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * @ClassName: SpecificDistrict
 * @Description: 某些版块的区域
 */
public class SpecificDistrict implements Serializable, ParserEntity {

	private String district;
	private String district_id;
	private String biz_area_id;
	private String biz_area;

	private boolean isChoosed;// 选中标记

	public boolean isChoosed() {
		return isChoosed;
	}

	public void setIsChoosed(boolean isChoosed) {
		this.isChoosed = isChoosed;
	}

	public String getDistrict_id() {
		return district_id;
	}

	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getBiz_area_id() {
		return biz_area_id;
	}

	public void setBiz_area_id(String biz_area_id) {
		this.biz_area_id = biz_area_id;
	}

	public String getBiz_area() {
		return biz_area;
	}

	public void setBiz_area(String biz_area) {
		this.biz_area = biz_area;
	}

	/**
	 * Two entries are equal when both district_id and biz_area_id match; names and the isChoosed
	 * flag are ignored. Null ids are compared safely; a null id matches only another null id.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof SpecificDistrict) {
			SpecificDistrict districtEntity = (SpecificDistrict) o;
			if (idEquals(districtEntity.getDistrict_id(), getDistrict_id())) {
				if (idEquals(districtEntity.getBiz_area_id(), getBiz_area_id())) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean idEquals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
