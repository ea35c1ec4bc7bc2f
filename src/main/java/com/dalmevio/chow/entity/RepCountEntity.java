package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 统计表格：表头一行及各行单元格文字
 */
public class RepCountEntity implements ParserEntity, Serializable {

    /**
     * Header cells; null or empty for a table without a header row
     */
    private ArrayList<String> head;
    /**
     * Rows in order, each a list of cell texts
     */
    private ArrayList<ArrayList<String>> body;

    public ArrayList<String> getHead() {
        return head;
    }

    public void setHead(ArrayList<String> head) {
        this.head = head;
    }

    public ArrayList<ArrayList<String>> getBody() {
        return body;
    }

    public void setBody(ArrayList<ArrayList<String>> body) {
        this.body = body;
    }
}
