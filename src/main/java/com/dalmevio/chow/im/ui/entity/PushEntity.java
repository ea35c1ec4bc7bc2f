package com.dalmevio.chow.im.ui.entity;

/**
 * Content of a push message (type 9) that comes over the chat connection: the text to notify
 * and its subtype, one of PushMessage's NOTIFICATION_TYPE_ values.
 */
public class PushEntity {

    private String text;
    private String subtype;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }
}
