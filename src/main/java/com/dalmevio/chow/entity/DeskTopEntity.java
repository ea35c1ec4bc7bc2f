/*
 * Gathers an ad action, a sign action, a list of strings, and lists of DeskMenuEntity and
 * DeskSearchEntity entries. All are plain fields whose getters return the stored objects
 * themselves.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class DeskTopEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private ActionEntity ad_action;
    /**
     * Lists are null until set and keep the order the setter was given. Serialization succeeds
     * only if the list passed in is itself Serializable.
     */
    private List<String> im;
    private List<DeskMenuEntity> menu;
    private List<DeskSearchEntity> search;
    private ActionEntity sign_action;

    public ActionEntity getAd_action() {
        return ad_action;
    }

    public void setAd_action(ActionEntity ad_action) {
        this.ad_action = ad_action;
    }

    public List<String> getIm() {
        return im;
    }

    public void setIm(List<String> im) {
        this.im = im;
    }

    public List<DeskMenuEntity> getMenu() {
        return menu;
    }

    public void setMenu(List<DeskMenuEntity> menu) {
        this.menu = menu;
    }

    public List<DeskSearchEntity> getSearch() {
        return search;
    }

    public void setSearch(List<DeskSearchEntity> search) {
        this.search = search;
    }

    public ActionEntity getSign_action() {
        return sign_action;
    }

    public void setSign_action(ActionEntity sign_action) {
        this.sign_action = sign_action;
    }

}
