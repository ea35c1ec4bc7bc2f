/*
 * Describes an agent as an int id, a user_name and an im string, read and written through plain
 * accessors. SaleHouseEntityV27 holds one of these as agent_info.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 二手房经纪人信息
 *
 */
public class SaleHouseAgentInfo implements Serializable, ParserEntity {

    private int id;
    private String user_name;

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    private String im;

}
