/*
 * Pairs a display name with an id at three levels (community, district and region), plus a spell
 * string, all plain Strings set and read without checks.
 */
package com.dalmevio.chow.entity;

public class CommunitySearchEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String community;
    /**
     * Each name field has a matching *_id field; the two are set separately, so nothing keeps them
     * in step if only one is changed.
     */
    private String community_id;
    private String district;
    private String district_id;
    private String region;
    private String region_id;
    /**
     * Stored as given; nothing here derives it from the community name.
     */
    private String spell;

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

}
