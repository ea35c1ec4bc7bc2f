/*
 * Holds one element's settings as plain fields: text and value, font, background, size and
 * alignment, several URLs, a type and a rule string, and an ActionEntity. Each field has a getter
 * and setter with no logic, and the fixed serialVersionUID keeps serialized forms readable as
 * fields are added.
 */
package com.dalmevio.chow.entity;

public class DefineRowEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A nested object that is null until set, so readers must check it before use.
     */
    private ActionEntity action;
    private String align;
    /**
     * Colour strings are stored as given and never parsed here, so a bad value only fails where it
     * is used.
     */
    private String background_color;
    /**
     * Size fields are ints, so an absent value reads as 0 and can't be told apart from an explicit
     * 0.
     */
    private int background_height;
    private String background_url;
    private String font_color;
    private int font_size;
    private int height;
    private String id;
    private String placeHold;
    /**
     * post_url, url, verify_url and background_url are separate strings; setting one leaves the
     * others unchanged.
     */
    private String post_url;
    /**
     * Kept as an uninterpreted string; no method in this class applies it to value.
     */
    private String rule;
    private String text;
    private String type;
    private String url;
    private String value;
    private String verify_url;
    /**
     * Width and height carry no unit here; the code that reads them decides how to scale them.
     */
    private int width;
    /**
     * Flags are primitive booleans that default to false, so an unset flag and a false one look
     * the same.
     */
    private boolean delete_line;
    private boolean font_bold;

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

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public int getBackground_height() {
        return background_height;
    }

    public void setBackground_height(int background_height) {
        this.background_height = background_height;
    }

    public String getBackground_url() {
        return background_url;
    }

    public void setBackground_url(String background_url) {
        this.background_url = background_url;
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

    public String getPlaceHold() {
        return placeHold;
    }

    public void setPlaceHold(String placeHold) {
        this.placeHold = placeHold;
    }

    public String getPost_url() {
        return post_url;
    }

    public void setPost_url(String post_url) {
        this.post_url = post_url;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getVerify_url() {
        return verify_url;
    }

    public void setVerify_url(String verify_url) {
        this.verify_url = verify_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isDelete_line() {
        return delete_line;
    }

    public void setDelete_line(boolean delete_line) {
        this.delete_line = delete_line;
    }

    public boolean isFont_bold() {
        return font_bold;
    }

    public void setFont_bold(boolean font_bold) {
        this.font_bold = font_bold;
    }

}
