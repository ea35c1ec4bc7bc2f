package com.dalmevio.chow.im.ui.entity;

/**
 * The whole body of a 房源详情消息 (type 1), as EALLMessageMaker turns it into JSON:
 * {"content": {...}, "type": n}.
 */
public class JSONHouseDetailEntity {

    private int type;
    private HouseDetailEntity content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HouseDetailEntity getContent() {
        return content;
    }

    public void setContent(HouseDetailEntity content) {
        this.content = content;
    }
}
