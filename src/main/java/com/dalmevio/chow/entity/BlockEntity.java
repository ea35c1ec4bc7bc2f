/*
 * Describes one styled piece of content: its text, alignment, font color, size and weight, an
 * optional icon with its width, an is_tag flag and an attached ActionEntity. Every field is a
 * plain value with an unchecked getter and setter.
 */
package com.dalmevio.chow.entity;

public class BlockEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private ActionEntity action;
    private String align;
    private String font_color;
    /**
     * Unset numbers read 0 and unset booleans read false, so a block never given a font size or
     * icon width carries 0, not a missing marker.
     */
    private int font_size;
    private String icon_uri;
    private int icon_width;
    private String text;
    private boolean font_bold;
    private boolean icon;
    private boolean is_tag;

    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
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

    public String getIcon_uri() {
        return icon_uri;
    }

    public void setIcon_uri(String icon_uri) {
        this.icon_uri = icon_uri;
    }

    public int getIcon_width() {
        return icon_width;
    }

    public void setIcon_width(int icon_width) {
        this.icon_width = icon_width;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isFont_bold() {
        return font_bold;
    }

    public void setFont_bold(boolean font_bold) {
        this.font_bold = font_bold;
    }

    public boolean isIcon() {
        return icon;
    }

    public void setIcon(boolean icon) {
        this.icon = icon;
    }

    /**
     * The getter is named is_tag() rather than isIs_tag(), while the setter is setIs_tag, so code
     * that pairs accessors by bean naming will not match these two.
     */
    public boolean is_tag() {
        return is_tag;
    }

    public void setIs_tag(boolean is_tag) {
        this.is_tag = is_tag;
    }

}
