package com.dalmevio.chow.im.ui.entity;

/**
 * The whole body of a 红包消息 (type 10), as EALLMessageMaker turns it into JSON:
 * {"content": {...}, "type": n}.
 */
public class JSONBonusEntity {

    private int type;
    private BonusEntity content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BonusEntity getContent() {
        return content;
    }

    public void setContent(BonusEntity content) {
        this.content = content;
    }
}
