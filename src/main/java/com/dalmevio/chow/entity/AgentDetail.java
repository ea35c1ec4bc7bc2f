/*
 * Holds an agent as parsed from a detail answer and can turn it into the smaller AgentBase used
 * elsewhere. getAgentBase builds a new AgentBase from the shared fields on each call, so changes
 * to the result never reach this object.
 */
package com.dalmevio.chow.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * An agent as the agent-detail request (by agent_uid) gives it: who, which company and store,
 * how to reach them, the average review rate, and whether the current user has blocked them
 * (blocked, 1 or 0).
 */
public class AgentDetail implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String uid;
    private String user_name;
    private String user_avatar;
    private String company;
    private String company_store;
    private String phone;
    private String im;
    /**
     * Average star rating as text, e.g. "4.5"
     */
    private String review_rate;
    private int review_count;
    /**
     * Passed unchanged to AgentBase, where 1 marks a VIP agent.
     */
    private int authorized;
    /**
     * 1 when the current user has blocked the agent, 0 otherwise; a missing value also gives 0.
     */
    private int blocked;

    /**
     * The agent's basic facts, for the head view with its VIP flag and for chat.
     */
    @JSONField(serialize = false)
    public AgentBase getAgentBase() {
        // Because of serialize = false, this derived value is left out when the object is written
        // as JSON, so no extra agentBase field appears.
        AgentBase agentBase = new AgentBase();
        agentBase.setUid(uid);
        agentBase.setUser_name(user_name);
        agentBase.setUser_avatar(user_avatar);
        agentBase.setCompany(company);
        agentBase.setCompany_store(company_store);
        agentBase.setReview_rate(review_rate);
        agentBase.setAuthorized(authorized);
        // im, review_count and blocked are not copied, and the copy's id, letter and only_erp stay
        // at their defaults. With letter left null, AgentBase.getLetter derives the index letter
        // from user_name.
        agentBase.setPhone(phone);
        return agentBase;
    }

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

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany_store() {
        return company_store;
    }

    public void setCompany_store(String company_store) {
        this.company_store = company_store;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public String getReview_rate() {
        return review_rate;
    }

    public void setReview_rate(String review_rate) {
        this.review_rate = review_rate;
    }

    public int getReview_count() {
        return review_count;
    }

    public void setReview_count(int review_count) {
        this.review_count = review_count;
    }

    public int getAuthorized() {
        return authorized;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }
}
