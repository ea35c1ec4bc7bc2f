/*
 * Holds the profile of one agent for a detail view: name, company, average grade, avatar, self
 * introduction, can_evaluate, phone and IM account. Every field has a plain getter and setter with
 * no checks, so a string never set is null and a number never set is zero.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * AgentDetailEntity
 */
public class AgentDetailEntity implements ParserEntity, Serializable {
    /**
     * The serial version is fixed, so the JVM does not derive one from the class shape, and a
     * compatible field change keeps older serialized copies readable.
     */
    private static final long serialVersionUID = 1L;

    private String user_name;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    private String company;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    private float average_grade;

    public float getAverage_grade() {
        return average_grade;
    }

    public void setAverage_grade(float average_grade) {
        this.average_grade = average_grade;
    }

    private String user_avatar;

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    private String self_intro;

    public String getSelf_intro() {
        return self_intro;
    }

    public void setSelf_intro(String self_intro) {
        this.self_intro = self_intro;
    }

    /**
     * Kept as the int it was given; if never set, it reads 0.
     */
    private int can_evaluate;

    public int getCan_evaluate() {
        return can_evaluate;
    }

    public void setCan_evaluate(int can_evaluate) {
        this.can_evaluate = can_evaluate;
    }

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String im;

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }
}
