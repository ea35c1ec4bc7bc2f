package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * One hotline of the "about" answer (telInfo): what the number is for and the number, shown by
 * AboutActivity as "desc:tel".
 */
public class AboutTelEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String desc;
    private String tel;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
