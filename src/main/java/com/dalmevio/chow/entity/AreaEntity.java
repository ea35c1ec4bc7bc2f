/*
 * Holds one district with its id and the regions related to it, each a RegionEntity. The list is
 * stored and returned as given, so it may be null, and changes made through the getter reach this
 * object.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class AreaEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String district;
    private String id;
    private List<RegionEntity> relevance_region;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<RegionEntity> getRelevance_region() {
        return relevance_region;
    }

    public void setRelevance_region(List<RegionEntity> relevance_region) {
        this.relevance_region = relevance_region;
    }

}
