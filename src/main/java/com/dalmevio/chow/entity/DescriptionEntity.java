package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 房源描述（经纪人评房）
 */
public class DescriptionEntity implements ParserEntity, Serializable {

    /**
     * Empty or null when there is no description
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
