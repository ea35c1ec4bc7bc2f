/*
 * Carries one evaluation of an agent between the data layer and the screens. Every member is a
 * plain field with an unchecked getter and setter, so each value comes back exactly as it was put
 * in.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * One evaluation of an agent (经纪人评价): who wrote it, when, its three grades and its text.
 * The grades are the ones addAgentEvaluation sends (service, professional, honest); create_time
 * is in seconds.
 */
public class AgentEvaluationEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String user_name;
    private String user_avatar;
    /**
     * Each grade is a separate float with no range enforced here, and a grade never set reads 0.0,
     * which cannot be told apart from a real zero.
     */
    private float service_grade;
    private float professional_grade;
    private float honest_grade;
    private String content;
    /**
     * Java's Date and Calendar take milliseconds, so multiply this value by 1000 before passing it
     * to them; for example, 60 is one minute after the epoch and becomes 60000 ms.
     */
    private long create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public float getService_grade() {
        return service_grade;
    }

    public void setService_grade(float service_grade) {
        this.service_grade = service_grade;
    }

    public float getProfessional_grade() {
        return professional_grade;
    }

    public void setProfessional_grade(float professional_grade) {
        this.professional_grade = professional_grade;
    }

    public float getHonest_grade() {
        return honest_grade;
    }

    public void setHonest_grade(float honest_grade) {
        this.honest_grade = honest_grade;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
