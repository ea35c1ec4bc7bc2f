package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * The server's answer for one uploaded picture: its address and its stored value.
 */
public class UploadImageBackEntity implements Serializable {

    private String url;
    private String value;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
