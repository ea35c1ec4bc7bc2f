package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 走势图中的一条折线：名称及各点的数值
 */
public class TitleData implements ParserEntity, Serializable {

    /**
     * Legend text of the line
     */
    private String title;
    /**
     * One value per x-axis title, in order
     */
    private ArrayList<Float> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Float> getData() {
        return data;
    }

    public void setData(ArrayList<Float> data) {
        this.data = data;
    }
}
