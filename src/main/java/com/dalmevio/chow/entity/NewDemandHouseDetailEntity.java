/*
 * Holds one demand record as plain fields with a getter and setter for each, plus two lists of
 * NewDemandHouseDetailRecommendEntity and one nested AgentInfo that holds five text fields.
 * Nothing here computes or checks a value; each accessor reads or writes exactly one field. The
 * class and AgentInfo both implement Serializable, so serializing a record also walks its lists
 * and its agent. That succeeds only when the list implementations and their elements can be
 * serialized too.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.List;

public class NewDemandHouseDetailEntity implements Serializable, ParserEntity {
    /**
     * Kept as text, while the ids and counts below are ints, so any numeric use of it needs
     * parsing by the caller.
     */
    private String expect_price;
    private String id;
    private int status;
    private String tel;
    /**
     * district_id and city_id are ints but biz_area_id is a String, so compare each id with a
     * value of its own type.
     */
    private int district_id;
    /**
     * No code here ties match_house_count to the size of match_house_list; each is set on its own,
     * so they can differ, and the list may be null while the count is non-zero.
     */
    private int match_house_count;
    private List<NewDemandHouseDetailRecommendEntity> match_house_list;
    private List<NewDemandHouseDetailRecommendEntity> recommend_house_list;
    private String favorites;
    private String city;
    private int city_id;
    private String biz_area_id;
    /**
     * update_time and create_time are stored and returned as plain ints; this class does no
     * conversion on them.
     */
    private int update_time;
    private String biz_area;
    private int create_time;
    private int if_deleted;
    private String district;
    /**
     * Set independently of recommend_house_list, so it can differ from that list's size.
     */
    private int recommend_house_count;
    private int customer_id;
    private String erp_status;
    private String erp_user_id;
    private String erp_user_name;
    /**
     * A boolean, unlike the int if_deleted flag, so its getter takes the is-prefix form isIf_erp
     * and a fresh record reads false.
     */
    private boolean if_erp;
    private String type;
    private AgentInfo agent_info;

    public String getExpect_price() {
        return expect_price;
    }

    public void setExpect_price(String expect_price) {
        this.expect_price = expect_price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public int getMatch_house_count() {
        return match_house_count;
    }

    public void setMatch_house_count(int match_house_count) {
        this.match_house_count = match_house_count;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this record; on a fresh instance it is null until a setter fills it.
     */
    public List<NewDemandHouseDetailRecommendEntity> getRecommend_house_list() {
        return recommend_house_list;
    }

    public void setRecommend_house_list(List<NewDemandHouseDetailRecommendEntity> recommend_house_list) {
        this.recommend_house_list = recommend_house_list;
    }

    public List<NewDemandHouseDetailRecommendEntity> getMatch_house_list() {
        return match_house_list;
    }

    public void setMatch_house_list(List<NewDemandHouseDetailRecommendEntity> match_house_list) {
        this.match_house_list = match_house_list;
    }

    public String getFavorites() {
        return favorites;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getBiz_area_id() {
        return biz_area_id;
    }

    public void setBiz_area_id(String biz_area_id) {
        this.biz_area_id = biz_area_id;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public String getBiz_area() {
        return biz_area;
    }

    public void setBiz_area(String biz_area) {
        this.biz_area = biz_area;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getIf_deleted() {
        return if_deleted;
    }

    public void setIf_deleted(int if_deleted) {
        this.if_deleted = if_deleted;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getRecommend_house_count() {
        return recommend_house_count;
    }

    public void setRecommend_house_count(int recommend_house_count) {
        this.recommend_house_count = recommend_house_count;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getErp_status() {
        return erp_status;
    }

    public void setErp_status(String erp_status) {
        this.erp_status = erp_status;
    }

    public String getErp_user_id() {
        return erp_user_id;
    }

    public void setErp_user_id(String erp_user_id) {
        this.erp_user_id = erp_user_id;
    }

    public String getErp_user_name() {
        return erp_user_name;
    }

    public void setErp_user_name(String erp_user_name) {
        this.erp_user_name = erp_user_name;
    }

    public boolean isIf_erp() {
        return if_erp;
    }

    public void setIf_erp(boolean if_erp) {
        this.if_erp = if_erp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AgentInfo getAgent_info() {
        return agent_info;
    }

    public void setAgent_info(AgentInfo agent_info) {
        this.agent_info = agent_info;
    }

    /**
     * An inner, non-static class, so each instance carries a reference to an enclosing
     * NewDemandHouseDetailEntity and is created as outer.new AgentInfo(). Serializing an AgentInfo
     * therefore also serializes that enclosing record.
     */
    public class AgentInfo implements ParserEntity, Serializable {
        private String agent_tel;
        private String agent_id;
        private String agent_name;
        private String agent_gender;
        private String agent_im;

        public void setAgent_tel(String agent_tel) {
            this.agent_tel = agent_tel;
        }

        public void setAgent_id(String agent_id) {
            this.agent_id = agent_id;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public void setAgent_gender(String agent_gender) {
            this.agent_gender = agent_gender;
        }

        public void setAgent_im(String agent_im) {
            this.agent_im = agent_im;
        }

        public String getAgent_tel() {
            return agent_tel;
        }

        public String getAgent_id() {
            return agent_id;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public String getAgent_gender() {
            return agent_gender;
        }

        public String getAgent_im() {
            return agent_im;
        }
    }

}
