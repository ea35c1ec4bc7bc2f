/*
 * Holds a tabbed detail page's layout as one Serializable bean: a navigation part, a version,
 * button lists for a bottom bar and a tool bar, a bottom list bar, tab titles and the content of
 * each tab. Each getter returns the stored object itself, so a caller that edits a returned list
 * changes this bean. A field that was never set reads as null.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class NewTabDetailEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private List<ButtonEntity> bottomBar;
    private BottomListBarEntity bottomListBar;
    private NavigationEntity navigation;
    private List<String> tabTitle;
    /**
     * A list of lists: each inner list holds DetailDataEntity items, so reading one item takes two
     * indexes, outer then inner.
     */
    private List<List<DetailDataEntity>> tablist;
    private List<ButtonEntity> toolBar;
    private VersionEntity version;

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

    public NavigationEntity getNavigation() {
        return navigation;
    }

    public void setNavigation(NavigationEntity navigation) {
        this.navigation = navigation;
    }

    public List<String> getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(List<String> tabTitle) {
        this.tabTitle = tabTitle;
    }

    public List<List<DetailDataEntity>> getTablist() {
        return tablist;
    }

    public void setTablist(List<List<DetailDataEntity>> tablist) {
        this.tablist = tablist;
    }

    public List<ButtonEntity> getToolBar() {
        return toolBar;
    }

    public void setToolBar(List<ButtonEntity> toolBar) {
        this.toolBar = toolBar;
    }

    public VersionEntity getVersion() {
        return version;
    }

    public void setVersion(VersionEntity version) {
        this.version = version;
    }

}
