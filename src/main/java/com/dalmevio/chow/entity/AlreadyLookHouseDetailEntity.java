/*
 * Groups a list of viewed-house entries with one statistic object. Both fields stay null until
 * set, and the getters return the stored references themselves.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AlreadyLookHouseDetailEntity implements Serializable, ParserEntity {
    /**
     * Declared as ArrayList, so the setter takes that concrete type rather than any List.
     */
    private ArrayList<AlreadyLookHouseEntity> data;
    private AlreadyLookHouseCountEntity statistic;


    public ArrayList<AlreadyLookHouseEntity> getData() {
        return data;
    }

    public void setData(ArrayList<AlreadyLookHouseEntity> data) {
        this.data = data;
    }

    public AlreadyLookHouseCountEntity getStatistic() {
        return statistic;
    }

    public void setStatistic(AlreadyLookHouseCountEntity statistic) {
        this.statistic = statistic;
    }
}
