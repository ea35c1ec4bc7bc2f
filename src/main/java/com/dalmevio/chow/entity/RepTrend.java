/*
 * Declares no serialVersionUID, so Java computes one from the class's shape, and a change to its
 * fields changes that id for any stored serialized form.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 走势图：横轴各点的标题及各条折线
 */
public class RepTrend implements ParserEntity, Serializable {

    /**
     * X-axis titles, e.g. months
     */
    private ArrayList<String> title;
    /**
     * One entry per line of the chart
     */
    private ArrayList<TitleData> trend;

    public ArrayList<String> getTitle() {
        return title;
    }

    public void setTitle(ArrayList<String> title) {
        this.title = title;
    }

    public ArrayList<TitleData> getTrend() {
        return trend;
    }

    public void setTrend(ArrayList<TitleData> trend) {
        this.trend = trend;
    }
}
