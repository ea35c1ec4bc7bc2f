/*
 * A navigation part plus a list of TestViewEntity items, each holding a title, a gap text and its
 * own WidgetEntity list. getData returns the stored list and reads null when unset.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class TestEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private List<TestViewEntity> data;
    private NavigationEntity navigation;

    public List<TestViewEntity> getData() {
        return data;
    }

    public void setData(List<TestViewEntity> data) {
        this.data = data;
    }

    public NavigationEntity getNavigation() {
        return navigation;
    }

    public void setNavigation(NavigationEntity navigation) {
        this.navigation = navigation;
    }

}
