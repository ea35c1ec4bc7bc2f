package com.dalmevio.chow.im.ui.entity;

/**
 * The whole body of a 图片消息 (type 3), as EALLMessageMaker turns it into JSON:
 * {"content": {...}, "type": n}.
 */
public class JSONImageEntity {

    private int type;
    private ImageEntity content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ImageEntity getContent() {
        return content;
    }

    public void setContent(ImageEntity content) {
        this.content = content;
    }
}
