/*
 * Holds five strings, im_app_key, im_avatar, im_user, im_username and token. Each is set and read
 * through plain accessors with no checks, so any of them may be null. Instances sit inside
 * WaspLoginResultEntity as its loginAction and, being Serializable, travel whole with it.
 */
package com.dalmevio.chow.entity;

public class WaspLoginActionEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String im_app_key;
    private String im_avatar;
    private String im_user;
    private String im_username;
    private String token;

    public String getIm_app_key() {
        return im_app_key;
    }

    public void setIm_app_key(String im_app_key) {
        this.im_app_key = im_app_key;
    }

    public String getIm_avatar() {
        return im_avatar;
    }

    public void setIm_avatar(String im_avatar) {
        this.im_avatar = im_avatar;
    }

    public String getIm_user() {
        return im_user;
    }

    public void setIm_user(String im_user) {
        this.im_user = im_user;
    }

    public String getIm_username() {
        return im_username;
    }

    public void setIm_username(String im_username) {
        this.im_username = im_username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
