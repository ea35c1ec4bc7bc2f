/*
 * Represents one district in the location filter, holding its id, name, coordinates and child
 * business areas. Through IFilterEntitySelections it reports itself as the DISTRICT filter level
 * and exposes its business areas as child selections. It also wraps itself into a single
 * SelectionEntity carrying its name, the DISTRICT query key and its id.
 */
package com.dalmevio.chow.entity;

import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;

import java.util.ArrayList;
import java.util.List;

public class District implements IParserEntity, IFilterEntitySelections {

    private String district_id;

    /**
     * 行政区
     */
    private String district;

    /**
     * 板块
     */
    private List<BizArea> biz_area;

    public District() {
        super();
    }

    private String longitude;

    private String latitude;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public District(String district, String district_id, List<BizArea> biz_area) {
        super();
        this.district = district;
        this.district_id = district_id;
        this.biz_area = biz_area;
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

    public List<BizArea> getBiz_area() {
        return biz_area;
    }

    public void setBiz_area(List<BizArea> biz_area) {
        this.biz_area = biz_area;
    }

    @Override
    public EFilterType getFilterType() {
        return EFilterType.DISTRICT;
    }

    /**
     * Copies the business areas into a new list of the filter interface type. biz_area must be
     * non-null; an empty list gives an empty result.
     */
    @Override
    public List<IFilterEntitySelections> getChildList() {
        List<IFilterEntitySelections> list = new ArrayList<>();
        for (BizArea entity : getBiz_area()) {
            list.add(entity);
        }
        return list;
    }

    @Override
    public boolean isCustomEntity() {
        return false;
    }

    @Override
    public String getFilterTitle() {
        return district;
    }

    /**
     * No icon is stored: setIcon does nothing and getIcon always returns -1.
     */
    @Override
    public void setIcon(int iconId) {

    }

    @Override
    public int getIcon() {
        return -1;
    }

    /**
     * Returns a one-element array. For example, name "X" with id "7" yields a single
     * SelectionEntity built from "X", the DISTRICT query key and "7".
     */
    @Override
    public SelectionEntity[] warpEntity() {
        SelectionEntity disEntity = new SelectionEntity(district, EFilterType.DISTRICT.getQuery(), district_id);
        return new SelectionEntity[]{disEntity};
    }
}
