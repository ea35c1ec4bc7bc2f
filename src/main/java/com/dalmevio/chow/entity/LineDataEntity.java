/*
 * Holds one named data series: its title, a colour string and a list of values, all stored as
 * given.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class LineDataEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String color;
    private String title;
    /**
     * Values stay text, so a caller that draws or compares them must parse each one; the getter
     * returns this same list.
     */
    private List<String> values;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

}
