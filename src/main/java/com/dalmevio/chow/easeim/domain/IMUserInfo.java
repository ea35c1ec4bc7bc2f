package com.dalmevio.chow.easeim.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The saved list of chat peers. NavigateManager serializes one of these into the "myUserInfo"
 * entry of the "userInfo" preferences; EallEMHelper.getSavedUserInfo reads it back.
 */
public class IMUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<IMUser> user_info;

    public List<IMUser> getUser_info() {
        return user_info;
    }

    public void setUser_info(List<IMUser> user_info) {
        this.user_info = user_info;
    }
}
