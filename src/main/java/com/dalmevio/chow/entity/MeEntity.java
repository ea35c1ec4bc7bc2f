/*
 * Holds a person's profile: company, department, gender, head image, phone and user name as
 * strings, a SwipeEntity for a left tab and a list of ButtonEntity menu entries. It only stores
 * and returns these values; nothing is validated or formatted.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class MeEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String company;
    private String department;
    /**
     * Kept as free text; no set of allowed values is checked here.
     */
    private String gender;
    private String head_image;
    private SwipeEntity left_tab;
    /**
     * Null until set; the getter returns this same list, so edits made through it change the
     * entity.
     */
    private List<ButtonEntity> menu;
    private String tel;
    private String username;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public SwipeEntity getLeft_tab() {
        return left_tab;
    }

    public void setLeft_tab(SwipeEntity left_tab) {
        this.left_tab = left_tab;
    }

    public List<ButtonEntity> getMenu() {
        return menu;
    }

    public void setMenu(List<ButtonEntity> menu) {
        this.menu = menu;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
