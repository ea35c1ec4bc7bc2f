package com.dalmevio.chow.im.ui.entity;

/**
 * The whole body of a 位置消息 (type 5), as EALLMessageMaker turns it into JSON:
 * {"content": {...}, "type": n}.
 */
public class JSONShareLocationEntity {

    private int type;
    private ShareLocationEntity content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ShareLocationEntity getContent() {
        return content;
    }

    public void setContent(ShareLocationEntity content) {
        this.content = content;
    }
}
