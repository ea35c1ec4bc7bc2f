/*
 * Captures a location fix as plain fields and turns it into request parameters. wrapLocationFromBD
 * copies a BDLocation's address parts and coordinates into a new instance, and trans2NameValue
 * later emits those same nine values as name-value pairs, so the two methods must stay in step
 * when a field is added. The setters allow building or editing an instance by hand between those
 * two steps.
 */
package com.dalmevio.chow.entity;

import com.baidu.location.BDLocation;

import java.io.Serializable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Where the user is, as a location fix gave it; sent to the server as the customer's location.
 */
public class EallLocation implements ParserEntity, Serializable {
    /**
     * Kept at 1L; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String addrStr;
    private String province;
    private String city;
    private String district;
    private String street;
    private String cityCode;
    private String streetNumber;
    /**
     * Both coordinates default to 0.0 when never set, and trans2NameValue then sends "0.0" rather
     * than an empty value.
     */
    private double latitude;
    private double longitude;

    /**
     * The fix as an EallLocation; null for a null fix.
     */
    public static EallLocation wrapLocationFromBD(BDLocation location) {
        // A null fix gives null rather than an empty instance, so the result must be checked
        // before trans2NameValue is called on it.
        if (location == null) {
            return null;
        }
        EallLocation entity = new EallLocation();
        // Each value is copied as the fix reports it, nulls included; turning nulls into ""
        // happens only when the parameters are built.
        entity.setAddrStr(location.getAddrStr());
        entity.setProvince(location.getProvince());
        entity.setCity(location.getCity());
        entity.setDistrict(location.getDistrict());
        entity.setStreet(location.getStreet());
        entity.setCityCode(location.getCityCode());
        entity.setStreetNumber(location.getStreetNumber());
        entity.setLatitude(location.getLatitude());
        entity.setLongitude(location.getLongitude());
        return entity;
    }

    /**
     * The request parameters of this location.
     */
    public NameValuePair[] trans2NameValue() {
        // The names and order are fixed: addr, province, city, district, street, city_code,
        // street_number, latitude, longitude. Any null string field becomes "", so no pair carries
        // a null value, and the doubles go through String.valueOf, e.g. latitude 31.23 gives
        // "31.23". A new array is built on each call.
        return new NameValuePair[]{
                new BasicNameValuePair("addr", addrStr == null ? "" : addrStr),
                new BasicNameValuePair("province", province == null ? "" : province),
                new BasicNameValuePair("city", city == null ? "" : city),
                new BasicNameValuePair("district", district == null ? "" : district),
                new BasicNameValuePair("street", street == null ? "" : street),
                new BasicNameValuePair("city_code", cityCode == null ? "" : cityCode),
                new BasicNameValuePair("street_number", streetNumber == null ? "" : streetNumber),
                new BasicNameValuePair("latitude", String.valueOf(latitude)),
                new BasicNameValuePair("longitude", String.valueOf(longitude))};
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
