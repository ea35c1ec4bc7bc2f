/*
 * A titled item with its own ActionEntity and two colours, background and font, both kept as
 * strings. Nothing here checks the colour texts, so a malformed one fails only where it is turned
 * into a colour, and an unset one reads null.
 */
package com.dalmevio.chow.entity;

public class SwipeEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private ActionEntity action;
    private String background_color;
    private String font_color;
    private String title;

    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
