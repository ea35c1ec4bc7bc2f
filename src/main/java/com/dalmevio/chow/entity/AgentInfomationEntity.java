package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * The agent who served a purchase, rent or visit: contact facts shown on the record.
 */
public class AgentInfomationEntity implements Serializable {

    /**
     * Numeric text; "0" or less means no agent
     */
    private String id;
    private String username;
    private String avatar;
    private String tel;
    /**
     * IM account for chat
     */
    private String im;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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


}
