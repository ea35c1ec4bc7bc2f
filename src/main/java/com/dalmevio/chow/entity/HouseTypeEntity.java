/*
 * Holds one layout picture of a new-build house as four text fields with plain getters and setters
 * and no logic, each null until set. No serialVersionUID is declared, so the serialization id is
 * computed from the class shape and changes if fields are added or removed.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 新房户型图：户型名、图片类型和大小图地址
 */
public class HouseTypeEntity implements ParserEntity, Serializable {

    /**
     * Layout name, e.g. "三室两厅"
     */
    private String house_type;
    private String image_type;
    /**
     * Full-size picture
     */
    private String url;
    /**
     * Thumbnail; null shows the default picture
     */
    private String small_url;

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getImage_type() {
        return image_type;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSmall_url() {
        return small_url;
    }

    public void setSmall_url(String small_url) {
        this.small_url = small_url;
    }
}
