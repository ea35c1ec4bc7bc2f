/*
 * Carries one picture entry: a display url, a larger-picture url, a description and an
 * ActionEntity, stored and returned exactly as set.
 */
package com.dalmevio.chow.entity;

public class ImageEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until set, and the getter hands back this same object rather than a copy, so changes
     * made through it show in this entity.
     */
    private ActionEntity action;
    private String big_url;
    private String desc;
    private String url;

    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
