/*
 * A selectable option used for purchase-demand single- and multi-choice lists. Each option holds
 * its display value and two selection flags. Through `list` it can also hold child options of the
 * same type, so one object can serve as a group or as a leaf.
 */
package com.dalmevio.chow.entity.response;

import com.dalmevio.chow.entity.ParserEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseDemandMultiAndSingleChoiceEntity implements ParserEntity, Serializable {

    private boolean isShowSelectd;
    private boolean isSelected;
    private String value;
    /**
     * Child options of the same type, which makes the structure recursive. It stays null until
     * `setList` is called, so callers must check it before iterating.
     */
    private ArrayList<PurchaseDemandMultiAndSingleChoiceEntity> list;

    public ArrayList<PurchaseDemandMultiAndSingleChoiceEntity> getList() {
        return list;
    }

    public void setList(ArrayList<PurchaseDemandMultiAndSingleChoiceEntity> list) {
        this.list = list;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isShowSelectd() {
        return isShowSelectd;
    }

    public void setShowSelectd(boolean showSelectd) {
        isShowSelectd = showSelectd;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
