/*
 * One label/text pair, each half with its own colour string, four strings in all. A field never
 * set stays null. label_color pairs only with label and text_color only with text, and nothing
 * links a colour to the other half.
 */
package com.dalmevio.chow.entity;

public class TableEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String label;
    private String label_color;
    private String text;
    private String text_color;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel_color() {
        return label_color;
    }

    public void setLabel_color(String label_color) {
        this.label_color = label_color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

}
