package com.dalmevio.chow.im.ui.entity;

/**
 * The whole body of a 文本消息 (type 0), as EALLMessageMaker turns it into JSON:
 * {"content": {...}, "type": n}.
 */
public class JSONTextEntity {

    private int type;
    private TextEntity content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TextEntity getContent() {
        return content;
    }

    public void setContent(TextEntity content) {
        this.content = content;
    }
}
