package com.dalmevio.chow.im.ui.entity;

import java.io.Serializable;

/**
 * Content of a voice chat message (type 4): the recording's address (server URL or device path)
 * and its length in whole seconds.
 */
public class AudioEntity extends BaseEntity implements Serializable {

    private String url;
    private int length;
    private ClientInfoEntity client_info;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public ClientInfoEntity getClient_info() {
        return client_info;
    }

    public void setClient_info(ClientInfoEntity client_info) {
        this.client_info = client_info;
    }
}
