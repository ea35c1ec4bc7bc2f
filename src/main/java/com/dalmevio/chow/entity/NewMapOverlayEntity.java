package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.List;

/**
 * NewMapOverlayEntity: the map search answer, its markers under "data".
 */
public class NewMapOverlayEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private List<NewMapOverlay> data;

    public List<NewMapOverlay> getData() {
        return data;
    }

    public void setData(List<NewMapOverlay> data) {
        this.data = data;
    }
}
