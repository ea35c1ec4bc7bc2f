/*
 * A titled group holding a gap value and a list of WidgetEntity items. The gap is kept as text,
 * with no parsing or check here, and an unset widget list reads null rather than empty.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class TestViewEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String gap;
    private String title;
    private List<WidgetEntity> widget;

    public String getGap() {
        return gap;
    }

    public void setGap(String gap) {
        this.gap = gap;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<WidgetEntity> getWidget() {
        return widget;
    }

    public void setWidget(List<WidgetEntity> widget) {
        this.widget = widget;
    }

}
