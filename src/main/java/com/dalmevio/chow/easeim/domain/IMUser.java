package com.dalmevio.chow.easeim.domain;

import java.io.Serializable;

/**
 * One chat peer of the Hyphenate chat: its IM id with the nickname and avatar shown for it. Kept
 * in the saved IMUserInfo list, so it travels through Java serialization.
 */
public class IMUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private String im_user;
    private String nickName;
    private String avatar;

    public String getIm_user() {
        return im_user;
    }

    public void setIm_user(String im_user) {
        this.im_user = im_user;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
