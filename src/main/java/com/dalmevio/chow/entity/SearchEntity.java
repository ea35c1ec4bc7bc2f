package com.dalmevio.chow.entity;

/**
 * One house type in the search screen's type list, with the colour its text is shown in (the
 * selected one in the main colour).
 */
public class SearchEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private int color;

    public SearchEntity(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
