package com.dalmevio.chow.im.db;

import com.dalmevio.chow.orm.SugarRecord;

/**
 * A chat account that has signed in on this device at least once (table LOGINED_ENTITY).
 * ChowDBManager.saveLoginedUser keeps one row a uid, so the welcome message is given only once.
 */
public class LoginedEntity extends SugarRecord<LoginedEntity> {

    private String uid;

    public LoginedEntity() {
    }

    public LoginedEntity(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
