/*
 * Plain holder for the display settings of one unit: its text, font, size, alignment, icon and
 * flags, plus an optional ActionEntity. Every field has a getter and setter with no checks, so
 * whatever is set comes back unchanged. The int fields read 0 and the booleans false when never
 * set.
 */
package com.dalmevio.chow.entity;

public class UnitsEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * action may be null, since nothing here creates one, so check it before use.
     */
    private ActionEntity action;
    private String align;
    /**
     * enabled is text, not a boolean like the flags below; it stays null when never set, so
     * reading it as a flag needs a null check first.
     */
    private String enabled;
    private String font_color;
    /**
     * font_size, height, width and icon_width are whole numbers with no unit fixed here, and each
     * reads 0 when never set.
     */
    private int font_size;
    private int height;
    private String icon_uri;
    private int icon_width;
    private String id;
    private String text;
    private int width;
    private boolean font_bold;
    private boolean full_width;
    private boolean icon;
    private boolean img;
    private boolean link;
    /**
     * is_tag is read through is_tag() and written through setIs_tag.
     */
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

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isFont_bold() {
        return font_bold;
    }

    public void setFont_bold(boolean font_bold) {
        this.font_bold = font_bold;
    }

    public boolean isFull_width() {
        return full_width;
    }

    public void setFull_width(boolean full_width) {
        this.full_width = full_width;
    }

    public boolean isIcon() {
        return icon;
    }

    public void setIcon(boolean icon) {
        this.icon = icon;
    }

    public boolean isImg() {
        return img;
    }

    public void setImg(boolean img) {
        this.img = img;
    }

    public boolean isLink() {
        return link;
    }

    public void setLink(boolean link) {
        this.link = link;
    }

    public boolean is_tag() {
        return is_tag;
    }

    public void setIs_tag(boolean is_tag) {
        this.is_tag = is_tag;
    }

}
