package com.dalmevio.chow.im.ui.entity;

import java.io.Serializable;

/**
 * Content of an image chat message (type 3): the picture's address (a server URL, or a device
 * path while it is only stored locally) and its size in pixels.
 */
public class ImageEntity extends BaseEntity implements Serializable {

    private String url;
    private int width;
    private int height;
    /**
     * Sender's client details; only messages built with a Context carry them.
     */
    private ClientInfoEntity client_info;

    public ImageEntity() {
    }

    public ImageEntity(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ClientInfoEntity getClient_info() {
        return client_info;
    }

    public void setClient_info(ClientInfoEntity client_info) {
        this.client_info = client_info;
    }
}
