/*
 * Pairs the text of one judgement with a userInfo record held as an AgentInfomationEntity. Both
 * are plain fields that stay null until they are set.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * AgentJudgeListEntity
 */
public class AgentJudgeListEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private AgentInfomationEntity userInfo;

    public AgentInfomationEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AgentInfomationEntity userInfo) {
        this.userInfo = userInfo;
    }
}
