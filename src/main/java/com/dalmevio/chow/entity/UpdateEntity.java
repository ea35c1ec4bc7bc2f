/*
 * Holds three strings, new_version, desc and url, each stored and returned as given; any of them
 * stays null until its setter is called.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * UpdateEntity
 */
public class UpdateEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String new_version;

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
