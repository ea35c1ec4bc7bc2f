/*
 * Holds one review of an agent: who wrote it, when it was last updated, its text, and three
 * separate rates for attitude, profession and character.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * AgentComment
 */
public class AgentComment implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String reviewer_name;

    public String getReviewer_name() {
        return reviewer_name;
    }

    public void setReviewer_name(String reviewer_name) {
        this.reviewer_name = reviewer_name;
    }

    /**
     * The time is kept as the text received; nothing here parses or formats it.
     */
    private String update_time;

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The three rates are strings, so any sum or average needs parsing first, and a missing rate
     * is null rather than 0.
     */
    private String rate_attitude;

    public String getRate_attitude() {
        return rate_attitude;
    }

    public void setRate_attitude(String rate_attitude) {
        this.rate_attitude = rate_attitude;
    }

    private String rate_profession;

    public String getRate_profession() {
        return rate_profession;
    }

    public void setRate_profession(String rate_profession) {
        this.rate_profession = rate_profession;
    }

    private String rate_character;

    public String getRate_character() {
        return rate_character;
    }

    public void setRate_character(String rate_character) {
        this.rate_character = rate_character;
    }
}
