/*
 * Describes a business area by name, id and coordinates and turns it into filter selections. When
 * key is empty, the area yields selections under the BIZ_AREA query. When key is set, it yields
 * one selection under that key, which isNear reports as true. The class also answers the filter
 * interface as a leaf with no children and no icon.
 */
package com.dalmevio.chow.entity;

import android.text.TextUtils;

import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.orm.dsl.Ignore;

import java.io.Serializable;
import java.util.List;

public class BizArea implements IParserEntity, Serializable, IFilterEntitySelections {
    private String biz_area;
    private String biz_area_id;
    private String latitude;
    private String longitude;
    @Ignore
    private String key;
    private String district;
    private String district_id;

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

    public BizArea() {
    }

    /**
     * Chains to the two-argument constructor, so value is stored in biz_area_id. For ("A", "k",
     * "7"), biz_area is A, biz_area_id is 7 and key is k.
     */
    public BizArea(String name, String key, String value) {
        this(name, value);
        this.key = key;
    }

    public BizArea(String name, String id) {
        this.biz_area = name;
        this.biz_area_id = id;
    }

    public BizArea(String name, String id, String latitude, String longitude) {
        this.biz_area = name;
        this.biz_area_id = id;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getBiz_area_id() {
        return biz_area_id;
    }

    public void setBiz_area_id(String biz_id) {
        this.biz_area_id = biz_id;
    }

    public String getBiz_area() {
        return biz_area;
    }

    public void setBiz_area(String biz_area) {
        this.biz_area = biz_area;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return biz_area;
    }

    @Override
    public SelectionEntity[] warpEntity() {
        // TextUtils.isEmpty treats both a null and an empty key as no key. Without a key, it
        // returns the area selection plus a position selection with an empty first argument, whose
        // value joins latitude and longitude with a comma: 31.2 and 121.5 give 31.2,121.5. Unset
        // coordinates concatenate as null. With a key, it returns one selection that uses key as
        // its query.
        SelectionEntity[] entitys = null;
        if (TextUtils.isEmpty(key)) {
            SelectionEntity bizEntity = new SelectionEntity(biz_area, EFilterType.BIZ_AREA.getQuery(), biz_area_id);
            SelectionEntity posEntity = new SelectionEntity("", "position", latitude + "," + longitude);
            entitys = new SelectionEntity[]{bizEntity, posEntity};
        } else {
            SelectionEntity distanceEntity = new SelectionEntity(biz_area, key, biz_area_id);
            entitys = new SelectionEntity[]{distanceEntity};
        }
        return entitys;
    }

    /**
     * Uses the same branching as warpEntity but never adds the position selection, so the result
     * always holds exactly one entry.
     */
    public SelectionEntity[] warpEntitys() {
        SelectionEntity[] entitys = null;
        if (TextUtils.isEmpty(key)) {
            SelectionEntity bizEntity = new SelectionEntity(biz_area, EFilterType.BIZ_AREA.getQuery(), biz_area_id);
            entitys = new SelectionEntity[]{bizEntity};
        } else {
            SelectionEntity distanceEntity = new SelectionEntity(biz_area, key, biz_area_id);
            entitys = new SelectionEntity[]{distanceEntity};
        }
        return entitys;
    }

    /**
     * 是否根据周边筛选的
     */
    public boolean isNear() {
        return !TextUtils.isEmpty(key);
    }

    @Override
    public List<IFilterEntitySelections> getChildList() {
        // Returns null rather than an empty list, so callers walking children must check for null.
        return null;
    }

    @Override
    public EFilterType getFilterType() {
        return EFilterType.DISTRICT;
    }

    @Override
    public boolean isCustomEntity() {
        return false;
    }

    @Override
    public String getFilterTitle() {
        return biz_area;
    }

    /**
     * Ignores the icon id, so getIcon returns -1 whatever was passed here.
     */
    @Override
    public void setIcon(int iconId) {

    }

    @Override
    public int getIcon() {
        return -1;
    }
}
