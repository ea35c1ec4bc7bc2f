/*
 * Describes one image as three strings: a full url, a small_url and an image_type. It has no logic
 * or validation. SaleHouseDetailEntity keeps these in its roomImage list.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 图片数据
 *
 */
public class RoomImageEntity implements Serializable {

    private String url;
    private String image_type;
    private String small_url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage_type() {
        return image_type;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public String getSmall_url() {
        return small_url;
    }

    public void setSmall_url(String small_url) {
        this.small_url = small_url;
    }

}
