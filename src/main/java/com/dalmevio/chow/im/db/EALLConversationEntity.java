package com.dalmevio.chow.im.db;

import com.dalmevio.chow.orm.SugarRecord;
import com.dalmevio.chow.orm.dsl.Ignore;

import java.io.Serializable;

/**
 * One conversation in the chat list: the last message with target and how many are unread.
 */
public class EALLConversationEntity extends SugarRecord<EALLConversationEntity> implements Serializable {
    private static final long serialVersionUID = 1L;

    private String target;
    private String me;
    private String date;
    /** Text shown for the last message. */
    private String msg;
    /** State of the last message: 1 done, -2 failed. */
    private int status;
    /** Unread messages. */
    private int count;
    private int show_bonus;
    private int jump_number;
    @Ignore
    private UserEntity user;

    public EALLConversationEntity() {
    }

    public EALLConversationEntity(String target, String me, String date, String msg, int status, int count) {
        this.target = target;
        this.me = me;
        this.date = date;
        this.msg = msg;
        this.status = status;
        this.count = count;
    }

    /**
     * Takes the last message of entity; with clear the unread count restarts from entity's,
     * otherwise entity's count is added. Returns this.
     */
    public EALLConversationEntity update(EALLConversationEntity entity, boolean clear) {
        this.date = entity.getDate();
        this.msg = entity.getMsg();
        this.status = entity.getStatus();
        this.count = clear ? entity.getCount() : this.count + entity.getCount();
        return this;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getMe() {
        return me;
    }

    public void setMe(String me) {
        this.me = me;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getShow_bonus() {
        return show_bonus;
    }

    public void setShow_bonus(int show_bonus) {
        this.show_bonus = show_bonus;
    }

    public int getJump_number() {
        return jump_number;
    }

    public void setJump_number(int jump_number) {
        this.jump_number = jump_number;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
