/*
 * Describes one piece of text together with the colour and size it is drawn in.
 */
package com.dalmevio.chow.entity;

public class ListHeadEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String font_color;
    /**
     * An int, so it reads as 0 when never set; no unit or range is enforced here.
     */
    private int font_size;
    private String text;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
