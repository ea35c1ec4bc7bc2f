/*
 * A sale house record that carries listing, status, timing and agent fields, and turns a subset of
 * them into name-value pairs. trans2NameValue passes ten fields in a fixed order through
 * addElement, which drops empty values, so the output holds only non-empty entries. Other fields,
 * such as status, the timestamps, owner_id, house_id and sync_key, are reached only through their
 * getters and setters.
 */
package com.dalmevio.chow.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SaleHouseEntityV27 implements ParserEntity, Serializable {

    private String id;
    private String type;
    private String community_id;
    private String house_id;
    private String owner_id;
    private String tel;
    private int status;
    private long create_time;
    private long update_time;
    private String title;
    private String room_count;
    private String hall_count;
    private String washroom_count;
    private String community;
    private String city;
    private String city_id;
    private int if_deleted;
    private String expect_price;
    /**
     * remaining_days and expect_price are kept as text. trans2NameValue sends expect_price exactly
     * as stored, with no number formatting.
     */
    private String remaining_days;
    private long see_time;

    /**
     * The agent record, held as a SaleHouseAgentInfo. It is not included in trans2NameValue.
     */
    private SaleHouseAgentInfo agent_info;

    /**
     * Two separate lists of SimpleAgentInfo. Their setters store the given list reference as-is.
     */
    private List<SimpleAgentInfo> done_survey_list;
    private List<SimpleAgentInfo> todo_survey_list;
    /**
     * 同步时用
     */
    private String sync_key;

    /**
     * Builds pairs in a fixed order from id, community_id, room_count, hall_count, washroom_count,
     * expect_price, community, city, tel and type. Each null or empty value is skipped, so the
     * array length equals the number of non-empty fields. With only id "12" and tel set, the
     * result is id=12 followed by account holding the tel value.
     */
    public NameValuePair[] trans2NameValue() {
        List<BasicNameValuePair> mList = new ArrayList<BasicNameValuePair>();
        addElement(mList, "id", id);
        addElement(mList, "community_id", community_id);
        addElement(mList, "room_count", room_count);
        addElement(mList, "hall_count", hall_count);
        addElement(mList, "washroom_count", washroom_count);
        addElement(mList, "expect_price", expect_price);
        addElement(mList, "community", community);
        addElement(mList, "city", city);
        // tel is sent under the name account, not tel.
        addElement(mList, "account", tel);
        addElement(mList, "type", type);
        // The array is sized from the filtered list, so it has no null slots. A BasicNameValuePair
        // array is returned as NameValuePair[] through array covariance, so storing a different
        // NameValuePair implementation into it would throw ArrayStoreException.
        BasicNameValuePair[] mArray = new BasicNameValuePair[mList.size()];
        mList.toArray(mArray);
        return mArray;
    }

    // 值为空时不加入
    private void addElement(List<BasicNameValuePair> mList, String title,
                            String key) {
        // TextUtils.isEmpty is true for both null and "", so either is skipped. A whitespace-only
        // value such as " " is not empty and is still added.
        if (!TextUtils.isEmpty(key)) {
            mList.add(new BasicNameValuePair(title, key));
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getRoom_count() {
        return room_count;
    }

    public void setRoom_count(String room_count) {
        this.room_count = room_count;
    }


    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public int getIf_deleted() {
        return if_deleted;
    }

    public void setIf_deleted(int if_deleted) {
        this.if_deleted = if_deleted;
    }

    public String getHall_count() {
        return hall_count;
    }

    public void setHall_count(String hall_count) {
        this.hall_count = hall_count;
    }


    public String getWashroom_count() {
        return washroom_count;
    }

    public void setWashroom_count(String washroom_count) {
        this.washroom_count = washroom_count;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


    public String getExpect_price() {
        return expect_price;
    }

    public void setExpect_price(String expect_price) {
        this.expect_price = expect_price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSee_time() {
        return see_time;
    }

    public void setSee_time(long see_time) {
        this.see_time = see_time;
    }

    public SaleHouseAgentInfo getAgent_info() {
        return agent_info;
    }

    public void setAgent_info(SaleHouseAgentInfo agent_info) {
        this.agent_info = agent_info;
    }

    public String getRemaining_days() {
        return remaining_days;
    }

    public void setRemaining_days(String remaining_days) {
        this.remaining_days = remaining_days;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getSync_key() {
        return sync_key;
    }

    public void setSync_key(String sync_key) {
        this.sync_key = sync_key;
    }

    public List<SimpleAgentInfo> getDone_survey_list() {
        return done_survey_list;
    }

    public void setDone_survey_list(List<SimpleAgentInfo> done_survey_list) {
        this.done_survey_list = done_survey_list;
    }


    public List<SimpleAgentInfo> getTodo_survey_list() {
        return todo_survey_list;
    }

    public void setTodo_survey_list(List<SimpleAgentInfo> todo_survey_list) {
        this.todo_survey_list = todo_survey_list;
    }
}
