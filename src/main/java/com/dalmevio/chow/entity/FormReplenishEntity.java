/*
 * Collects supplementary listing details entered by a user and converts them into HTTP form
 * parameters. trans2NameValue adds each field in a fixed order through addElement, which drops any
 * null or empty value. The photo paths are first joined into one string by getFormatPhotos. Fields
 * are read only when trans2NameValue runs, so the setters must be called before it.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 提交补充信息的entity
 */
public class FormReplenishEntity implements ParserEntity, Serializable {

    private String uid; // 用户标识
    private String building_no; // 楼号
    private String unit_no; // 单元号
    private String room_no; // 房源号
    private String expect_price; // 价格
    private String full_paid; // 是否只接受全款
    private String urgent; // 用户是否着急卖房
    private String under_loan; // 是否还在还贷
    private String waiting_license; // 是否等待房产证
    private String note;// 备注
    /**
     * Photo paths; null or empty entries are skipped when they are joined.
     */
    private ArrayList<String> photos; // 图片路径

    /**
     * Returns only the fields that have content. For example, uid "u1" with note "" and all other
     * fields null yields the single pair uid=u1. A photo list with no usable paths joins to "" and
     * is omitted too. The BasicNameValuePair array is returned as NameValuePair[] through array
     * covariance.
     */
    public NameValuePair[] trans2NameValue() {
        ArrayList<BasicNameValuePair> pairList = new ArrayList<BasicNameValuePair>();
        addElement(pairList, "uid", uid);
        addElement(pairList, "expect_price", expect_price);
        addElement(pairList, "building_no", building_no);
        addElement(pairList, "unit_no", unit_no);
        addElement(pairList, "room_no", room_no);
        addElement(pairList, "photos", getFormatPhotos());
        addElement(pairList, "full_paid", full_paid);
        addElement(pairList, "urgent", urgent);
        addElement(pairList, "under_loan", under_loan);
        addElement(pairList, "waiting_license", waiting_license);
        addElement(pairList, "note", note);
        BasicNameValuePair[] pairs = new BasicNameValuePair[pairList.size()];
        pairList.toArray(pairs);
        return pairs;
    }

    /**
     * Skips the pair when the value is null or empty, so a blank field produces no parameter at
     * all.
     */
    private void addElement(ArrayList<BasicNameValuePair> pairList,
                            String name, String value) {
        if (!isNull(value)) {
            pairList.add(new BasicNameValuePair(name, value));
        }
    }

    private boolean isNull(String value) {
        return (value == null || value.equals("")) ? true : false;
    }

    /**
     * Joins usable paths with ";" and puts no separator before the first one. The first-item check
     * works by testing whether all is still empty. For example, ["a", null, "", "b"] gives "a;b",
     * and a null or empty list gives "".
     */
    private String getFormatPhotos() {
        String all = "";
        if (photos != null) {
            int len = photos.size();
            for (int i = 0; i < len; i++) {
                String item = photos.get(i);
                if (item != null && !"".equals(item)) {
                    if ("".equals(all)) {
                        all += item;
                    } else {
                        all += ";" + item;
                    }
                }
            }
        }
        return all;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBuilding_no() {
        return building_no;
    }

    public void setBuilding_no(String building_no) {
        this.building_no = building_no;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getExpect_price() {
        return expect_price;
    }

    public void setExpect_price(String expect_price) {
        this.expect_price = expect_price;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    public String getFull_paid() {
        return full_paid;
    }

    public void setFull_paid(String full_paid) {
        this.full_paid = full_paid;
    }

    public String getUrgent() {
        return urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    public String getUnder_loan() {
        return under_loan;
    }

    public void setUnder_loan(String under_loan) {
        this.under_loan = under_loan;
    }

    public String getWaiting_license() {
        return waiting_license;
    }

    public void setWaiting_license(String waiting_license) {
        this.waiting_license = waiting_license;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
