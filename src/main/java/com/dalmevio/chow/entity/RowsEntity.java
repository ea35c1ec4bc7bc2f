/*
 * One row: its id, a type as text, a font colour string, a font size and the UnitsEntity items it
 * holds, in list order.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class RowsEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String font_color;
    /**
     * An int, so a row with no size set reads 0; the unit the number is in is not stated here.
     */
    private int font_size;
    private String id;
    private String type;
    private List<UnitsEntity> units;

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public int getFont_size() {
        return font_size;
    }

    public void setFont_size(int font_size) {
        this.font_size = font_size;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<UnitsEntity> getUnits() {
        return units;
    }

    public void setUnits(List<UnitsEntity> units) {
        this.units = units;
    }

}
