/*
 * Holds a community's name, id and spell, each a String with a plain getter and setter; the fixed
 * serialVersionUID keeps old serialized forms readable when fields change.
 */
package com.dalmevio.chow.entity;

public class CommunityEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String community;
    private String id;
    private String spell;

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

}
