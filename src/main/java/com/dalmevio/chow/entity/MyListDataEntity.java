/*
 * Holds the body of a list screen: a click ActionEntity, a list of SwipeEntity, groups of
 * TempleEntity, and a uri with its uri_param string. Everything is stored as given and is null
 * until set.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class MyListDataEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private ActionEntity click;
    private List<SwipeEntity> swipe;
    /**
     * A list of lists in which each inner list is one group of TempleEntity; inner lists may
     * differ in length, since nothing checks them.
     */
    private List<List<TempleEntity>> temples;
    private String uri;
    private String uri_param;

    public ActionEntity getClick() {
        return click;
    }

    public void setClick(ActionEntity click) {
        this.click = click;
    }

    public List<SwipeEntity> getSwipe() {
        return swipe;
    }

    public void setSwipe(List<SwipeEntity> swipe) {
        this.swipe = swipe;
    }

    public List<List<TempleEntity>> getTemples() {
        return temples;
    }

    public void setTemples(List<List<TempleEntity>> temples) {
        this.temples = temples;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri_param() {
        return uri_param;
    }

    public void setUri_param(String uri_param) {
        this.uri_param = uri_param;
    }

}
