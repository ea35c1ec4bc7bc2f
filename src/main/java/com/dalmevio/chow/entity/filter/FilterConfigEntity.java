/*
 * Bundles the filter configuration: the dimensions in a ConditionsEntity, the sort options both as
 * a list and as a SortersEntity, and a district list. It has only constructors and accessors. The
 * constructors set conditions and sorters, and optionally districts, while sorters_all is filled
 * only through its setter.
 */
package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.ParserEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterConfigEntity implements ParserEntity, Serializable {
    private ConditionsEntity conditions;// 筛选条件
    private ArrayList<SortEntity> sorters;//排序
    private SortersEntity sorters_all;
    private ArrayList<District> districts;

    public FilterConfigEntity() {
    }

    public FilterConfigEntity(ConditionsEntity conditions, ArrayList<SortEntity> sorters) {
        this.conditions = conditions;
        this.sorters = sorters;
    }

    public FilterConfigEntity(ConditionsEntity conditionsEntity, ArrayList<SortEntity> sorter, ArrayList<District> districtEntity) {
        // Chains to the two-argument constructor, then routes the districts through setDistricts.
        this(conditionsEntity, sorter);
        setDistricts(districtEntity);
    }

    public ConditionsEntity getConditions() {
        return conditions;
    }

    public void setConditions(ConditionsEntity conditions) {
        this.conditions = conditions;
    }

    public ArrayList<SortEntity> getSorters() {
        return sorters;
    }

    public void setSorters(ArrayList<SortEntity> sorters) {
        this.sorters = sorters;
    }

    public ArrayList<District> getDistricts() {
        return districts;
    }

    public void setDistricts(ArrayList<District> districts) {
        this.districts = districts;
    }

    public SortersEntity getSorters_all() {
        return sorters_all;
    }

    public void setSorters_all(SortersEntity sorters_all) {
        this.sorters_all = sorters_all;
    }

    @Override
    public String toString() {
        // Delegates to Object.toString, so the text is the class name and hash code, not the field
        // values.
        return super.toString();
    }
}
