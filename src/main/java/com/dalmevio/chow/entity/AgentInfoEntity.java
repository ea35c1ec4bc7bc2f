/*
 * Three plain strings with unchecked getters and setters, each null until it is set.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 带看经纪人：姓名、所属门店和公司
 */
public class AgentInfoEntity implements Serializable, ParserEntity {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape.
     */
    private String name;
    /**
     * Department (store) the agent works in
     */
    private String dept_name;
    private String company;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
