package com.dalmevio.chow.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.utils.CN2Pinyin;
import java.io.Serializable;

/**
 * The basic facts of an agent that lists, chats and the black list show.
 */
public class AgentBase implements Serializable {

    private String id;
    /**
     * The agent's user id; agent detail pages open for uids that start with "a"
     */
    private String uid;
    private String user_name;
    private String user_avatar;
    private String company;
    private String company_store;
    /**
     * Star rating as text, e.g. "4.5"
     */
    private String review_rate;
    /**
     * 1 for a VIP (authorized) agent, 0 otherwise
     */
    private int authorized;
    /**
     * Index letter of the name in sorted lists
     */
    private String letter;
    /**
     * The agent's phone number, shown in appointment calendar events
     */
    private String phone;
    /**
     * 1 when the agent works only through the ERP and takes no comments from users
     */
    private int only_erp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getReview_rate() {
        return review_rate;
    }

    public void setReview_rate(String review_rate) {
        this.review_rate = review_rate;
    }

    public int getAuthorized() {
        return authorized;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public String getLetter() {
        if (letter == null || letter.length() == 0) {
            return CN2Pinyin.getPinYinHeadChar(user_name);
        }
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getOnly_erp() {
        return only_erp;
    }

    public void setOnly_erp(int only_erp) {
        this.only_erp = only_erp;
    }

    /**
     * The agent as a chat contact (target = uid).
     */
    @JSONField(serialize = false)
    public UserEntity getUserEntity() {
        return new UserEntity(uid, user_name, company, user_avatar, 0, authorized);
    }

    /**
     * True when the name, company or store contains the text.
     */
    public boolean containQueryKeyText(String queryText) {
        if (queryText == null || queryText.length() == 0) {
            return true;
        }
        return (user_name != null && user_name.contains(queryText))
                || (company != null && company.contains(queryText))
                || (company_store != null && company_store.contains(queryText));
    }

}
