/*
 * Holds an id and a display name as plain strings. Their getters and setters do no checks, and
 * both stay null until set.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 已看房源中带看的经纪人
 */
public class AlreadyLookHouseAgentEntity implements Serializable, ParserEntity {
    /**
     * Agent id, as the agent page takes it
     */
    private String id;
    private String user_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
