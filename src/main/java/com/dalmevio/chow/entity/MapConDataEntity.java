/*
 * Pairs a MapCenterEntity, for where a map opens, with a uri string; both are null until set and
 * stored as given.
 */
package com.dalmevio.chow.entity;

import java.util.Map;

public class MapConDataEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private MapCenterEntity map;
    private String uri;

    public MapCenterEntity getMap() {
        return map;
    }

    public void setMap(MapCenterEntity map) {
        this.map = map;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

}
