package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的房源的变动信息：图片审核、价格变动、状态变动和业主填写的房源描述。
 * Each text is empty or null when there is nothing to show.
 */
public class MyHouseModifyEntity implements ParserEntity, Serializable {

    /**
     * Photo review note, e.g. why photos were turned down
     */
    private String img;
    /**
     * The photos under review, handed to the upload screen
     */
    private List<UploadImageBackEntity> img_data;
    private String price;
    private String status;
    /**
     * The owner's own description of the house
     */
    private String desc;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<UploadImageBackEntity> getImg_data() {
        return img_data;
    }

    public void setImg_data(List<UploadImageBackEntity> img_data) {
        this.img_data = img_data;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
