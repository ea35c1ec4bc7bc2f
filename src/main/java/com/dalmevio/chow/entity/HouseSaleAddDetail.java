/*
 * Collects the fields of a house-for-sale form and flattens them into HTTP name/value pairs for a
 * request. Setters fill the fields. trans2NameValue then walks the fields in one fixed order and
 * drops any that are null or empty. community_id starts as "0", so it is included unless a caller
 * sets it to null or an empty string. equals and hashCode compare seven of the fields and leave
 * out community_id and city_id.
 */
package com.dalmevio.chow.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HouseSaleAddDetail implements ParserEntity, Serializable {
    private String community_id = "0";
    private String account;


    private String city_id;
    private String uid;
    private String room_count;
    private String hall_count;
    private String washroom_count;
    private String expect_price;
    private String community;


    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    /**
     * Parameters follow this fixed order. Fields that are null or empty are left out instead of
     * being sent blank. uid names the house an update is for.
     */
    public NameValuePair[] trans2NameValue() {
        // The pairs are built as a list first, because the number of non-empty fields is known
        // only after filtering.
        ArrayList<BasicNameValuePair> result = new ArrayList<>();

        addElement(result, "uid", uid);
        addElement(result, "community_id", community_id);
        addElement(result, "city_id", city_id);
        addElement(result, "room_count", room_count);
        addElement(result, "hall_count", hall_count);
        addElement(result, "washroom_count", washroom_count);
        addElement(result, "expect_price", expect_price);
        addElement(result, "community", community);
        addElement(result, "account", account);

        // The array is sized to the filtered count, so toArray fills it in place and no trailing
        // null slots remain.
        BasicNameValuePair[] result_array = new BasicNameValuePair[result.size()];
        result.toArray(result_array);
        return result_array;
    }
    /**
     * TextUtils.isEmpty treats null and "" alike, so both skip the pair. A value made only of
     * spaces is still sent.
     */
    private void addElement(ArrayList<BasicNameValuePair> result, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            result.add(new BasicNameValuePair(name, value));
        }
    }
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getRoom_count() {
        return room_count;
    }

    public void setRoom_count(String room_count) {
        this.room_count = room_count;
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

    public String getExpect_price() {
        return expect_price;
    }

    public void setExpect_price(String expect_price) {
        this.expect_price = expect_price;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HouseSaleAddDetail that = (HouseSaleAddDetail) o;

        if (uid != null ? !uid.equals(that.uid) : that.uid != null) return false;
        if (room_count != null ? !room_count.equals(that.room_count) : that.room_count != null)
            return false;
        if (hall_count != null ? !hall_count.equals(that.hall_count) : that.hall_count != null)
            return false;
        if (washroom_count != null ? !washroom_count.equals(that.washroom_count) : that.washroom_count != null)
            return false;
        if (expect_price != null ? !expect_price.equals(that.expect_price) : that.expect_price != null)
            return false;
        if(account!= null ? !account.equals(that.account) : that.account != null){
            return false;
        }
        return !(community != null ? !community.equals(that.community) : that.community != null);

    }

    @Override
    public int hashCode() {
        int result = uid != null ? uid.hashCode() : 0;
        result = 31 * result + (room_count != null ? room_count.hashCode() : 0);
        result = 31 * result + (hall_count != null ? hall_count.hashCode() : 0);
        result = 31 * result + (washroom_count != null ? washroom_count.hashCode() : 0);
        result = 31 * result + (expect_price != null ? expect_price.hashCode() : 0);
        result = 31 * result + (account != null ? account.hashCode() : 0);
        result = 31 * result + (community != null ? community.hashCode() : 0);
        return result;
    }
}
