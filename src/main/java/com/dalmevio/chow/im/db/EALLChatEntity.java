package com.dalmevio.chow.im.db;

import com.dalmevio.chow.orm.SugarRecord;
import com.dalmevio.chow.orm.dsl.Ignore;

import java.io.Serializable;

/**
 * One chat message kept on the device, between me and target.
 */
public class EALLChatEntity extends SugarRecord<EALLChatEntity> implements Serializable,
        Comparable<EALLChatEntity> {
    private static final long serialVersionUID = 1L;

    private String target;
    private String me;
    /** Time sent, milliseconds as text; with target and me it identifies the message. */
    private String date;
    /** Message body as EALLMessageMaker builds it. */
    private String text;
    /** 1 when I sent it, 0 when I received it. */
    private int direction;
    /** 1 sent or received, 0 sending, -2 failed. */
    private int status;
    /** Kind of body (text, picture, voice, location, house, ...). */
    private int type;
    /** Length of a voice message in seconds. */
    private int length;
    private int is_read;
    private int count;
    private int show_bonus;
    private int jump_number;
    @Ignore
    private UserEntity user;

    public EALLChatEntity() {
    }

    public EALLChatEntity(String target, String me, String date, String text, int direction, int status, int type,
                          int length) {
        this.target = target;
        this.me = me;
        this.date = date;
        this.text = text;
        this.direction = direction;
        this.status = status;
        this.type = type;
        this.length = length;
    }

    /**
     * Takes the body, state and flags of entity; returns this.
     */
    public EALLChatEntity update(EALLChatEntity entity) {
        this.text = entity.getText();
        this.status = entity.getStatus();
        this.type = entity.getType();
        this.length = entity.getLength();
        this.is_read = entity.getIs_read();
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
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

    /**
     * Oldest first, by the date (milliseconds as text), so a chat list sorts into the order it
     * is shown. A date that is not a number counts as 0.
     */
    @Override
    public int compareTo(EALLChatEntity other) {
        long mine = parseDate(date);
        long theirs = parseDate(other.getDate());
        return mine < theirs ? -1 : (mine == theirs ? 0 : 1);
    }

    private static long parseDate(String date) {
        try {
            return Long.parseLong(date);
        } catch (Exception e) {
            return 0;
        }
    }
}
