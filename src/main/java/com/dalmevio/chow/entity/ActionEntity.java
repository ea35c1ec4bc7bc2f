/*
 * Describes one action as data: a type together with the text, links, map position, images and
 * options it uses, plus a nested action of the same kind. All fields are plain and reached through
 * getters and setters. Nothing here checks which fields a given type fills in, so callers decide
 * what to read from the type.
 */
package com.dalmevio.chow.entity;

import java.util.List;

/**
 * Serializable, so an action can be passed whole; that works only if the ButtonEntity items in
 * data and the nested action serialize as well.
 */
public class ActionEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Since this field has the class's own type, actions can nest to any depth, and a null action
     * ends the chain.
     */
    private ActionEntity action;
    /**
     * Defaults to 0 when the data gives no value.
     */
    private int back_index;
    private String background_image_url;
    private String content;
    /**
     * The options as ButtonEntity items; null, not an empty list, when absent.
     */
    private List<ButtonEntity> data;
    private List<String> house_types;
    private String im_user;
    private String image;
    /**
     * Latitude and longitude are kept as text, so callers must parse them before using them as
     * numbers.
     */
    private String latitude;
    private String longitude;
    private String msg;
    private String param;
    private String place_hold;
    private String show_value;
    private String title;
    private String type;
    private String uri;
    private String uri_param;
    private String url;
    /**
     * location and refresh are false unless set.
     */
    private boolean location;
    private boolean refresh;

    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }

    public int getBack_index() {
        return back_index;
    }

    public void setBack_index(int back_index) {
        this.back_index = back_index;
    }

    public String getBackground_image_url() {
        return background_image_url;
    }

    public void setBackground_image_url(String background_image_url) {
        this.background_image_url = background_image_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ButtonEntity> getData() {
        return data;
    }

    public void setData(List<ButtonEntity> data) {
        this.data = data;
    }

    public List<String> getHouse_types() {
        return house_types;
    }

    public void setHouse_types(List<String> house_types) {
        this.house_types = house_types;
    }

    public String getIm_user() {
        return im_user;
    }

    public void setIm_user(String im_user) {
        this.im_user = im_user;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getPlace_hold() {
        return place_hold;
    }

    public void setPlace_hold(String place_hold) {
        this.place_hold = place_hold;
    }

    public String getShow_value() {
        return show_value;
    }

    public void setShow_value(String show_value) {
        this.show_value = show_value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

}
