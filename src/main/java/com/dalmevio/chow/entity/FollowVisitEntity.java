/*
 * Serializable record of one follow-up visit, pairing its creation time, kept as a string, with an
 * AgentInfomationEntity held in userInfo; it has only getters and setters.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

public class FollowVisitEntity implements Serializable, ParserEntity {

    private String create_time;

    AgentInfomationEntity userInfo;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public AgentInfomationEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AgentInfomationEntity userInfo) {
        this.userInfo = userInfo;
    }

}
