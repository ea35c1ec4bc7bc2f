/*
 * Holds the settings of one widget: its kind, name, id, value, placeholder, rule, unit, select
 * text, uri_param, sizes and image count, three flags and an optional ActionEntity. Every field
 * has a plain getter and setter with no checks. Ints read 0 and booleans false when never set.
 */
package com.dalmevio.chow.entity;

public class WidgetEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private ActionEntity action;
    /**
     * image_width, height and image_num are ints with no range kept here; a caller using image_num
     * as a limit sees 0 when it was never set.
     */
    private int image_width;
    private int height;
    private String id;
    private int image_num;
    private String name;
    private String placeholder;
    /**
     * rule is stored as unparsed text; nothing in this class applies it to value.
     */
    private String rule;
    private String select;
    private String unit;
    private String uri_param;
    private String value;
    /**
     * widget is free text and nothing here limits it to known kinds, so code that switches on it
     * must handle unknown values.
     */
    private String widget;
    private boolean forbid_album;
    private boolean is_auto;
    private boolean is_must;

    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }

    public int getImage_width() {
        return image_width;
    }

    public void setImage_width(int image_width) {
        this.image_width = image_width;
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

    public int getImage_num() {
        return image_num;
    }

    public void setImage_num(int image_num) {
        this.image_num = image_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUri_param() {
        return uri_param;
    }

    public void setUri_param(String uri_param) {
        this.uri_param = uri_param;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getWidget() {
        return widget;
    }

    public void setWidget(String widget) {
        this.widget = widget;
    }

    public boolean isForbid_album() {
        return forbid_album;
    }

    public void setForbid_album(boolean forbid_album) {
        this.forbid_album = forbid_album;
    }

    /**
     * is_auto() and is_must() reuse the field names as getters, while their setters are setIs_auto
     * and setIs_must.
     */
    public boolean is_auto() {
        return is_auto;
    }

    public void setIs_auto(boolean is_auto) {
        this.is_auto = is_auto;
    }

    public boolean is_must() {
        return is_must;
    }

    public void setIs_must(boolean is_must) {
        this.is_must = is_must;
    }

}
