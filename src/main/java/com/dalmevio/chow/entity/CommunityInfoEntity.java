/*
 * Plain serializable holder for a community's name, id and coordinates, with an optional list of
 * ExtraEntity items; it has no logic beyond getters and setters. Coordinates are kept as strings
 * as received, so callers must parse them when they need numbers.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.List;

public class CommunityInfoEntity implements Serializable {
    private String community_name;
    private String community_id;
    private String longitude;
    private String latitude;
    /**
     * Package-private field; it stays null until setExtra is called.
     */
    List<ExtraEntity> extra;

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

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

    public List<ExtraEntity> getExtra() {
        return extra;
    }

    public void setExtra(List<ExtraEntity> extra) {
        this.extra = extra;
    }
}
