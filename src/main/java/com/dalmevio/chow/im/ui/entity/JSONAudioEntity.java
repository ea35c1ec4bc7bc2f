package com.dalmevio.chow.im.ui.entity;

/**
 * The whole body of a 语音消息 (type 4), as EALLMessageMaker turns it into JSON:
 * {"content": {...}, "type": n}.
 */
public class JSONAudioEntity {

    private int type;
    private AudioEntity content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AudioEntity getContent() {
        return content;
    }

    public void setContent(AudioEntity content) {
        this.content = content;
    }
}
