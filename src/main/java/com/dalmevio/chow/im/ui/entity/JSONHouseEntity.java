package com.dalmevio.chow.im.ui.entity;

/**
 * The whole body of a 出售楼盘消息 (type 11), as EALLMessageMaker turns it into JSON:
 * {"content": {...}, "type": n}.
 */
public class JSONHouseEntity {

    private int type;
    private HouseEntity content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HouseEntity getContent() {
        return content;
    }

    public void setContent(HouseEntity content) {
        this.content = content;
    }
}
