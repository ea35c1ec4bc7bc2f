package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * ADEntity
 */
public class ADEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String url;

    public ADEntity() {
    }

    /**
     * @param image picture address (or a drawable id as text for the offline banner)
     * @param url   page the banner opens, "" for none
     */
    public ADEntity(String image, String url) {
        this.image = image;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
