package com.dalmevio.chow.entity;

/**
 * One entry of the search-mode list on the search tab: its title and the icon (a drawable
 * resource id, a selector that marks the chosen entry).
 */
public class GroupItemEntity {
    private String name;
    private int resDrawable;

    public GroupItemEntity(String name, int resDrawable) {
        this.name = name;
        this.resDrawable = resDrawable;
    }

    public String getName() {
        return name;
    }

    public int getResDrawable() {
        return resDrawable;
    }
}
