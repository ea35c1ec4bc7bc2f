/*
 * Holds one completed deal: a title, a payment text, a deal id, the AgentInfomationEntity of its
 * agent and a list of TransferEntity entries. Each field is declared next to its accessors, and
 * every value is stored and returned as given, null until set.
 */
package com.dalmevio.chow.entity;

import java.util.List;

import java.io.Serializable;

/**
 * MyCompletedHouseEntity
 */
public class MyCompletedHouseEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private AgentInfomationEntity userInfo;

    public AgentInfomationEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AgentInfomationEntity userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The getter returns this same list; a list that was never set stays null rather than empty.
     */
    private List<TransferEntity> transfer;

    public List<TransferEntity> getTransfer() {
        return transfer;
    }

    public void setTransfer(List<TransferEntity> transfer) {
        this.transfer = transfer;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String payment;

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    private String deal_id;

    public String getDeal_id() {
        return deal_id;
    }

    public void setDeal_id(String deal_id) {
        this.deal_id = deal_id;
    }
}
