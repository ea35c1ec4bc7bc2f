/*
 * Holds the parts of a detail page as parsed: button lists for the bottom bar and the tool bar, a
 * bottom list bar, navigation, and two lists of DetailDataEntity, one for the page body (data) and
 * one for the top bar. It has only getters and setters, and each list is stored and handed back as
 * the same object, so a caller that edits a returned list edits the entity's own.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class DetailEntity implements java.io.Serializable {
    /**
     * Kept at 1L; changing it makes objects serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private List<ButtonEntity> bottomBar;
    private BottomListBarEntity bottomListBar;
    /**
     * data and topBar share the DetailDataEntity element type, bottomBar and toolBar share
     * ButtonEntity, so one renderer per element type can serve both lists.
     */
    private List<DetailDataEntity> data;
    private NavigationEntity navigation;
    private List<ButtonEntity> toolBar;
    private List<DetailDataEntity> topBar;

    public List<ButtonEntity> getBottomBar() {
        return bottomBar;
    }

    public void setBottomBar(List<ButtonEntity> bottomBar) {
        this.bottomBar = bottomBar;
    }

    public BottomListBarEntity getBottomListBar() {
        return bottomListBar;
    }

    public void setBottomListBar(BottomListBarEntity bottomListBar) {
        this.bottomListBar = bottomListBar;
    }

    public List<DetailDataEntity> getData() {
        return data;
    }

    public void setData(List<DetailDataEntity> data) {
        this.data = data;
    }

    public NavigationEntity getNavigation() {
        return navigation;
    }

    public void setNavigation(NavigationEntity navigation) {
        this.navigation = navigation;
    }

    public List<ButtonEntity> getToolBar() {
        return toolBar;
    }

    public void setToolBar(List<ButtonEntity> toolBar) {
        this.toolBar = toolBar;
    }

    public List<DetailDataEntity> getTopBar() {
        return topBar;
    }

    public void setTopBar(List<DetailDataEntity> topBar) {
        this.topBar = topBar;
    }

}
