/*
 * Carries a new-build project's detail as texts, a tag list, an agent and extra rows, with plain
 * accessors and no logic. The favourite flag and the unit price are strings, so a caller must
 * compare the flag with "1" and parse the price, and a null flag matches neither "1" nor "0". No
 * serialVersionUID is declared, so the serialization id follows the set of fields.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 新房详情中的楼盘信息
 */
public class NewHomeDetailEntity implements ParserEntity, Serializable {

    private String title;
    /**
     * Free text, stored as given.
     */
    private String address;
    /**
     * Current offer text
     */
    private String preferential;
    /**
     * Main layouts text
     */
    private String main_house_type;
    /**
     * Average price per square metre, a number as text
     */
    private String unit_pay;
    /**
     * "1" when the user follows the house, "0" otherwise
     */
    private String if_favorite;
    /**
     * The tag list is returned as stored, not copied, and is null until set.
     */
    private List<TagEntity> tag;
    /**
     * The agent in charge; null when none
     */
    private AgentInfomationEntity userInfo;
    /**
     * Extra rows of the house section
     */
    private List<ExtraEntity> extra;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPreferential() {
        return preferential;
    }

    public void setPreferential(String preferential) {
        this.preferential = preferential;
    }

    public String getMain_house_type() {
        return main_house_type;
    }

    public void setMain_house_type(String main_house_type) {
        this.main_house_type = main_house_type;
    }

    /**
     * Returned as text, for example "25000"; parse it before any arithmetic.
     */
    public String getUnit_pay() {
        return unit_pay;
    }

    public void setUnit_pay(String unit_pay) {
        this.unit_pay = unit_pay;
    }

    /**
     * Returns the raw text, for example "1"; no conversion to a boolean is made here.
     */
    public String getIf_favorite() {
        return if_favorite;
    }

    public void setIf_favorite(String if_favorite) {
        this.if_favorite = if_favorite;
    }

    public List<TagEntity> getTag() {
        return tag;
    }

    public void setTag(List<TagEntity> tag) {
        this.tag = tag;
    }

    public AgentInfomationEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AgentInfomationEntity userInfo) {
        this.userInfo = userInfo;
    }

    public List<ExtraEntity> getExtra() {
        return extra;
    }

    public void setExtra(List<ExtraEntity> extra) {
        this.extra = extra;
    }
}
