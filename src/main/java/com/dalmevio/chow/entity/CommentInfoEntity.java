/*
 * Carries three scores, a content text and a desc text, each a String with a plain getter and
 * setter. The fixed serialVersionUID keeps serialized copies readable after fields are added or
 * removed.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * CommentInfoEntity
 */
public class CommentInfoEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Scores are text, not numbers, so any arithmetic or comparison needs parsing first; an unset
     * score is null.
     */
    private String score_knowledge;

    public String getScore_knowledge() {
        return score_knowledge;
    }

    public void setScore_knowledge(String score_knowledge) {
        this.score_knowledge = score_knowledge;
    }

    private String score_attitude;

    public String getScore_attitude() {
        return score_attitude;
    }

    public void setScore_attitude(String score_attitude) {
        this.score_attitude = score_attitude;
    }

    private String score_speed;

    public String getScore_speed() {
        return score_speed;
    }

    public void setScore_speed(String score_speed) {
        this.score_speed = score_speed;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
