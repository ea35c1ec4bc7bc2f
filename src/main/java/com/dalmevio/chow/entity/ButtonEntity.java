/*
 * A button described by its name, an icon string and its attached ActionEntity. All three are
 * plain fields with unchecked accessors and stay null until set.
 */
package com.dalmevio.chow.entity;

public class ButtonEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private ActionEntity action;
    private String icon;
    private String name;

    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
