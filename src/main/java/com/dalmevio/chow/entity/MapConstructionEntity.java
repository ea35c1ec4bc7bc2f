/*
 * Bundles what a map screen is built from: its MapConDataEntity data, a NavigationEntity for the
 * title bar and a list of WidgetEntity items for the search bar.
 */
package com.dalmevio.chow.entity;

import java.util.List;
import java.util.Map;

public class MapConstructionEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private MapConDataEntity data;
    private NavigationEntity navigation;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<WidgetEntity> searchBar;

    public MapConDataEntity getData() {
        return data;
    }

    public void setData(MapConDataEntity data) {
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
