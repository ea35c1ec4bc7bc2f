/*
 * One gallery item: an image address, a description and the ActionEntity tied to it, each stored
 * as given.
 */
package com.dalmevio.chow.entity;

public class GalleryEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until set, so a reader must handle an item with no action.
     */
    private ActionEntity action;
    private String desc;
    private String url;

    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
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
