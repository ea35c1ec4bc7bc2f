/*
 * A text block for detail pages: one integer font size for the whole block and a list of
 * UnitsEntity pieces, with the int defaulting to 0 and the list to null when never set.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class DetailTextEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private int font_size;
    private List<UnitsEntity> units;

    public int getFont_size() {
        return font_size;
    }

    public void setFont_size(int font_size) {
        this.font_size = font_size;
    }

    public List<UnitsEntity> getUnits() {
        return units;
    }

    public void setUnits(List<UnitsEntity> units) {
        this.units = units;
    }

}
