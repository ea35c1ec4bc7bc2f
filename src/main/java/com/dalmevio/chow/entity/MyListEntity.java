/*
 * Bundles a list screen's MyListDataEntity body with a NavigationEntity for its title bar and the
 * WidgetEntity items of its search bar, in the same shape MapConstructionEntity uses for a map.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class MyListEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private MyListDataEntity data;
    private NavigationEntity navigation;
    /**
     * Null until set; returned as the same list.
     */
    private List<WidgetEntity> searchBar;

    public MyListDataEntity getData() {
        return data;
    }

    public void setData(MyListDataEntity data) {
        this.data = data;
    }

    public NavigationEntity getNavigation() {
        return navigation;
    }

    public void setNavigation(NavigationEntity navigation) {
        this.navigation = navigation;
    }

    public List<WidgetEntity> getSearchBar() {
        return searchBar;
    }

    public void setSearchBar(List<WidgetEntity> searchBar) {
        this.searchBar = searchBar;
    }

}
