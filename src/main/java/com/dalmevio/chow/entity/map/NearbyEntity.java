package com.dalmevio.chow.entity.map;

import java.io.Serializable;
import java.util.List;

/**
 * One section of the nearby list (MapSectionView): a kind of place, such as "公交", and the places
 * of that kind found around the centre.
 */
public class NearbyEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private List<PoiEntity> infos;

    public NearbyEntity(String name, List<PoiEntity> infos) {
        this.name = name;
        this.infos = infos;
    }

    public String getName() {
        return name;
    }

    public List<PoiEntity> getInfos() {
        return infos;
    }
}
