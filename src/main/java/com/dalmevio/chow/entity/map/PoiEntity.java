package com.dalmevio.chow.entity.map;

import java.io.Serializable;

/**
 * One place of the nearby list (MapNearbyListActivity): its name, its address and how far it is
 * from the centre in whole metres. Places sort nearest first.
 */
public class PoiEntity implements Serializable, Comparable<PoiEntity> {
    private static final long serialVersionUID = 1L;

    private String title;
    private String detail;
    private int distance;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public int compareTo(PoiEntity another) {
        return distance < another.distance ? -1 : (distance == another.distance ? 0 : 1);
    }
}
