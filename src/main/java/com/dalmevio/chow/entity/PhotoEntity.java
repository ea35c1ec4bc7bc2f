package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 房源图片：一张图片的原图地址、缩略图地址和图片类型
 *
 */
public class PhotoEntity implements Serializable {

    /**
     * Kind of picture (e.g. room, floor plan); may be empty.
     */
    private String type;
    /**
     * Full-size picture url, the one the photo pager shows.
     */
    private String origin;
    /**
     * Thumbnail url, the one a share uses as its image.
     */
    private String thumb;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

}
