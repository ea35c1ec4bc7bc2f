/*
 * A floor plan as parsed: id and name, area as a double, counts of rooms, halls, washrooms and
 * balconies as ints, an orientation text, a photo address and a price kept as text. It has no
 * logic; each getter returns exactly what its setter stored.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * FamilyEntity
 */
public class FamilyEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * area is numeric while price is text, so arithmetic can use area directly but price must be
     * parsed first.
     */
    private double area;

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * All four counts default to 0 when never set, which a reader cannot tell apart from a real
     * zero.
     */
    private int room_count;

    public int getRoom_count() {
        return room_count;
    }

    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }

    private int hall_count;

    public int getHall_count() {
        return hall_count;
    }

    public void setHall_count(int hall_count) {
        this.hall_count = hall_count;
    }

    private int washroom_count;

    public int getWashroom_count() {
        return washroom_count;
    }

    public void setWashroom_count(int washroom_count) {
        this.washroom_count = washroom_count;
    }

    private int balcony_count;

    public int getBalcony_count() {
        return balcony_count;
    }

    public void setBalcony_count(int balcony_count) {
        this.balcony_count = balcony_count;
    }

    private String towards;

    public String getTowards() {
        return towards;
    }

    public void setTowards(String towards) {
        this.towards = towards;
    }

    /**
     * A plain string; nothing here checks that it is a usable address.
     */
    private String photo_url;

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
