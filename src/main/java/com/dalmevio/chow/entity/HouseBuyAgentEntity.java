/*
 * Holds an agent's profile fields as parsed and converts them into an AgentBase for avatar views.
 * getAgentBase builds a fresh AgentBase on each call from the current field values, renaming
 * avatar to user_avatar and company_name to company on the way. Later changes to either object do
 * not reach the other.
 */
package com.dalmevio.chow.entity;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * An agent offering a house for sale or rent, as house pages and agent lists show him.
 */
public class HouseBuyAgentEntity implements Serializable {

    private String uid;
    private String user_name;
    private String avatar;
    private String company_name;
    private String tel;
    private String im;
    /**
     * Passed to AgentBase unchanged; its values are not interpreted here, and it is 0 when never
     * set.
     */
    private int authorized;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public int getAuthorized() {
        return authorized;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    /**
     * The agent's basic facts, for an avatar with its VIP badge.
     */
    @JSONField(serialize = false)
    public AgentBase getAgentBase() {
        // A new object each call, so editing it leaves this entity unchanged; the serialize =
        // false above keeps fastjson from writing it out as an extra agentBase property.
        AgentBase agentBase = new AgentBase();
        agentBase.setUid(uid);
        agentBase.setUser_name(user_name);
        agentBase.setUser_avatar(avatar);
        agentBase.setCompany(company_name);
        agentBase.setAuthorized(authorized);
        return agentBase;
    }

}
