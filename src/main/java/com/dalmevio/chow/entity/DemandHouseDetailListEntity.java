/*
 * Parser wrapper whose only content is the data list of DemandHouseDetailEntity items; data stays
 * null until setData is called.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DemandHouseDetailListEntity implements Serializable,
        ParserEntity {

    ArrayList<DemandHouseDetailEntity> data;

    public ArrayList<DemandHouseDetailEntity> getData() {
        return data;
    }

    public void setData(ArrayList<DemandHouseDetailEntity> data) {
        this.data = data;
    }
}
