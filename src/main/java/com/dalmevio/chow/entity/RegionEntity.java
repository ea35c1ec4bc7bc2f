/*
 * One region: its id, its name as text and the communities linked to it as CommunityEntity items.
 * getRelevance_community returns the stored list, so adding to that list changes this region, and
 * an unset list reads as null, not as empty.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class RegionEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String region;
    private List<CommunityEntity> relevance_community;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public List<CommunityEntity> getRelevance_community() {
        return relevance_community;
    }

    public void setRelevance_community(List<CommunityEntity> relevance_community) {
        this.relevance_community = relevance_community;
    }

}
