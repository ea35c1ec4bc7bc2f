/*
 * Holds the settings of one block of a layout: size, colours, font, radius, flags, an ActionEntity
 * and its rows, each row a RowsEntity that in turn holds UnitsEntity items. Every getter hands
 * back the stored value itself, and no field is derived from another. Numbers and flags are
 * primitives, so an unset one reads 0 or false, never null.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class TempleEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private ActionEntity action;
    private String back_ground;
    private String font_color;
    /**
     * From here the numbers are primitive ints, among them width, height, radius, text_num and
     * v_top. Each reads 0 when unset, so a zero can't be told from a missing value.
     */
    private int font_size;
    private int height;
    private String id;
    private int radius;
    /**
     * Each RowsEntity in this list carries its own font colour and size, separate from the ones on
     * this block.
     */
    private List<RowsEntity> rows;
    private int text_num;
    private String type;
    private int v_top;
    private int width;
    /**
     * The boolean fields read false until set. Their getters use the is prefix, e.g. isFont_blod
     * with setFont_blod, so each property name follows the field as written.
     */
    private boolean circular;
    private boolean font_blod;
    private boolean limit_wrap;
    private boolean round_text;

    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }

    public String getBack_ground() {
        return back_ground;
    }

    public void setBack_ground(String back_ground) {
        this.back_ground = back_ground;
    }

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

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public int getText_num() {
        return text_num;
    }

    public void setText_num(int text_num) {
        this.text_num = text_num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getV_top() {
        return v_top;
    }

    public void setV_top(int v_top) {
        this.v_top = v_top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isCircular() {
        return circular;
    }

    public void setCircular(boolean circular) {
        this.circular = circular;
    }

    public boolean isFont_blod() {
        return font_blod;
    }

    public void setFont_blod(boolean font_blod) {
        this.font_blod = font_blod;
    }

    public boolean isLimit_wrap() {
        return limit_wrap;
    }

    public void setLimit_wrap(boolean limit_wrap) {
        this.limit_wrap = limit_wrap;
    }

    public boolean isRound_text() {
        return round_text;
    }

    public void setRound_text(boolean round_text) {
        this.round_text = round_text;
    }

}
