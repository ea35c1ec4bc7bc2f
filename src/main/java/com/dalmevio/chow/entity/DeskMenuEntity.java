package com.dalmevio.chow.entity;

/**
 * One entry of the agent desktop: its name, icon, a count shown as a badge (0: none) and the
 * action a tap runs.
 */
public class DeskMenuEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String icon;
    private int count;
    private ActionEntity action;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }
}
