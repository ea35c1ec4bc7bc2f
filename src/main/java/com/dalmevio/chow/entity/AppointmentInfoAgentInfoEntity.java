/*
 * Both fields are plain strings, null until set, and neither the getters nor the setters check
 * them.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 约看中的经纪人：id（经纪人页面所用）和姓名
 */
public class AppointmentInfoAgentInfoEntity implements Serializable, ParserEntity {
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
